/*
 * Renders schedule entries with title, time and a tag whose text colour and outline both come from
 * the entry's colour string. Tapping a row opens the entry's action through UrlRouter with this
 * adapter as the callback. The class is abstract, so it is used only through subclasses, and
 * onCancel and onFail do nothing here.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.ActionHandler;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.todolist.Schedule;

public abstract class TodoListAdapter extends BaseListAdapter<Schedule> implements ActionHandler.ActionCallback {
    public TodoListAdapter(Context context) {
        super(context, R.layout.list_item_todo_list);
    }


    @Override
    public void renderView(ViewHolder holder, int position) {
        final Schedule schedule = getItem(position);
        RelativeLayout root = (RelativeLayout) holder.getView(R.id.layout);
        TextView title = (TextView) holder.getView(R.id.title);
        TextView tag = (TextView) holder.getView(R.id.tag);
        TextView time = (TextView) holder.getView(R.id.time);
        title.setText(schedule.getTitle());
        tag.setText(schedule.getTag());
        tag.setTextColor(ColorUtils.parseColor(schedule.getTagColor()));
        // mutate gives this tag its own drawable state, so setting the one-pixel stroke does not
        // recolour other rows sharing the same background; the background must be a
        // GradientDrawable or the cast throws.
        GradientDrawable myGrad = (GradientDrawable) tag.getBackground().mutate();
        myGrad.setStroke(1, ColorUtils.parseColor(schedule.getTagColor()));
        time.setText(schedule.getTime());
        root.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Passing the adapter lets the router report the outcome back through the
                // ActionCallback methods.
                UrlRouter.create(getContext()).openUrlWithCallback(schedule.getAction(), TodoListAdapter.this);//直接调转到子项activity
            }
        });
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void onFail(String message) {

    }

}

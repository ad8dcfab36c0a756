/*
 * Lists people who signed up. When built with canSelected true it lets the user tick rows to build
 * a selection; otherwise tapping a row opens the person's action through UrlRouter with an empty
 * callback. Each SignUpPerson holds its own selected flag, and the adapter keeps a running count
 * in select, which row clicks, selectAll, selectEmpty and reset change and which is passed to the
 * check listener. getSelectedPerson and isSelectAll read the flags on the items, not that count.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.component.action.support.EmptyActionCallback;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.component.toast.ColorUtils;
import com.alnerio.apps.qualitydev.component.toast.ImageLoader;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.AbandonAction;
import com.alnerio.apps.qualitydev.quality.activity.model.applymanager.SignUpPerson;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnAbandonClickListener;
import com.alnerio.apps.qualitydev.quality.activity.utils.OnCheckChangedListener;

import java.util.ArrayList;
import java.util.List;

public class ActivitySignUpAdapter extends BaseListAdapter<SignUpPerson> {

    private OnCheckChangedListener<SignUpPerson> listener;
    private OnAbandonClickListener clickListener;
    private boolean canSelected = false;//是否可以选择
    /**
     * The count of selected people as tracked by clicks and the bulk methods; it is never worked
     * out again from the items' flags.
     */
    private int select = 0;

    public ActivitySignUpAdapter(Context context) {
        super(context, R.layout.item_sign_up_person);
        select = 0;
    }

    public ActivitySignUpAdapter(Context context, boolean canSelected) {
        super(context, R.layout.item_sign_up_person);
        this.canSelected = canSelected;
        select = 0;
    }

    @Override
    public void renderView(BaseListAdapter.ViewHolder holder, int i) {
        final SignUpPerson signUpPerson = getItem(i);

        ImageView imageView = (ImageView) holder.getView(R.id.item_icon);
        TextView name = (TextView) holder.getView(R.id.item_name);
        TextView abandon = (TextView) holder.getView(R.id.tv_abandon);
        TextView class_ = (TextView) holder.getView(R.id.item_desc);
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.check_select);
        TextView tvIvalid = (TextView) holder.getView(R.id.tv_invalid);
        ImageLoader.load(imageView, signUpPerson.getAvatar());
        name.setText(signUpPerson.getName());
        class_.setText(signUpPerson.getDesc());

        // The badge shows only when the person has a tag, and its text, text colour and fill
        // colour all come from that tag.
        tvIvalid.setVisibility(signUpPerson.getTag() == null ? View.GONE : View.VISIBLE);
        if (signUpPerson.getTag() != null) {
            tvIvalid.setText(signUpPerson.getTag().getTitle());
            tvIvalid.setTextColor(ColorUtils.parseColor(signUpPerson.getTag().getTextColor()));
            // mutate gives this view its own copy of the background, so setting the fill colour
            // does not recolour other views that share the drawable's state; the cast requires the
            // background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) tvIvalid.getBackground().mutate();
            gradientDrawable.setColor(ColorUtils.parseColor(signUpPerson.getTag().getBgColor()));
        }
        final AbandonAction action = signUpPerson.getAbandonAction();
        // The abandon button appears only when there is an action with a non-null URL; a click
        // passes that URL and the person on, and does nothing if no abandon listener is set.
        if (action != null && action.getUrl() != null) {
            abandon.setVisibility(View.VISIBLE);
            abandon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onAbandonClick(action.getUrl(), signUpPerson);
                    }
                }
            });
        } else {
            abandon.setVisibility(View.GONE);
        }

        if (canSelected) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked(signUpPerson.isSelected());
        } else {
            checkBox.setVisibility(View.GONE);
        }

        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canSelected) {
                    // A tap toggles the person: with select at 2, tapping an unselected person
                    // raises it to 3, and tapping a selected one lowers it to 1. The checkbox is
                    // updated directly, so the row shows the change without a full refresh.
                    if (signUpPerson.isSelected()) {
                        signUpPerson.setSelected(false);
                        select--;
                    } else {
                        signUpPerson.setSelected(true);
                        select++;
                    }
                    checkBox.setChecked(signUpPerson.isSelected());
                    if (listener != null)
                        listener.onCheckChanged(signUpPerson, select, signUpPerson.isSelected());
                } else {
                    UrlRouter.create(getContext()).openUrlWithCallback(signUpPerson.getAction(), new EmptyActionCallback());
                }

            }
        });
    }

    public void setOnCheckChangedListener(OnCheckChangedListener<SignUpPerson> listener) {
        this.listener = listener;
    }

    public void setOnAbandonClickListener(OnAbandonClickListener listener) {
        this.clickListener = listener;
    }

    public void selectAll() {
        if (canSelected) {
            for (SignUpPerson signUpPerson : getData()) {
                signUpPerson.setSelected(true);
            }
            // The count is set to getCount, so with 5 people select becomes 5 even if some of them
            // were already selected.
            select = getCount();
            notifyDataSetChanged();
        }
    }

    /**
     * 重置select
     */
    public void reset() {
        // Clears only the counter and leaves the selected flags on the items as they are.
        this.select = 0;
    }

    /**
     * Checks the items' own flags, so an empty list returns true because the loop finds no
     * unselected person.
     */
    public boolean isSelectAll() {
        for (SignUpPerson signUpPerson : getData()) {
            if (!signUpPerson.isSelected()) {
                return false;
            }
        }
        return true;
    }

    public void selectEmpty() {
        if (canSelected) {
            for (SignUpPerson signUpPerson : getData()) {
                signUpPerson.setSelected(false);
            }
            select = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list, in data order, of every person whose flag is set, without reading the
     * counter.
     */
    public List<SignUpPerson> getSelectedPerson() {
        List<SignUpPerson> list = new ArrayList<>();
        for (SignUpPerson signUpPerson : getData()) {
            if (signUpPerson.isSelected())
                list.add(signUpPerson);
        }
        return list;
    }
}

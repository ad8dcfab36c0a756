/*
 * Shows a full-screen bottom popup listing the texts of SelectItem2 objects and reports the tapped
 * item to an OnSelectListener. showSelectPopup inflates the layout, binds the list through
 * SelectAdapter and wires three exits: an item tap, the cancel row and the empty area. Each of
 * these dismisses the window. The returned PopupWindow lets the caller dismiss it from outside.
 */
package com.alnerio.apps.qualitydev.component.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;

import java.util.List;

/**
 * Static helper that shows a list of SelectItem2 texts at the bottom of the screen and closes after
 * any choice or cancel.
 */
public class SelectPopup {

    /**
     * parent only supplies the window token for showAtLocation. An empty list opens with no rows,
     * leaving cancel and the empty area as the ways out.
     */
    public static PopupWindow showSelectPopup(final Activity activity, List<? extends SelectItem2> list, View parent, final OnSelectListener listener) {
        View pickerView = LayoutInflater.from(activity).inflate(R.layout.pop_select_list, null, false);
        // MATCH_PARENT in both directions makes the window cover the screen. Taps outside the list
        // therefore land on empty_view inside the popup and close it there, since outside touches
        // are turned off below.
        final PopupWindow popupWindow = new PopupWindow(pickerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background is what lets the back key dismiss a focusable PopupWindow on older
        // Android releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setAnimationStyle(R.style.popwindow_select_anim_style);
        ListView listView = pickerView.findViewById(R.id.popup_list_view);
        LinearLayout cancel_layout = pickerView.findViewById(R.id.dialog_cancel);
        View empty_view = pickerView.findViewById(R.id.empty_view);
        empty_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        SelectAdapter selectAdapter = new SelectAdapter(activity, list, Gravity.CENTER);
        listView.setAdapter(selectAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is optional; with none, a tap only closes the popup. The cast holds
                // because the adapter is a SelectAdapter, whose getItem returns getItemAt.
                if (listener != null) {
                    SelectItem2 item = (SelectItem2) parent.getAdapter().getItem(position);
                    listener.onSelect(item, position, parent, view);
                }

                // Dismiss runs after onSelect, so the listener runs while the popup is still
                // showing.
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        return popupWindow;
    }

    private static void setWindowAlpha(Activity activity, float alpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface OnSelectListener {
        void onSelect(SelectItem2 item, int position, AdapterView<?> adapterView, View view);
    }

    public interface SelectItem2 {
        String getText();
    }

    public static class SelectAdapter extends BaseAdapter {
        Context context;
        List<? extends SelectItem2> items;
        int gravity;

        public SelectAdapter(Context context, List<? extends SelectItem2> items, int gravity) {
            this.context = context;
            // getCount and getItemAt both read the list returned by ListUtils.safeList, not the
            // argument itself.
            this.items = ListUtils.safeList(items);
            this.gravity = gravity;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return getItemAt(position);
        }

        public SelectItem2 getItemAt(int pos) {
            return items.get(pos);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so an id follows the row's place, not the item, if the list
            // order changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Recycled rows keep their ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.list_item_select_popup, parent, false);
                holder.textView = convertView.findViewById(R.id.text);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Text and gravity are set on every bind because a recycled row still shows its
            // previous item.
            holder.textView.setText(getItemAt(position).getText());
            holder.textView.setGravity(gravity);
            return convertView;
        }

        static class ViewHolder {
            public TextView textView;
        }
    }
}

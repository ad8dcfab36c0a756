/*
 * Shows a drop-down menu built in code, with one row per item, each row holding an optional icon
 * and a title. Four public show overloads accept different item types and flatten them into
 * parallel title and icon lists. Each passes a RowClick that decides what a tap does: open the
 * item's action through UrlRouter, call a listener, or both. The private show builds the rows,
 * makes each one dismiss the window and then call RowClick with its index, and displays the menu
 * below the anchor aligned to its end. Indexes match because every overload fills the lists in
 * item order.
 */
package com.alnerio.apps.qualitydev.utils.pop;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alnerio.apps.qualitydev.component.action.UrlRouter;
import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;
import com.alnerio.apps.qualitydev.quality.activity.utils.MenuIconItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 右上角“更多”弹出菜单：锚在点击的 view 下方，每行为图标加标题，点选后关闭并回调。
 */
public class PopupMenu {

    /**
     * 带 action 的菜单项（图标为地址），点选后打开 action
     */
    public static class PopMenuItem {
        /**
         * The enclosing class's show overloads read these fields directly, since the class has no
         * getters.
         */
        private final String key;
        private final String title;
        private final String icon;
        private final String action;

        public PopMenuItem(String key, String title, String icon, String action) {
            this.key = key;
            this.title = title;
            this.icon = icon;
            this.action = action;
        }
    }

    /**
     * 菜单项（图标为地址），点选后打开其 action（若有），并按位置回调 {@link OnItemClickListener}
     */
    public static class MenuItem {
        /**
         * Same fields as PopMenuItem; used by the overload that also reports the tapped index.
         */
        private final String key;
        private final String title;
        private final String icon;
        private final String action;

        public MenuItem(String key, String title, String icon, String action) {
            this.key = key;
            this.title = title;
            this.icon = icon;
            this.action = action;
        }
    }

    /**
     * 图标为本地资源的菜单项
     */
    public static class PopupMenuItem implements MenuIconItem {
        /**
         * A drawable resource id; 0 means the row is drawn without an icon.
         */
        private final String key;
        private final String title;
        private final int imageId;

        public PopupMenuItem(String key, String title, int imageId) {
            this.key = key;
            this.title = title;
            this.imageId = imageId;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public int getImageId() {
            return imageId;
        }
    }

    /**
     * 只有文字的菜单项
     */
    public static class PopItem implements ICondition {
        private final String key;
        private final String title;

        public PopItem(String key, String title) {
            this.key = key;
            this.title = title;
        }

        @Override
        public String getKey() {
            return key;
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    /**
     * Receives the zero-based index of the tapped row.
     */
    public interface OnItemClickListener {
        void click(int position);
    }

    /**
     * Receives the tapped PopupMenuItem itself.
     */
    public interface MenuClickListener {
        void click(MenuIconItem item);
    }

    /**
     * Receives the tapped PopItem, typed as ICondition.
     */
    public interface PopupListener {
        void click(ICondition condition);
    }

    /**
     * Internal bridge: each overload maps the row index back to its own item list.
     */
    private interface RowClick {
        void onRowClick(int position);
    }

    /**
     * Opens the tapped item's action and has no listener, so a row with an empty action only
     * closes the menu.
     */
    public static void show(final Activity activity, final List<PopMenuItem> items, View anchor) {
        List<String> titles = new ArrayList<>();
        // The icons here are url strings, which the private show loads with Glide.
        List<Object> icons = new ArrayList<>();
        for (PopMenuItem item : items) {
            titles.add(item.title);
            icons.add(item.icon);
        }
        show(activity, anchor, titles, icons, new RowClick() {
            @Override
            public void onRowClick(int position) {
                String action = items.get(position).action;
                if (!TextUtils.isEmpty(action)) {
                    UrlRouter.create(activity).openUrl(action);
                }
            }
        });
    }

    /**
     * Opens the action first and then reports the index, so a row with both does both.
     */
    public static void show(final Activity activity, final List<MenuItem> items, View anchor, final OnItemClickListener listener) {
        List<String> titles = new ArrayList<>();
        List<Object> icons = new ArrayList<>();
        for (MenuItem item : items) {
            titles.add(item.title);
            icons.add(item.icon);
        }
        show(activity, anchor, titles, icons, new RowClick() {
            @Override
            public void onRowClick(int position) {
                String action = items.get(position).action;
                if (!TextUtils.isEmpty(action)) {
                    UrlRouter.create(activity).openUrl(action);
                }
                // The listener may be null; the action is still opened.
                if (listener != null) {
                    listener.click(position);
                }
            }
        });
    }

    /**
     * Icons come from resource ids. No action is opened; only the listener sees the tapped item.
     */
    public static void show(Activity activity, final List<PopupMenuItem> items, View anchor, final MenuClickListener listener) {
        List<String> titles = new ArrayList<>();
        List<Object> icons = new ArrayList<>();
        for (PopupMenuItem item : items) {
            titles.add(item.getTitle());
            // Boxed to Integer so the private show can tell a resource id from a url.
            icons.add(item.getImageId());
        }
        show(activity, anchor, titles, icons, new RowClick() {
            @Override
            public void onRowClick(int position) {
                if (listener != null) {
                    listener.click(items.get(position));
                }
            }
        });
    }

    /**
     * Text-only rows for PopItem lists.
     */
    public static void show(Activity activity, final List<PopItem> items, View anchor, final PopupListener listener) {
        List<String> titles = new ArrayList<>();
        List<Object> icons = new ArrayList<>();
        for (PopItem item : items) {
            titles.add(item.getTitle());
            // Null keeps the icon list as long as titles and makes the private show skip the icon.
            icons.add(null);
        }
        show(activity, anchor, titles, icons, new RowClick() {
            @Override
            public void onRowClick(int position) {
                if (listener != null) {
                    listener.click(items.get(position));
                }
            }
        });
    }

    /**
     * icons 的元素为图片地址（String）、资源 id（Integer）或 null（无图标）
     */
    private static void show(Activity activity, View anchor, List<String> titles, List<Object> icons, final RowClick rowClick) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // Created before the rows so each row's click listener can dismiss this same window; the
        // true argument makes it focusable.
        final PopupWindow window = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // For example, at density 3 the padding is 36 px and icons are 60 px square.
        int padding = dp(activity, 12);
        int iconSize = dp(activity, 20);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            LinearLayout row = new LinearLayout(activity);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // The doubled right padding leaves extra space after the title at the menu's edge.
            row.setPadding(padding, padding, padding * 2, padding);
            Object icon = icons.get(i);
            // && binds tighter than ||, so an icon appears for a nonzero Integer or a non-empty
            // String; null, 0 and "" give a text-only row.
            if (icon instanceof Integer && (Integer) icon != 0 || icon instanceof String && !TextUtils.isEmpty((String) icon)) {
                ImageView image = new ImageView(activity);
                if (icon instanceof Integer) {
                    image.setImageResource((Integer) icon);
                } else {
                    // Glide loads the url asynchronously into the view and ties the request to the
                    // activity's lifecycle.
                    Glide.with(activity).load((String) icon).into(image);
                }
                LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
                iconParams.rightMargin = padding;
                row.addView(image, iconParams);
            }
            TextView title = new TextView(activity);
            title.setText(titles.get(i));
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            title.setTextColor(Color.parseColor("#333333"));
            row.addView(title);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first closes the menu even if the callback throws or opens
                    // another screen.
                    window.dismiss();
                    rowClick.onRowClick(position);
                }
            });
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        window.setOutsideTouchable(true);
        // A background drawable set together with outside touch lets taps outside the menu close
        // it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Elevation gives the white menu a shadow.
        window.setElevation(dp(activity, 4));
        // Gravity.END aligns the menu's end edge with the anchor's end, so the menu sits under a
        // button at the right edge.
        window.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private static int dp(Activity activity, int dp) {
        // Truncates to whole pixels, so 12 dp at density 2.75 gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}

/*
 * A ListView that wraps whatever adapter it is given, so that every row becomes a
 * SwipeLinearLayout. Each row holds the original item view followed by a menu built fresh for that
 * row. The SwipeMenuCreator fills each menu according to the row's view type. Clicks on menu
 * buttons reach OnMenuItemClickListener with the row position, the menu and the button index. All
 * other adapter calls pass straight through to the wrapped adapter, so counts, ids, enabled state
 * and view types match it.
 */
package com.alnerio.apps.qualitydev.component.widget.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

import com.alnerio.apps.qualitydev.component.widget.SwipeLinearLayout;

import java.util.List;

/**
 * 条目可左滑露出菜单的 ListView，菜单由 SwipeMenuCreator 按条目类型创建
 */
public class SwipeMenuListView extends ListView {

    /**
     * This is read each time a row is built, so setting it after setAdapter still affects every
     * row bound afterwards.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A null adapter stays null, so clearing the adapter works. Any other adapter is wrapped,
        // and getWrappedAdapter gives back the one passed in.
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter));
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener onMenuItemClickListener) {
        this.onMenuItemClickListener = onMenuItemClickListener;
    }

    /**
     * Return true to keep the menu open. When no listener is set, the row takes the same path as a
     * false return.
     */
    public interface OnMenuItemClickListener {
        /**
         * @return false 时收起菜单
         */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * 把原适配器的条目包进可左滑的一行，右边是菜单
     */
    private class SwipeMenuAdapter implements WrapperListAdapter {
        private final ListAdapter adapter;

        SwipeMenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SwipeLinearLayout row;
            View content;
            int viewType = adapter.getItemViewType(position);
            // A recycled view is reused only when it is a swipe row tagged with this same view
            // type. This way the adapter never receives content of one type as the convertView for
            // another type.
            if (convertView instanceof SwipeLinearLayout && Integer.valueOf(viewType).equals(convertView.getTag())) {
                row = (SwipeLinearLayout) convertView;
                // The old content view is child 0 and goes back to the adapter as convertView. The
                // row is then emptied and scrolled to 0,0, so a recycled row starts closed before
                // the new content and a fresh menu are added.
                content = adapter.getView(position, row.getChildAt(0), row);
                row.removeAllViews();
                row.scrollTo(0, 0);
            } else {
                row = new SwipeLinearLayout(getContext());
                // The tag holds the view type as an Integer, which is exactly what the equals
                // check above compares against.
                row.setTag(viewType);
                content = adapter.getView(position, null, row);
            }
            ViewGroup.LayoutParams contentParams = content.getLayoutParams();
            // The content keeps the height it declared, or wraps when it has no layout params,
            // while its width is set to match the parent.
            int contentHeight = contentParams != null ? contentParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
            row.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight));
            // The menu is rebuilt on every getView, so the creator runs once per bind.
            row.addView(createMenuView(row, position, viewType));
            return row;
        }

        /**
         * Lays the buttons out in a horizontal strip whose width is the sum of the button widths.
         * For example, at density 2 the default is 160px, so three buttons with no minimum width
         * give a 480px menu.
         */
        private View createMenuView(final SwipeLinearLayout row, final int position, int viewType) {
            final SwipeMenu menu = new SwipeMenu(getContext());
            menu.setViewType(viewType);
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            LinearLayout menuLayout = new LinearLayout(getContext());
            menuLayout.setOrientation(LinearLayout.HORIZONTAL);
            menuLayout.setGravity(Gravity.CENTER_VERTICAL);
            int defaultWidth = (int) (80 * getResources().getDisplayMetrics().density);
            int menuWidth = 0;
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = items.get(i);
                // A positive minimum width overrides the 80dp default. A positive minimum height
                // makes the button wrap its content instead of filling the row height.
                int width = item.getMinWidth() > 0 ? item.getMinWidth() : defaultWidth;
                int height = item.getMinHeight() > 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
                menuWidth += width;
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position, menu and index are captured per button. A missing listener
                        // counts as false, so the row is sent to scrollToPage(1), the collapse
                        // path.
                        boolean keepOpen = onMenuItemClickListener != null && onMenuItemClickListener.onMenuItemClick(position, menu, index);
                        if (!keepOpen) {
                            row.scrollToPage(1);
                        }
                    }
                });
                menuLayout.addView(item, new LinearLayout.LayoutParams(width, height));
            }
            // A menu with no items gets width 0.
            menuLayout.setLayoutParams(new LinearLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            return menuLayout;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return adapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return adapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // View types and their count pass through unchanged, so the ListView's recycling pools
            // line up with the tag check in getView.
            return adapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return adapter.isEmpty();
        }
    }
}

/*
 * Turns a list of ScoreFilterType groups into list rows, each a title, an optional fold toggle and
 * a three-column GridLayout of FilterItem tiles. getView picks a display mode for each group, and
 * fillGrid rebuilds the grid in that mode. Tile click handlers change selection and call fillGrid
 * again to switch modes. The mode, fold flag, selection flags and selected count are all written
 * back onto the model objects, so they survive row rebinding and are what resetSelection and
 * getSelectedKeys read. Reaching a group's maximum selection collapses its grid to only the
 * selected tiles until one of them is tapped off.
 */
package com.alnerio.apps.qualitydev.utils.pop.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.AppInfo;
import com.alnerio.apps.qualitydev.component.toast.HtmlUtils;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.FilterItem;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.ScoreFilterType;

import java.util.ArrayList;
import java.util.List;

public class ScoreFilterAdapter extends BaseAdapter {
    private List<ScoreFilterType> items = new ArrayList<>();
    private Context context;
    private int screenWidth;
    private int margin;
    /**
     * Column count for every grid; both itemWidth and the folded row limit depend on it.
     */
    private int columnCount = 3;
    private int itemWidth;
    private int itemHeight;
    private float titleTextSize = 13; //sp
    private int titleCharsPerStep = 8;
    /**
     * Display modes stored in ScoreFilterType.showType; a stored value of zero or below means no
     * mode has been set yet.
     */
    private static final int SHOW_NORMAL = 1;
    private static final int SHOW_FOLDED = 2;
    private static final int SHOW_SELECTED_ONLY = 3;

    public ScoreFilterAdapter(Context context) {
        this.context = context;
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        screenWidth = AppInfo.getScreenWidth((Activity)context);
        margin = (int) context.getResources().getDimension(R.dimen.margin_normal);
        // Three columns need four margins of spacing, so a 1080px screen with a 30px margin gives
        // tiles (1080 - 120) / 3 = 320px wide.
        itemWidth = (screenWidth - margin * (columnCount + 1)) / columnCount;
        itemHeight = (int) context.getResources().getDimension(R.dimen.btn_height);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call, so the grid and its listeners are rebuilt from the
        // model each time the row is bound.
        View v = LayoutInflater.from(context).inflate(R.layout.list_item_score_filter, null);
        final TextView title = (TextView) v.findViewById(R.id.filter_type_title);
        GridLayout container = (GridLayout) v.findViewById(R.id.gl_container);
        final ToggleButton foldToggle = (ToggleButton) v.findViewById(R.id.tb_fold_state);
        ScoreFilterType item = (ScoreFilterType) getItem(position);
        // A null item, or a null list below, leaves the row as inflated; with a null list only the
        // title is set.
        if (null == item) return v;


        title.setText(HtmlUtils.toSpanned(item.getTitle()));
        if (null == item.getList())
            return v;

        final ScoreFilterType filterType = item;
        //set fold visibility and set initialize value
        if (item.isCanFold()) foldToggle.setVisibility(View.VISIBLE);
        else foldToggle.setVisibility(View.GONE);

        // A stored mode wins over the fold flag, so a group left in selected-only mode stays that
        // way when rebound. With no stored mode, fold true gives SHOW_FOLDED and false gives
        // SHOW_NORMAL.
        if (item.isCanFold()) {
            foldToggle.setChecked(filterType.isFold());
            fillGrid(container, filterType,
                    filterType.getShowType() <= 0 ? (filterType.isFold() ? SHOW_FOLDED : SHOW_NORMAL)
                            : filterType.getShowType(),
                    foldToggle
            );
            // Attached after setChecked so the initial state does not trigger a second fill; a
            // user toggle records the fold flag and redraws in the matching mode.
            foldToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    filterType.setFold(isChecked);
                    fillGrid(container, filterType, isChecked ? SHOW_FOLDED : SHOW_NORMAL, foldToggle);
                }
            });
        } else {
            // Groups that cannot fold use their stored mode and fall back to SHOW_NORMAL.
            fillGrid(container, filterType, filterType.getShowType() > 0 ? filterType.getShowType() : SHOW_NORMAL, foldToggle);
        }

        return v;
    }

    /**
     * Groups left in selected-only mode go back to folded or normal by their fold flag, and every
     * selection flag is cleared. The refresh then makes getView rebuild each row from the cleared
     * models.
     */
    public void resetSelection() {
        List<ScoreFilterType> items = getItems();
        for (ScoreFilterType item : items) {
            if (item.getShowType() == SHOW_SELECTED_ONLY) {  //switch showType to normal or folded
                item.setShowType(item.isFold() ? SHOW_FOLDED : SHOW_NORMAL);
            }
            if (item.getList() == null) continue;
            for (FilterItem it : item.getList()) {
                it.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Keys come out in group order, then item order, each turned into a String by concatenation;
     * the same key in two groups appears twice.
     */
    public List<String> getSelectedKeys() {
        List<String> selected = new ArrayList<>();
        for (ScoreFilterType st : getItems()) {
            if (st == null || st.getList() == null) continue;
            for (FilterItem f : st.getList()) {
                if (f.isSelected())
                    selected.add(f.getKey() + "");
            }
        }
        return selected;
    }

    /**
     * Needs a non-null list; fillGrid checks this before calling.
     */
    private int countSelected(ScoreFilterType filterType) {
        int count = 0;
        for (FilterItem item : filterType.getList()) {
            if (item.isSelected())
                count++;
        }
        return count;
    }

    private void fillGrid(GridLayout container, final ScoreFilterType filterType, int showType, ToggleButton foldToggle) {
        if (filterType.getList() == null) return;

        // Storing the mode lets getView restore it on rebind. Recounting from the item flags
        // resets the counter that the click handlers adjust by one.
        filterType.setShowType(showType);
        filterType.setSelectCount(countSelected(filterType));  //refresh selected count

        int count = filterType.getList().size();

        container.setColumnCount(columnCount);
        // Cleared first so each redraw replaces the tiles rather than appending to them.
        container.removeAllViews();

        if (showType == SHOW_NORMAL || showType == SHOW_SELECTED_ONLY) {
            count = filterType.getList().size();
        } else if (showType == SHOW_FOLDED) {
            // Folded groups show maxRow full rows: maxRow 2 gives 6 tiles, while with 10 items
            // maxRow 5 gives 15, clamped below to 10. A negative product becomes 0.
            count = filterType.getMaxRow() * columnCount;
        }
        if (count < 0) count = 0;

        if (count > filterType.getList().size()) count = filterType.getList().size();

        // A showType other than the three modes leaves the grid empty.
        switch (showType) {
            case SHOW_NORMAL:
            case SHOW_FOLDED: //fill grid
                for (int i = 0; i < count; i++) {
                    final FilterItem item = filterType.getList().get(i);
                    final View itemView = createItemView(item);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (item.isSelected()) {
                                filterType.setSelectCount(filterType.getSelectCount() - 1);
                                item.setSelected(item.isSelected() ? false : true);  //disable select
                            } else {
                                filterType.setSelectCount(filterType.getSelectCount() + 1);  //count selected
                                item.setSelected(item.isSelected() ? false : true); //enable select
                                // Example: with a maximum of 2 and one tile already selected,
                                // selecting a second makes the count 2, so the grid collapses to
                                // the two selected tiles. The return skips updating views that
                                // were just removed.
                                if (filterType.getSelectCount() >= filterType.getMaxSelectedCount()) { //show as selected only
                                    foldToggle.setVisibility(View.GONE);
                                    fillGrid(container, filterType, SHOW_SELECTED_ONLY, foldToggle); //fill selected items only
                                    return;
                                }
                            }

                            // Without a mode change, only this tile's corner mark and selected
                            // state are updated, so the grid is not rebuilt.
                            View cornerView = itemView.findViewById(R.id.iv_corner);
                            cornerView.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                            itemView.setSelected(item.isSelected());
                        }
                    });
                    container.addView(itemView);
                }
                break;
            case SHOW_SELECTED_ONLY:  //fill selected items only
                foldToggle.setVisibility(View.GONE);
                // Walks the whole list, since count equals its size in this mode, and builds tiles
                // only for selected items.
                for (int i = 0; i < count; i++) {
                    final FilterItem item = filterType.getList().get(i);
                    if (!item.isSelected()) continue;
                    final View itemView = createItemView(item);
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only a selected tile in a full group reacts; tapping one drops the
                            // count below the maximum and restores the full grid.
                            if (!item.isSelected() || filterType.getSelectCount() != filterType.getMaxSelectedCount()) {
                                return;
                            }

                            item.setSelected(!item.isSelected());
                            filterType.setSelectCount(filterType.getSelectCount() - 1);

                            if (filterType.isCanFold()) {
                                foldToggle.setVisibility(View.VISIBLE);
                                // Foldable groups return to the mode shown by the toggle's checked
                                // state.
                                fillGrid(container, filterType, foldToggle.isChecked() ? SHOW_FOLDED : SHOW_NORMAL, foldToggle);  //restore the list
                            } else {
                                fillGrid(container, filterType, SHOW_NORMAL, foldToggle);
                            }
                        }
                    });
                    container.addView(itemView);
                }
                break;
        }

    }

    public View createItemView(FilterItem item) {

        FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.filter_select_laber, null);

        // Each tile takes a left and bottom margin and the fixed size computed in the constructor.
        GridLayout.LayoutParams param = new GridLayout.LayoutParams();
        param.leftMargin = margin;
        param.bottomMargin = margin;
        param.height = itemHeight;
        param.width = itemWidth;

        layout.setLayoutParams(param);
        TextView labelView = (TextView) layout.findViewById(R.id.text);
        // Font shrinks 2sp per 8 characters of the raw title, HTML tags included, down to half of
        // titleTextSize. A 17-character title gives 2 steps, so 13 - 4 = 9sp.
        int steps = item.getTitle().length() / titleCharsPerStep;
        labelView.setTextSize(Math.max(titleTextSize - steps * 2, titleTextSize / 2));
        ImageView corner = (ImageView) layout.findViewById(R.id.iv_corner);
        labelView.setText(HtmlUtils.toSpanned(item.getTitle()));

        // Corner mark and selected state mirror the model, so a rebuilt tile shows earlier
        // selections.
        corner.setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
        layout.setSelected(item.isSelected());
        return layout;
    }

    public void setItems(List<ScoreFilterType> items) {
        // The caller's list itself is kept, and resetSelection and the click handlers modify its
        // elements.
        this.items = items;
        notifyDataSetChanged();
    }

    public List<ScoreFilterType> getItems() {
        return items;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, and getItem then returns null, which getView treats as an
        // empty row.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}

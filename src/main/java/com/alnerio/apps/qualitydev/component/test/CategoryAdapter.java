/*
 * Shows categories as single-choice text rows and reports each new choice to a subclass. Each
 * row's color, background and selected state follow its category's select flag. Clicking an
 * unselected row moves the flag from the last clicked category to that one, calls
 * onCategorySelected, then redraws all rows. setData clears the last choice's flag before loading
 * new data.
 */
package com.alnerio.apps.qualitydev.component.test;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.App;
import com.alnerio.apps.qualitydev.component.base.BaseListAdapter;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.Category;

import java.util.List;

public abstract class CategoryAdapter extends BaseListAdapter<Category> {

    public CategoryAdapter(Context context) {
        super(context, R.layout.item_category);
    }

    @Override
    public void renderView(ViewHolder holder, int position) {

        TextView textView = (TextView) holder.findView(R.id.text);
        final Category category = getItem(position);
        if (category.isSelect()) {
            textView.setTextColor(App.get().getResources().getColor(R.color.green));
            textView.setBackgroundResource(R.color.background);
        } else {
            textView.setTextColor(App.get().getResources().getColor(R.color.text_dark));
            textView.setBackgroundResource(R.color.transparent);
        }
        textView.setSelected(category.isSelect());
        textView.setText(category.getTitle());
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the row that is already selected does nothing, so onCategorySelected
                // fires only on a change.
                if (!category.isSelect()) {
                    category.setSelect(true);
                    if (selectedItem != null)
                        selectedItem.setSelect(false);
                    selectedItem = category;
                    selectedItem.setSelect(true);
                    onCategorySelected(category);
                    // Redraws every row so the previous choice loses its highlight.
                    notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only set by clicks in this adapter, so a category that arrives already flagged is not
     * tracked here.
     */
    private Category selectedItem;
    @Override
    public void setData(List<? extends Category> data) {
        if (selectedItem != null)
            selectedItem.setSelect(false);
        super.setData(data);
    }

    public abstract void onCategorySelected(Category category);
}

/*
 * Abstract ListView adapter that lists ICondition titles and marks one checked position with green
 * text and a right-hand check drawable. Rows are reused through a ViewHolder kept in each view's
 * tag. A tap hands the item to the subclass's onSelected and then records that position as
 * checked. Position 0 is checked by default, and -1 leaves every row unmarked.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.quality.activity.utils.ICondition;

import java.util.List;

public abstract class ListDropDownAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Must be non-null before the list is drawn, since getCount calls size directly.
     */
    private List<? extends ICondition> list;
    private int checkItemPosition = 0;//默认选中0

    public ListDropDownAdapter(Context context, List<? extends ICondition> list)
    {
        this.context = context;
        this.list = list;
    }

    /**
     * Use -1 to show no row as checked. The redraw applies the change immediately.
     */
    public void setCheckItem(int position)
    {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    public void setData(List<? extends ICondition> data)
    {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    @Override
    public ICondition getItem(int i)
    {
        return list.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        if (view != null)
        {
            holder = (ViewHolder) view.getTag();

        }
        else
        {
            // Inflated without a parent, so no layout params from the list are applied to the row.
            view = LayoutInflater.from(context).inflate(R.layout.item_list_drop_down,null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }
        // rebound on every call so a recycled view selects its current position
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onSelected(getItem(position));
                // Recorded after the subclass is notified and without a redraw, so rows show the
                // new mark the next time they are bound.
                checkItemPosition = position;
            }
        });

        fillValue(position, holder);
        return view;
    }

    private void fillValue(final int position, final ViewHolder holder)
    {
        holder.mText.setText(list.get(position).getTitle());
        // With -1 every row is drawn without the checked colour and drawable.
        if (checkItemPosition != -1)
        {
            if (checkItemPosition == position)
            {
                holder.mText.setTextColor(
                        context.getResources().getColor(R.color.green));

                // The check drawable goes in the right-hand slot, the third argument.
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(

                        null,
                        null,

                        context.getResources().getDrawable(R.drawable.ic_new_selected),
                        null);

            }
            else
            {
                holder.mText.setTextColor(
                        context.getResources().getColor(R.color.text_dark));

                // Drawables are removed because a reused row may still carry the check from
                // another position.
                holder.mText.setCompoundDrawablesWithIntrinsicBounds(

                        null,
                        null,
                        null,
                        null);
            }
        }
        else
        {
            holder.mText.setTextColor(
                    context.getResources().getColor(R.color.text_dark));

            holder.mText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Called with the tapped item before checkItemPosition is updated.
     */
    public abstract void onSelected(ICondition condition);

    /**
     * mText is filled by ButterKnife when the holder is built.
     */
    static class ViewHolder
    {
        @Bind(R.id.text)
        TextView mText;

        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }


}

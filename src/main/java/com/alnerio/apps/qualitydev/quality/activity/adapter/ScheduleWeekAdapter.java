/*
 * Feeds a RecyclerView with one cell per ScheduleWeek and colours the highlighted cell. Each cell
 * shows the week title with every 周 removed, and 周 itself sits in a separate text view. There are
 * two highlight modes. While the type string is empty, the cell whose identity equals the
 * constructor's id is coloured; otherwise the cell whose position equals selectItem is coloured.
 * setSelectItem changes the mode and the index without notifying the adapter, so callers must
 * refresh the list afterwards for the colours to change. Taps on a cell's content layout go to the
 * listener set through OnItemClickListener.
 */
package com.alnerio.apps.qualitydev.quality.activity.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.quality.schedule.model.ScheduleWeek;

import java.util.List;

public class ScheduleWeekAdapter extends RecyclerView.Adapter<ScheduleWeekAdapter.WeekViewHolder> {
    private Context mContext;
    private List<ScheduleWeek> mList;
    private String Id;
    private OnClickListener buttonInterface;
    private String Type;
    /**
     * Position highlighted in the non-empty-type mode; -1 matches no position, so nothing is
     * highlighted until setSelectItem supplies a real index.
     */
    private int selectItem = -1;

    public ScheduleWeekAdapter(Context context, List<ScheduleWeek> list, String id, String type) {
        mContext = context;
        // Binding and item counting read only the list returned by ListUtils.copyList, never the
        // list argument itself.
        mList = ListUtils.copyList(list);
        Id = id;
        Type = type;
    }

    @Override
    public WeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against the RecyclerView.
        View view = View.inflate(mContext, R.layout.item_schedule_week, null);
        return new WeekViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WeekViewHolder holder, final int position) {
        String id = mList.get(position).getIdentity();
        String week = mList.get(position).getTitle();
        // Every 周 is stripped from the title, e.g. 3周 shows as 3, while tvWeek always carries 周 so
        // both parts take the same colour below.
        holder.textView.setText(week.replaceAll("周", ""));
        holder.tvWeek.setText("周");
        // An empty or null Type selects identity matching against Id; any other value selects
        // position matching against selectItem.
        if (TextUtils.isEmpty(Type)) {
            if (Id.equals(id)) {
                holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.toolbar));
                holder.tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.toolbar));
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_555555));
                holder.tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_555555));
            }
        } else {
            if (position == selectItem) {
                holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.toolbar));
                holder.tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.toolbar));
            } else {
                holder.textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_555555));
                holder.tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_555555));
            }
        }
        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; position is the index captured at bind time.
        holder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    buttonInterface.onclick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public interface OnClickListener {
        void onclick(View view, int position);
    }

    /**
     * Only one listener is held, and a later call replaces it; passing null silences clicks.
     */
    public void OnItemClickListener(OnClickListener buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    /**
     * @param type       如果 type为空 则 用Id 进行 选中颜色 判断  如果 type 不为空则用  这个selectItem 对 颜色进行判断
     */
    public void setSelectItem(int selectItem, String type) {
        // Neither assignment redraws anything; for example setSelectItem(2, "x") highlights the
        // third cell only once the caller notifies the adapter.
        this.selectItem = selectItem;
        Type = type;
    }

    /**
     * Holds the three views that binding touches, looked up once per inflated cell.
     */
    class WeekViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;
        private TextView tvWeek;
        private LinearLayout llContent;

        WeekViewHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.item_schedule_week);
            tvWeek = (TextView) view.findViewById(R.id.tv_zhou);
            llContent = (LinearLayout) view.findViewById(R.id.ll_content);
        }
    }
}

/*
 * Binds CitySortModel entries into rows holding a name and a catalog header. The header shows only
 * when showLetter is true and the row is the first of its letter group. Sections are the character
 * code of the first char of each entry's sortLetters, so the list must be sorted with each
 * letter's entries adjacent to get one header per group.
 */
package com.alnerio.apps.qualitydev.utils.sortlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.alnerio.apps.qualitydev.R;

import java.util.List;

/** 
 * 城市数据的Adapter
 */  
public class CityListAdapter extends BaseAdapter implements SectionIndexer {  
    /**
     * Stays null until updateList is called, and getCount reads its size directly.
     */
    private List<CitySortModel> list = null;
    private Context context;
	private boolean showLetter = false;
    private LayoutInflater inflater;
  
    public CityListAdapter(Context context) {
		this.context = context;
        inflater = LayoutInflater.from(context);
    }
  
  
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateList(List<CitySortModel> list,boolean showLetter){
		this.list = list;
		this.showLetter = showLetter;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}
  
	public Object getItem(int position) {
		return list.get(position);  
	}  
  
	public long getItemId(int position) {  
		return position;  
	}  
  
	public View getView(int position, View view, ViewGroup parent) {
		if(inflater==null)
		{
			inflater = LayoutInflater.from(context);
		}
		ViewHolder viewHolder;
		CitySortModel mContent = list.get(position);  
		// Recycled rows keep their TextViews in a ViewHolder tag, so findViewById runs once per
		// inflated row.
		if (view == null) {  
			viewHolder = new ViewHolder(); 
			view = inflater.inflate(R.layout.item_city_list, null);
			viewHolder.titleView = (TextView) view.findViewById(R.id.title);   //标题
			viewHolder.catalogView = (TextView) view.findViewById(R.id.catalog); //分割组标签
			view.setTag(viewHolder);  
		} else {  
			viewHolder = (ViewHolder) view.getTag();  
		}  
  
		// 根据position获取分类的首字母的Char ascii值  
		int section = getSectionForPosition(position);  
  
		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现  
		if (position == getPositionForSection(section)&&showLetter) {
			viewHolder.catalogView.setVisibility(View.VISIBLE);
			viewHolder.catalogView.setText(mContent.getSortLetters());
		} else {  
			viewHolder.catalogView.setVisibility(View.GONE);  
		}
		viewHolder.titleView.setText(this.list.get(position).getName());
		return view;
	}

	static final class ViewHolder {
		TextView catalogView;
		TextView titleView;
	}
  
  
	/** 
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Needs non-empty sortLetters, since charAt(0) throws on an empty string.
		return list.get(position).getSortLetters().charAt(0);

	}  
	
	/** 
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// Linear scan from the top, returning -1 when no entry starts with that code.
		for (int i = 0; i < getCount(); i++) {  
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);  
			if (firstChar == section) {  
				return i;  
			}  
		}
		return -1;  
	}

	private String toSectionLetter(String str) {

		// Example: " beijing" trims to "b", is upper-cased to "B" and is kept, while a leading
		// digit gives "#". An empty or blank string throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase();

		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}  
  
  
    @Override  
    public Object[] getSections() {  
        return null;  
    }  
}

package com.alnerio.apps.qualitydev.utils.sortlist;

import java.util.Comparator;

/**
 * 根据拼音来排列ListView中的数据类 
 *
 */
public class SortModelComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		CitySortModel a = (CitySortModel) o1;
		CitySortModel b = (CitySortModel) o2;
		return compareModels(a,b);
	}

	/**
	 * "@" entries sort first and "#" last, and other entries compare by sort letters.
	 * Non-CitySortModel arguments or null sort letters throw.
	 */
	public int compareModels(CitySortModel a, CitySortModel b) {
		//这里主要是用来对ListView里面的数据根据ABCDEFG...来排
		if(a.getSortLetters() != null && a.getSortLetters().equals(b.getSortLetters()))
		{
			return 0;
		}
		else if("@".equals(a.getSortLetters()) || "#".equals(b.getSortLetters()))
		{
			return -1;
		}
		else if ("#".equals(a.getSortLetters()) || "@".equals(b.getSortLetters()))
		{
			return 1;
		}
		else
		{
			return a.getSortLetters().compareTo(b.getSortLetters());
		}
	}  
  
}

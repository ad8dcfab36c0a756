/*
 * Holds one city row for the sorted list (display name, pinyin, grouping letters, city code and
 * rank) as plain fields with unchecked getters and setters.
 */
package com.alnerio.apps.qualitydev.utils.sortlist;

/** 
 * 实体类 
 */  
public class CitySortModel {  
    private String name; //显示的数据
    private String pinyin;//数据拼音 
    /**
     * CityListAdapter reads the first character of this value, and SortModelComparator puts "@"
     * first and "#" last, so it must be non-empty.
     */
    private String sortLetters; //显示数据拼音的首字母
    private String cityCode; //加入市的代码
    private int rank;  //名次

    public String getName() {  
        return name;  
    }  
  
    public void setName(String name) {  
        this.name = name;  
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getSortLetters() {  
        return sortLetters;  
    }  
  
    public void setSortLetters(String sortLetters) {  
        this.sortLetters = sortLetters;  
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }
}

/*
 * Serializable state for one filter group: its title, its FilterItem options, fold flags, a
 * selection count, and limits on rows and selections. The setters overwrite fields with no checks,
 * so callers must keep selectCount in step with the items. copyItem builds a copy whose item list
 * can be changed without touching this one.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreFilterType implements Serializable{
    private String title;
    private List<FilterItem> list;
    private boolean fold;
    private boolean canFold;
    private int selectCount;
    /**
     * Defaults to 4 unless setMaxRow changes it.
     */
    private int maxRow = 4;
    /**
     * Shifting Integer.MAX_VALUE right by two gives 536870911, a large default cap on selections
     * that setMaxSelectedCount can lower.
     */
    private int maxSelectedCount = Integer.MAX_VALUE>>2;
    /**
     * Stays -1 until setShowType is called; neither constructor sets it.
     */
    private int showType = -1;

    public ScoreFilterType(){}
    public ScoreFilterType(String title, List<FilterItem> list) {
        this.title = title;
        this.list = list;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getSelectCount() {
        return selectCount;
    }

    public void setSelectCount(int selectCount) {
        this.selectCount = selectCount;
    }

    public boolean isCanFold() {
        return canFold;
    }

    public void setCanFold(boolean canFold) {
        this.canFold = canFold;
    }

    public boolean isFold() {
        return fold;
    }

    public void setFold(boolean fold) {
        this.fold = fold;
    }

    public int getMaxRow() {
        return maxRow;
    }

    public void setMaxRow(int maxRow) {
        this.maxRow = maxRow;
    }

    public int getMaxSelectedCount() {
        return maxSelectedCount;
    }

    public void setMaxSelectedCount(int maxSelectedCount) {
        this.maxSelectedCount = maxSelectedCount;
    }

    public ScoreFilterType copyItem(){
        ScoreFilterType item = new ScoreFilterType();
        item.setFold(fold);
        item.setCanFold(canFold);
        item.setSelectCount(selectCount);
        item.setMaxRow(maxRow);
        item.setShowType(showType);
        item.setMaxSelectedCount(maxSelectedCount);
        item.setTitle(title);
        // A null list stays null in the copy. Otherwise each item is rebuilt as a new FilterItem
        // from its title, key and selected flag, so changing selection in the copy leaves this
        // group unchanged. Null entries are dropped, so a source list of three items with one null
        // copies as two.
        if(list==null){
            item.setList(null);
        }else{
            List<FilterItem> newList = new ArrayList<>();
            for (FilterItem filterItem : list) {
                if(filterItem!=null){
                    newList.add(new FilterItem(filterItem.getTitle(), filterItem.getKey(), filterItem.isSelected()));
                }
            }
            item.setList(newList);
        }
        return item;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<FilterItem> getList() {
        return list;
    }

    public void setList(List<FilterItem> list) {
        this.list = list;
    }

}

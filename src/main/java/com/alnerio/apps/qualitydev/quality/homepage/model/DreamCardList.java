/*
 * One page of dream cards, shaped like the tribe list page: a haveMore flag for paging, a hint
 * text for an empty result, and the cards themselves. All three are plain fields with no checks,
 * and the list stays null until set.
 */
package com.alnerio.apps.qualitydev.quality.homepage.model;

import java.util.List;

/**
 * 梦想列表
 */
public class DreamCardList {

    private boolean haveMore;
    private String emptyHintText;
    private List<DreamCard> list;

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<DreamCard> getList() {
        return list;
    }

    public void setList(List<DreamCard> list) {
        this.list = list;
    }
}

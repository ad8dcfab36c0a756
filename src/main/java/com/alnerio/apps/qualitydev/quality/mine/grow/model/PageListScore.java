/*
 * Holds one page of score entries, a summary text for the score, a hint text for an empty page and
 * a flag saying whether more pages follow.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;
import java.util.List;

/**
 * 积分筛选结果的一页
 */
public class PageListScore implements Serializable {

    private String scoreDesc;
    private String emptyHintText;
    /**
     * Defaults to false, so an unset page reads as the last one.
     */
    private boolean haveMore;
    /**
     * Null until set; each ScoreItem may carry a nested revoke entry.
     */
    private List<ScoreItem> list;

    public String getScoreDesc() {
        return scoreDesc;
    }

    public void setScoreDesc(String scoreDesc) {
        this.scoreDesc = scoreDesc;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public boolean isHaveMore() {
        return haveMore;
    }

    public void setHaveMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    public List<ScoreItem> getList() {
        return list;
    }

    public void setList(List<ScoreItem> list) {
        this.list = list;
    }
}

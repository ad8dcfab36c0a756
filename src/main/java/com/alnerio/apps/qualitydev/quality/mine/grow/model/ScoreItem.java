/*
 * Holds one score entry as a title, a score, a time and an optional nested entry of the same type.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.model;

import java.io.Serializable;

/**
 * 积分明细；revoke 为对应的撤销记录
 */
public class ScoreItem implements Serializable {

    private String title;
    /**
     * Kept as a string, so signs and formatting show as received, and arithmetic needs parsing
     * first.
     */
    private String score;
    private String time;
    /**
     * Null when absent; the type is recursive, so serialization walks the whole chain.
     */
    private ScoreItem revoke;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ScoreItem getRevoke() {
        return revoke;
    }

    public void setRevoke(ScoreItem revoke) {
        this.revoke = revoke;
    }
}

/*
 * Holds a list of TrivialBean entries together with canAdd and haveMore flags, an empty-list hint,
 * a title, an image URL string, an int count and three person strings for action, avatar and name.
 * Every field is a plain property with its own getter and setter, and no method reads one field to
 * derive another.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.trivia;

import java.io.Serializable;
import java.util.List;

/**
 * 花絮列表
 */

public class TrivialListBean implements Serializable{

    private boolean canAdd;
    private boolean haveMore;
    private String emptyHintText;
    /**
     * A plain string; nothing here checks that it holds a valid URL.
     */
    private String imageUrl;
    private String triviaTitle;
    /**
     * Set separately from list, so it can differ from list.size(); it is 0 when never set, even if
     * the list has entries.
     */
    private int triviaCount;
    /**
     * personAction, personAvatar and personName are set one by one, so any subset of them may be
     * null.
     */
    private String personAction;
    private String personAvatar;
    private String personName;
    
    /**
     * Stored and returned by reference, with no copy or null check.
     */
    private List<TrivialBean> list;

    public boolean isCanAdd() {
        return canAdd;
    }

    public void setCanAdd(boolean canAdd) {
        this.canAdd = canAdd;
    }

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

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTriviaTitle() {
        return triviaTitle;
    }

    public void setTriviaTitle(String triviaTitle) {
        this.triviaTitle = triviaTitle;
    }

    public int getTriviaCount() {
        return triviaCount;
    }

    public void setTriviaCount(int triviaCount) {
        this.triviaCount = triviaCount;
    }

    public String getPersonAction() {
        return personAction;
    }

    public void setPersonAction(String personAction) {
        this.personAction = personAction;
    }

    public String getPersonAvatar() {
        return personAvatar;
    }

    public void setPersonAvatar(String personAvatar) {
        this.personAvatar = personAvatar;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public List<TrivialBean> getList() {
        return list;
    }

    public void setList(List<TrivialBean> list) {
        this.list = list;
    }
}

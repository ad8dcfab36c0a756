/*
 * Serializable bean for a tribe option carrying an id, title, image, a selected flag and a list of
 * AffectItem entries; its text form is the title alone.
 */
package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可选择/已选择的族群，affectList 为选中后对其它组件的影响。
 */
public class SelectedTribe implements Serializable {
    private String tribeId;
    private String title;
    private String imgUrl;
    /**
     * Primitive boolean, so an option without it reads as not selected.
     */
    private boolean selected;
    private List<AffectItem> affectList;

    public String getTribeId() {
        return tribeId;
    }

    public void setTribeId(String tribeId) {
        this.tribeId = tribeId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<AffectItem> getAffectList() {
        return affectList;
    }

    public void setAffectList(List<AffectItem> affectList) {
        this.affectList = affectList;
    }

    /**
     * A list of two tribes titled A and B prints as [A, B] through List.toString; a null title
     * yields the text null there.
     */
    @Override
    public String toString() {
        // 组件中已选族群以标题拼接显示
        return title;
    }
}

/*
 * A selectable option that can nest: each Prize can hold a list of further Prize options, which
 * forms a tree.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import com.alnerio.apps.qualitydev.component.widget.SelectPopup;
import java.io.Serializable;
import java.util.List;

/**
 * 可选奖项；list 为下级选项，为空时提交 key
 */
public class Prize implements Serializable, SelectPopup.SelectItem2 {
    private String key; // 选项key
    private String title; // 选项名称
    private List<Prize> list; // 下级选项

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Prize> getList() {
        return list;
    }

    public void setList(List<Prize> list) {
        this.list = list;
    }

    /**
     * Supplies the SelectPopup.SelectItem2 text from title, so it returns the same string as
     * getTitle, including null when title is unset.
     */
    @Override
    public String getText() {
        return title;
    }
}

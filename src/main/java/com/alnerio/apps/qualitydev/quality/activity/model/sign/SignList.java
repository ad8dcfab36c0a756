/*
 * Holds the list of sign cards together with the text to show for it, as a serializable bean.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.sign;

import java.io.Serializable;
import java.util.List;

public class SignList implements Serializable {
    private List<SignItem> list;
    /**
     * New instances start with this default text; setDesc replaces it, and passing null leaves it
     * null.
     */
    private String desc = "您暂时没有签到卡，请点击生成";

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<SignItem> getList() {
        return list;
    }

    public void setList(List<SignItem> list) {
        this.list = list;
    }
}

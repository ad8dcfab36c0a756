/*
 * Serializable holder for the credit section that ActivityDetail refers to, pairing a title and a
 * hint text with a list of CreditItem entries; every field stays null until set, and no method
 * derives one field from another.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.detail;

import com.alnerio.apps.qualitydev.quality.activity.model.newdetail.summary.CreditItem;
import java.io.Serializable;
import java.util.List;

public class CreditDesc implements Serializable {

    private String title;
    private String emptyHintText;
    private List<CreditItem> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getEmptyHintText() {
        return emptyHintText;
    }

    public void setEmptyHintText(String emptyHintText) {
        this.emptyHintText = emptyHintText;
    }

    public List<CreditItem> getList() {
        return list;
    }

    public void setList(List<CreditItem> list) {
        this.list = list;
    }
}

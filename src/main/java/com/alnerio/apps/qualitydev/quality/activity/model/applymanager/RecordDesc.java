/*
 * Serializable bundle of record data: a reminder text, a list of RecordCreateRole entries, a
 * RecordedPreview, one function button and an alert text. All are plain properties that stay null
 * until set.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.applymanager;

import java.io.Serializable;
import java.util.List;

public class RecordDesc implements Serializable {

    private String remind;
    private List<RecordCreateRole> list;
    private RecordedPreview preview;
    /**
     * Declared with its fully qualified name instead of an import; this is the home model's
     * FunctionItem, the same type SignUpInfo uses in its funList.
     */
    private com.alnerio.apps.qualitydev.quality.home.model.FunctionItem funBtn;
    private String alertContent;

    public String getRemind() {
        return remind;
    }

    public void setRemind(String remind) {
        this.remind = remind;
    }

    public List<RecordCreateRole> getList() {
        return list;
    }

    public void setList(List<RecordCreateRole> list) {
        this.list = list;
    }

    public RecordedPreview getPreview() {
        return preview;
    }

    public void setPreview(RecordedPreview preview) {
        this.preview = preview;
    }

    public com.alnerio.apps.qualitydev.quality.home.model.FunctionItem getFunBtn() {
        return funBtn;
    }

    public void setFunBtn(com.alnerio.apps.qualitydev.quality.home.model.FunctionItem funBtn) {
        this.funBtn = funBtn;
    }

    public String getAlertContent() {
        return alertContent;
    }

    public void setAlertContent(String alertContent) {
        this.alertContent = alertContent;
    }
}

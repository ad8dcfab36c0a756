/*
 * A serializable holder for the preview part: three TextStyle entries for title, previewEg and
 * description text, plus a list of BaseComponent items to show.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.helper.TextStyle;

import java.io.Serializable;
import java.util.List;

public class AttachPreview implements Serializable {
    private TextStyle previewTitle;
    private TextStyle previewEg;
    private TextStyle previewDesc;
    /**
     * The setter keeps the list reference it is given and the getter returns that same reference,
     * so a caller's later changes to it show up here; it is null until set.
     */
    private List<BaseComponent> showPreview;

    public TextStyle getPreviewTitle() {
        return previewTitle;
    }

    public void setPreviewTitle(TextStyle previewTitle) {
        this.previewTitle = previewTitle;
    }

    public TextStyle getPreviewEg() {
        return previewEg;
    }

    public void setPreviewEg(TextStyle previewEg) {
        this.previewEg = previewEg;
    }

    public TextStyle getPreviewDesc() {
        return previewDesc;
    }

    public void setPreviewDesc(TextStyle previewDesc) {
        this.previewDesc = previewDesc;
    }

    public List<BaseComponent> getShowPreview() {
        return showPreview;
    }

    public void setShowPreview(List<BaseComponent> showPreview) {
        this.showPreview = showPreview;
    }
}

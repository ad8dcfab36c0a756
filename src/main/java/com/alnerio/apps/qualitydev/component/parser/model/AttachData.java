/*
 * Groups the preview, result and button parts of an attachment into one serializable object.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import java.io.Serializable;

public class AttachData implements Serializable {
    private AttachPreview preview;
    private AttachResult result;
    private AttachButton button;

    public AttachPreview getPreview() {
        // Creates an empty preview on first read, so this getter never returns null, unlike
        // getResult and getButton; calling setPreview(null) is undone on the next call.
        if (preview == null) {
            preview = new AttachPreview();
        }
        return preview;
    }

    public void setPreview(AttachPreview preview) {
        this.preview = preview;
    }

    public AttachResult getResult() {
        return result;
    }

    public void setResult(AttachResult result) {
        this.result = result;
    }

    public AttachButton getButton() {
        return button;
    }

    public void setButton(AttachButton button) {
        this.button = button;
    }
}

/*
 * Groups the parts of a sign-up response into one serializable bean: a list of time descriptions,
 * progress, a message and an attachment. Each part is stored and returned as given, with no checks
 * or defaults, so any part absent from the data stays null.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.signup;

import java.io.Serializable;
import java.util.List;

public class SignUp implements Serializable {
    private List<TimeDesc> timeDesc;
    private Progress progress;
    private Message message;
    private SignUpAttachment attachment;

    public List<TimeDesc> getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(List<TimeDesc> timeDesc) {
        this.timeDesc = timeDesc;
    }

    public Progress getProgress() {
        return progress;
    }

    public void setProgress(Progress progress) {
        this.progress = progress;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public SignUpAttachment getAttachment() {
        return attachment;
    }

    public void setAttachment(SignUpAttachment attachment) {
        this.attachment = attachment;
    }
}

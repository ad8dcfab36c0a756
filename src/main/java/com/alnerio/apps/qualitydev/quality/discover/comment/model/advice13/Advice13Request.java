/*
 * Request for transcode "advice13", a reply to a comment. Every field is a plain string set by the
 * caller. By the class comment, type and refid name the object being answered, while roottype and
 * rootid name the root it belongs to. anonflag is text as well, so its accepted values are set by
 * the receiver, not here.
 */
package com.alnerio.apps.qualitydev.quality.discover.comment.model.advice13;

import com.alnerio.apps.qualitydev.http.entity.base.BaseRequest;

/**
 * 回复评论：type/refid 为被回复的对象，roottype/rootid 为评论所属的根
 */
public class Advice13Request extends BaseRequest {

    @Override
    public String getTranscode() {
        // Fixed code naming this operation; changing it sends the same fields as a different
        // request.
        return "advice13";
    }

    /**
     * Id of the user sending the reply, set by the caller; nothing here fills it in.
     */
    private String userid;
    private String type;
    private String refid;
    private String roottype;
    private String rootid;
    private String content;
    /**
     * Sent as given, with no default; left null it is sent unset.
     */
    private String anonflag;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRefid() {
        return refid;
    }

    public void setRefid(String refid) {
        this.refid = refid;
    }

    public String getRoottype() {
        return roottype;
    }

    public void setRoottype(String roottype) {
        this.roottype = roottype;
    }

    public String getRootid() {
        return rootid;
    }

    public void setRootid(String rootid) {
        this.rootid = rootid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnonflag() {
        return anonflag;
    }

    public void setAnonflag(String anonflag) {
        this.anonflag = anonflag;
    }
}

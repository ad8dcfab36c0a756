/*
 * Holds the header block of an activity detail: the title, the status text and its colours, the
 * help icon and text, the id text with a copy button, a type image URL and a description. It is a
 * plain holder with no logic, and every field stays null until its setter is called.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newdetail;

import java.io.Serializable;

/**
 * 活动顶部信息
 */
public class StatusDesc implements Serializable {
    private String helpIcon; // 提示图标
    private String help; // 提示内容
    private String title; //标题属性
    /**
     * The colours are kept as strings and never parsed here, so the code that draws them must
     * convert them and handle a null or badly formed value.
     */
    private String statusBacColor; //状态标签颜色
    private String statusTitleColor; //状态文字颜色
    private String status; // 活动状态
    /**
     * This colour is separate from statusBacColor and statusTitleColor, so one status can carry up
     * to three colour values.
     */
    private String statusColor; // 状态文字与边框颜色
    /**
     * Holds the display text of the id, and copyBtn is a separate object, so anything that copies
     * the id reads it from these fields.
     */
    private String idDesc; // 活动编号
    /**
     * Unlike its neighbours, this field has no note, and this class gives no format for it beyond
     * a string.
     */
    private String typeUrl;
    /**
     * Null when the response has no copy button, so callers check it before showing one.
     */
    private CopyBtn copyBtn; // 复制按钮
    private String desc; // 说明

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatusBacColor() {
        return statusBacColor;
    }

    public void setStatusBacColor(String statusBacColor) {
        this.statusBacColor = statusBacColor;
    }

    public String getStatusTitleColor() {
        return statusTitleColor;
    }

    public void setStatusTitleColor(String statusTitleColor) {
        this.statusTitleColor = statusTitleColor;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIdDesc() {
        return idDesc;
    }

    public void setIdDesc(String idDesc) {
        this.idDesc = idDesc;
    }

    public CopyBtn getCopyBtn() {
        return copyBtn;
    }

    public void setCopyBtn(CopyBtn copyBtn) {
        this.copyBtn = copyBtn;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getHelpIcon() {
        return helpIcon;
    }

    public void setHelpIcon(String helpIcon) {
        this.helpIcon = helpIcon;
    }

    public String getHelp() {
        return help;
    }

    public void setHelp(String help) {
        this.help = help;
    }

    public String getStatusColor() {
        return statusColor;
    }

    public void setStatusColor(String statusColor) {
        this.statusColor = statusColor;
    }
}

/*
 * Field set shared by every server-sent component template, filled by setters or JSON binding with
 * no checks. Subclasses add their own value fields on top. Children are not nested objects but raw
 * JSON strings, so building a tree takes a separate parse for each child.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

import com.alnerio.apps.qualitydev.component.parser.model.bean.Frame;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 服务端下发的组件模板基类，各类组件共有的字段。
 * children 中每一项都是子组件的 json 字符串。
 */
public class BaseComponent implements Serializable {
    /**
     * The id that rules refer to in their idArray.
     */
    private String baseId;
    private String parentId;
    private String key;
    /**
     * Defaults to 0 when the template has no type.
     */
    private int type;
    private String title;
    private String toastTitle;
    /**
     * Stored as given; this class never compiles or applies it.
     */
    private String pattern;
    /**
     * Each boolean flag defaults to false when absent from the template.
     */
    private boolean preview;
    private boolean previewPage;
    private boolean hide;
    private boolean canEdit;
    private boolean notNull;
    private boolean reload;
    /**
     * 与上一个控件的间隔，单位dp
     */
    private float separation;
    /**
     * Null when the template has no frame.
     */
    private Frame frame;
    /**
     * Null when there are no children; each entry must be parsed on its own into the right
     * component class.
     */
    private List<String> children;
    /**
     * Null when absent, so callers must check before looking up an action.
     */
    private Map<String, String> userAction;

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getToastTitle() {
        return toastTitle;
    }

    public void setToastTitle(String toastTitle) {
        this.toastTitle = toastTitle;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public boolean isPreview() {
        return preview;
    }

    public void setPreview(boolean preview) {
        this.preview = preview;
    }

    public boolean isPreviewPage() {
        return previewPage;
    }

    public void setPreviewPage(boolean previewPage) {
        this.previewPage = previewPage;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
    }

    public boolean isNotNull() {
        return notNull;
    }

    public void setNotNull(boolean notNull) {
        this.notNull = notNull;
    }

    public boolean isReload() {
        return reload;
    }

    public void setReload(boolean reload) {
        this.reload = reload;
    }

    public float getSeparation() {
        return separation;
    }

    public void setSeparation(float separation) {
        this.separation = separation;
    }

    public Frame getFrame() {
        return frame;
    }

    public void setFrame(Frame frame) {
        this.frame = frame;
    }

    public List<String> getChildren() {
        return children;
    }

    public void setChildren(List<String> children) {
        this.children = children;
    }

    public Map<String, String> getUserAction() {
        return userAction;
    }

    public void setUserAction(Map<String, String> userAction) {
        this.userAction = userAction;
    }
}

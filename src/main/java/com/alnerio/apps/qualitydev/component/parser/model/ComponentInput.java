/*
 * Mutable bean extending BaseComponent for a text input: content and defaultValue are strings,
 * while two flags and a count shape the layout; none of the values are checked here.
 */
package com.alnerio.apps.qualitydev.component.parser.model;

/**
 * 输入框组件。newline 为 true 时输入框在标题下方另起一行（多行输入），hasFrame 决定多行输入框是否带边框，lines 为显示行数。
 */
public class ComponentInput extends BaseComponent {
    private String content;
    private String defaultValue;
    /**
     * Primitive boolean, so an unset flag reads false and the input stays on the title's line.
     */
    private boolean newline;
    private boolean hasFrame;
    /**
     * Holds 0 until set, since it is a primitive int; nothing here rejects zero or negative
     * counts.
     */
    private int lines;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public boolean isNewline() {
        return newline;
    }

    public void setNewline(boolean newline) {
        this.newline = newline;
    }

    public boolean isHasFrame() {
        return hasFrame;
    }

    public void setHasFrame(boolean hasFrame) {
        this.hasFrame = hasFrame;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }
}

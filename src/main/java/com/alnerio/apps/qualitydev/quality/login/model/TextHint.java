/*
 * An IText of type TEXT_HINT wrapping a fixed text; SortSchoolAdapter shows it as a name row with
 * no click handling.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

public class TextHint implements IText {
    private String text;

    public TextHint(String text) {
        this.text = text;
    }

    @Override
    public int type() {
        return TEXT_HINT;
    }

    @Override
    public String text() {
        return text;
    }

    @Override
    public String letters() {
        // Returns the constant "1" whatever the text is.
        return "1";
    }
}

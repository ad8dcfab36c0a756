/*
 * Letter header row for the school list. It reports TEXT_LETTER as its type and returns the same
 * letter both as its display text and as its sort letters.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

/**
 * 学校列表中的字母分组标题
 */
public class LetterText implements IText {
    private String letter;

    public LetterText(String letter) {
        this.letter = letter;
    }

    @Override
    public int type() {
        return TEXT_LETTER;
    }

    @Override
    public String text() {
        return letter;
    }

    @Override
    public String letters() {
        return letter;
    }
}

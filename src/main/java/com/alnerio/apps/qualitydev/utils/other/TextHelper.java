/*
 * Turns raw text into a single display line: null becomes "", and "a\r\nb" becomes "ab" with no
 * space added.
 */
package com.alnerio.apps.qualitydev.utils.other;

/**
 * 展示用文本
 */
public class TextHelper {

    /**
     * null 变为空串，去掉原有的换行（由调用方自行换行）
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\r", "").replace("\n", "");
    }
}

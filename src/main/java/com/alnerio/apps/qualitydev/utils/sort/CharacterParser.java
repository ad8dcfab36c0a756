/*
 * Turns text into pinyin using one pinyin4j output format that is configured once in the private
 * constructor of the shared instance. getPinyin walks the text one char at a time, so "中a" becomes
 * "zhonga", and letters, digits and punctuation pass through.
 */
package com.alnerio.apps.qualitydev.utils.sort;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 汉字转拼音：汉字取第一个读音（小写、不带声调），其他字符原样保留
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * text must not be null, because toCharArray would throw.
     */
    public String getPinyin(String text) {
        StringBuilder builder = new StringBuilder();
        // Works on UTF-16 chars, so characters outside the basic plane arrive as surrogate halves
        // and are appended unchanged.
        for (char c : text.toCharArray()) {
            String[] pinyins = null;
            try {
                // Returns null for chars that are not Chinese and several readings for characters
                // with more than one.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // 格式固定，不会出现
            }
            if (pinyins != null && pinyins.length > 0) {
                // Only the first reading is taken, whatever the surrounding words.
                builder.append(pinyins[0]);
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }
}

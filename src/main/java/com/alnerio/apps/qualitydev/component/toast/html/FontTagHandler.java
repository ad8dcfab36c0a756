/*
 * Html.TagHandler that turns a renamed font-like tag into spans. On an opening tag it reads size
 * and color by reflection from the parser's current element and pushes a record with the start
 * offset. On the matching closing tag it pops that record and sets AbsoluteSizeSpan and
 * ForegroundColorSpan over the text added in between. The stack lets nested tags close in last-in
 * order, and the instance keeps this state, so one handler should serve one fromHtml call at a
 * time.
 */
package com.alnerio.apps.qualitydev.component.toast.html;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.XMLReader;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

/**
 * 处理改名后的 font 标签（Html.fromHtml 自带的 font 不支持 size）：size 按 dp 设置字号，color 设置文字颜色。
 */
public class FontTagHandler implements Html.TagHandler {

    /**
     * Compared case-insensitively with each tag name the parser reports; it must not be font,
     * because Html hands only tags it does not handle itself to a TagHandler.
     */
    private final String tagName;
    /**
     * Opening tags whose closing tag has not arrived yet, innermost on top.
     */
    private final Deque<FontTag> openTags = new ArrayDeque<>();

    public FontTagHandler(String tagName) {
        this.tagName = tagName;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (!tagName.equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            Map<String, String> attributes = getAttributes(xmlReader);
            // The output length at the opening tag is where the tag's text will begin.
            openTags.push(new FontTag(output.length(), attributes.get("size"), attributes.get("color")));
        } else if (!openTags.isEmpty()) {
            FontTag fontTag = openTags.pop();
            int end = output.length();
            // An element with no text between its tags adds nothing to output, so no span is set.
            if (fontTag.start >= end) {
                return;
            }
            if (!TextUtils.isEmpty(fontTag.size)) {
                try {
                    // The true argument makes the size dip, so size="16" means 16 dp; a
                    // non-numeric size is logged and skipped while color is still applied.
                    output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(fontTag.size.trim()), true), fontTag.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(fontTag.color)) {
                try {
                    // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names;
                    // anything else throws IllegalArgumentException, and only the color is
                    // dropped.
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(fontTag.color.trim())), fontTag.start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Html 不把自定义标签的属性交给 TagHandler，这里从解析器（tagsoup）当前元素中读出
     */
    private static Map<String, String> getAttributes(XMLReader xmlReader) {
        Map<String, String> attributes = new HashMap<>();
        try {
            // These are field names of the parser's internal classes; if any lookup fails, the
            // catch returns whatever was collected so far, and a missing size or color just means
            // no span.
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            Object atts = attsField.get(element);
            Field dataField = atts.getClass().getDeclaredField("data");
            dataField.setAccessible(true);
            String[] data = (String[]) dataField.get(atts);
            Field lengthField = atts.getClass().getDeclaredField("length");
            lengthField.setAccessible(true);
            int length = (Integer) lengthField.get(atts);
            // 每个属性占 5 项：uri, localName, qName, type, value
            for (int i = 0; i < length; i++) {
                // Offsets 1 and 4 of each group give the local name and the value, so size="14"
                // maps size to "14"; a repeated name keeps the last value.
                attributes.put(data[i * 5 + 1], data[i * 5 + 4]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return attributes;
    }

    /**
     * Record for one open tag: where its text starts, plus the raw size and color strings, either
     * of which may be null.
     */
    private static class FontTag {
        final int start;
        final String size;
        final String color;

        FontTag(int start, String size, String color) {
            this.start = start;
            this.size = size;
            this.color = color;
        }
    }
}

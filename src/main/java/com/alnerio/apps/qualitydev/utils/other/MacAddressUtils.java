/*
 * Scans free text for MAC addresses written as six hex pairs joined by colons or hyphens, and
 * returns them normalized, in order and without repeats.
 */
package com.alnerio.apps.qualitydev.utils.other;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 从文本中取出 MAC 地址
 */
public class MacAddressUtils {

    /**
     * The pattern is unanchored, so it also matches inside longer runs: in "aa:bb:cc:dd:ee:ff:11"
     * the first six pairs match.
     */
    private static final Pattern MAC_PATTERN = Pattern.compile("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}");
    /**
     * 系统不给真实地址时返回的占位地址
     */
    private static final String DEFAULT_MAC = "02:00:00:00:00:00";

    /**
     * 按出现顺序返回文本中的有效 MAC 地址（小写、冒号分隔），全零和占位地址不算
     */
    public static List<String> parseMacAddresses(String text) {
        List<String> list = new ArrayList<>();
        // Null or empty text gives an empty list rather than null.
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        Matcher matcher = MAC_PATTERN.matcher(text);
        while (matcher.find()) {
            // Normalizes the match before the placeholder and duplicate checks, so
            // "AA-BB-CC-DD-EE-FF" becomes "aa:bb:cc:dd:ee:ff"; the pattern also accepts mixed
            // separators.
            String mac = matcher.group().replace('-', ':').toLowerCase();
            // list.contains drops repeats and keeps first-seen order.
            if (!DEFAULT_MAC.equals(mac) && !"00:00:00:00:00:00".equals(mac) && !list.contains(mac)) {
                list.add(mac);
            }
        }
        return list;
    }
}

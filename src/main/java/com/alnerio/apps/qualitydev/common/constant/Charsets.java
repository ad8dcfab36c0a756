/*
 * Provides one shared UTF-8 Charset instance, looked up once when the class loads.
 */
package com.alnerio.apps.qualitydev.common.constant;

import java.nio.charset.Charset;

/**
 * 统一使用的字符集
 */
public class Charsets {

    public static final Charset CHARSET = Charset.forName("UTF-8");
}

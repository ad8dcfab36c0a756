/*
 * Shared string keys for intent extras and arguments in the notice screens.
 */
package com.alnerio.apps.qualitydev.quality.discover.constant;

/**
 * 消息中心的常量
 */
public interface DiscoverExtraKeys {
    String NOTICE_ID = "noticeId";
    String EXTRA_VALUE = "value";
}

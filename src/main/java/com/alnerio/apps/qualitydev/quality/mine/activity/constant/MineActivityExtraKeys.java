/*
 * String names for Intent extras; a sender and the receiving screen must use the same constant to
 * find a value.
 */
package com.alnerio.apps.qualitydev.quality.mine.activity.constant;

public interface MineActivityExtraKeys {
    String EXTRA_ACTIVITY_ID   = "activityid";

    String EXTRA_TYPE          = "type";
    String EXTRA_PARAMS        = "params";
    String EXTRA_ID            = "id";

    String EXTRA_IS_LISTEN_SEARCH = "isListenSearch";
    String EXTRA_IS_BIND_EVENT = "isBindEvent";

}

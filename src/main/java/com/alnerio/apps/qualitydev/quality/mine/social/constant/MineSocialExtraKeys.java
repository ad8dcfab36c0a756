/*
 * Intent-extra key names for a host user id and a user id, as implicitly public static final
 * constants.
 */
package com.alnerio.apps.qualitydev.quality.mine.social.constant;

public interface MineSocialExtraKeys {

    String EXTRA_HOST_USER_ID = "hostUserId";
    String EXTRA_USER_ID = "userid";
}

/*
 * Names the keys for values passed between screens in Bundle and Intent extras. The fragments in
 * this document read EXTRA_IS_BIND_EVENT, EXTRA_IS_LISTEN_SEARCH and EXTRA_IS_SHOW_SEARCH from
 * their arguments with getBoolean, which yields false when a key is absent.
 */
package com.alnerio.apps.qualitydev.quality.tribe.constant;

public interface TribeExtraKeys {

    String EXTRA_FIRST_DELETE = "firstDelete";
    String EXTRA_COUNT = "count";
    String EXTRA_IS_POST_SCROLL = "isPostScroll";
    String EXTRA_ROLETYPE = "roletype";
    String EXTRA_REF_ID = "refid";
    String EXTRA_TYPE = "type";
    String EXTRA_ID = "id";
    String EXTRA_NAME = "name";
    String EXTRA_POSITION = "position";
    String EXTRA_HOT_FLAG = "hotflag";
    String EXTRA_CATEGORY = "category";
    String EXTRA_PARAMS = "params";
    String EXTRA_TAB_INDEX = "tabIndex";
    String EXTRA_TRIBE_INFO = "tribeInfo";
    /**
     * Same string as EXTRA_ID, so both keys address one Bundle entry and writing either replaces
     * the other.
     */
    String EXTRA_TRIBE_ID = "id";
    String EXTRA_TRIBE = "tribe";
    String EXTRA_IS_LISTEN_SEARCH = "isListenSearch";
    String EXTRA_IS_BIND_EVENT = "isBindEvent";
    String EXTRA_CATALOG_ID = "catalogid";
    String EXTRA_GROUP_ID = "groupid";
    String EXTRA_ACTIVITY_ID = "activityid";
    String EXTRA_GROUP_NAME = "groupname";
    /**
     * 是否设置
     */
    String EXTRA_IS_SETTING = "isSetting";

    String EXTRA_TRIBE_DATA = "tribeData";
    String EXTRA_IS_SHOW_SEARCH = "isShowSearch";
    String EXTRA_SHOW_OPERATOR = "showOperator";
    String EXTRA_ALL_LABEL = "allLabel";
    String EXTRA_STATUS = "status";
    String EXTRA_FLAG = "flag";
    String EXTRA_HEADER_HEIGHT = "headerHeight";
}

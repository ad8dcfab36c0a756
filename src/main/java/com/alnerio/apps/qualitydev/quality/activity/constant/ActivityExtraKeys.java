/*
 * Declares the shared String keys that screens use to put and read Intent extras and Bundle
 * arguments. Fields of an interface are implicitly public static final, so callers write
 * ActivityExtraKeys.NAME. Several constants hold the same string, so values stored under them in
 * one Bundle overwrite each other.
 */
package com.alnerio.apps.qualitydev.quality.activity.constant;

public interface ActivityExtraKeys {
    // 用于判断type的key
    String TYPE = "type";
    /**
     * EXTRA_ID and EXTRA_ACTIVITY_ID are both "id". ActivityDetailFragment reads its activity id
     * through EXTRA_ACTIVITY_ID, so a sender may use either name.
     */
    String EXTRA_ID = "id";
    String EXTRA_ACTIVITY_ID = "id";
    /**
     * This key and EXTRA_ANOTHER_TRIBEID are both "tribeId". That differs in case from
     * EXTRA_TRIBE_ID ("tribeid"), and Bundle keys are case sensitive, so the two make separate
     * entries.
     */
    String EXTRA_ANOTHER_USERID = "tribeId";
    String EXTRA_ANOTHER_TRIBEID = "tribeId";
    String EXTRA_URL = "url";
    String EXTRA_CATALOG_ID = "catalogid";
    String EXTRA_TITLE = "title";
    String EXTRA_POSITION = "position";
    String EXTRA_CHILD = "child";
    String EXTRA_FLAG = "flag";
    String EXTRA_COMMENT = "comment";
    String EXTRA_NEEDANONY = "needanony";
    String EXTRA_IS_SHOW_SEARCH = "isShowSearch";
    String EXTRA_NAV_TITLE = "navTitle";
    String EXTRA_PARAMS = "params";
    String EXTRA_LABEL_ID = "labelid";
    String EXTRA_LOGO_PATH = "logopath";
    String EXTRA_PERSONAL_SIGN = "personalsign";
    String EXTRA_STU_NAME = "stuname";
    String EXTRA_TEAM = "team";
    String EXTRA_LABEL_NAME = "labelname";
    // 活动type
    String EXTRA_TYPE = "type";
    String EXTRA_SOURCE_FLAG = "sourceflag";
    String EXTRA_GROUP_FLAG = "groupflag";
    String EXTRA_ROLE_FLAG = "roleflag";
    String EXTRA_TITBIT_ID = "titbitid";
    String EXTRA_STATUS = "status";
    String EXTRA_HOT_FLAG = "hotflag";
    String EXTRA_ROOT_TYPE = "roottype";
    String EXTRA_GROUP_ID = "groupid";
    // 开始日期
    String EXTRA_START_DATE = "startdate";
    String EXTRA_END_DATE = "enddate";
    String EXTRA_ALL_LABEL = "allLabel";
    // 通用参数
    String EXTRA_RESULT = "result";
    String EXTRA_KEYWORD = "keyword";
    String EXTRA_ADMIN_FLAG = "adminFlag";
    // 是否注册RxBus
    String EXTRA_IS_BIND_EVENT = "isBindEvent";
    // 是否显示SearchBar
    String EXTRA_SHOW_SEARCH = "showSearch";
    // 是否监听searchBar
    String EXTRA_IS_LISTEN_SEARCH = "isListenSearch";
    String EXTRA_RECORD_ID = "recordId";
    String EXTRA_PRIZE_ID = "prizeId";
    // 可发布
    String EXTRA_CAN_POST = "canPost";
    String EXTRA_CAN_EDIT = "canEdit";
    String EXTRA_TITBIT_DATA = "titbitData";
    String EXTRA_FOR_TITBIT = "forTitbit";
    String EXTRA_ACHIEVE_ID = "achieveid";
    String EXTRA_ACHIEVE_NAME = "achievename";
    String EXTRA_SELECT_MANAGER = "select_manager";
    String EXTRA_JOIN_ID = "joinid";
    String EXTRA_TRIBE_ID = "tribeid";
    String EXTRA_JOIN_END_DATE = "joinenddate";
    String EXTRA_JOIN_TIP = "jointip";
    String EXTRA_JOIN_WAY = "joinway";
    String EXTRA_REF_ID = "activityId";
    String EXTRA_EVALUATE_CONTENT = "evaluatecontent";
    String EXTRA_EVALUATE_ID = "evaluateid";
    String EXTRA_USER_ID = "userId";
    String EXTRA_TARGET_TYPE = "type";
    /**
     * Equal to EXTRA_USER_ID, so one Bundle cannot carry a target id and a user id at once.
     */
    String EXTRA_TARGET_ID = "userId";
    String EXTRA_SCORE = "score";
    String EXTRA_FIRST_DELETE = "firstDelete";
    // 活动签到相关
    String EXTRA_SIGN_ACTIVITY_ID = "activityId";
    String EXTRA_SIGN_SIGN_IN_LIST_ID = "signId";
    String EXTRA_NEW_ACTIVITY_ID = "activityId";
    String EXTRA_SIGN_UP_ID = "signUpId";
    String EXTRA_SIGN_ID = "signId";
    String EXTRA_HEADER_HEIGHT = "headerHeight";
    String EXTRA_SIGNIN_ID = "signinid";
    String EXTRA_IS_POST_SCROLL = "isPostScroll";
    String EXTRA_CATEGORY = "category";
    String EXTRA_ITEM = "item";
    String EXTRA_REWARD_TYPE = "rewardType";
    String EXTRA_SELECT_TRIBE = "select_tribe";
}

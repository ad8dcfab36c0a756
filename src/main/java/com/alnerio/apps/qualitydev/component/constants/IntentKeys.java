/*
 * String keys for Intent extras shared between pages. Several names hold the same string, so they
 * read and write the same extra and are interchangeable. Keys are case-sensitive, so spelling must
 * match exactly.
 */
package com.alnerio.apps.qualitydev.component.constants;

/**
 * 存放Intent的key<br/>
 */
public interface IntentKeys {

    /**
     * Same value as typeName, so both address one extra.
     */
    String typeKey = "type";

    String extraValue = "extra_value";

    //切换学校 页面相关key-value start
    String chooseSchoolId = "choose_school_id";

    String chooseSchoolName = "choose_school_name";
    //切换学校 页面相关key-value end

    /**
     * 登录身份识别
     */
    String identity = "identity";

    /**
     * 流程id 值
     */
    String flowId = "flow_id";

    /**
     * 绑定的手机号
     */
    String bindPhone = "bind_phone";

    String showDialogMsg = "show_dialog_msg";

    String pdfUrl = "pdfUrl";

    String pdfFile = "pdfFile";

    /**
     * 是否增加额外信息
     */
    String addOverHead = "add_over_head";

    /**
     * 额外的信息
     */
    String addOverHeadInfo = "add_over_head_info";

    /**
     * 额外信息的类型
     */
    String overHeadType = "over_head_type";

    /**
     * Mixed case with a capital C and K; lookups must use this exact spelling.
     */
    String consultKey = "Consult_Key";

    String model = "model";

    String snapshotId = "snapshotId";

    String topicItem = "topic_item";

    String signCardId = "signCardId";

    String typeId = "typeId";

    String affectItem = "affect_item";

    /**
     * The value is all lowercase, studentid, so an extra put under studentId would not be found
     * with this key.
     */
    String studentId = "studentid";

    String activityId = "activityid";

    String signId = "sign_id";
    String banners = "banners";

    String batchAction = "batchAction";

    /**
     * Same string as urlName below; a value put under one is read by the other.
     */
    String urlKey = "url";

    /**
     * 地址
     */
    String urlName = "url";

    String evaluateFlag = "evaluateFlag";

    /**
     * 阅读人数
     */
    String readNumber = "readNub";

    String showDrawer = "show_drawer";

    /**
     * type 所对应的值
     */
    String typeName = "type";

    /**
     * 成长 tab 的 title
     */
    String growTabTitle = "grow_tab__title";

    /**
     * params 的值
     */
    String params = "params";

    /**
     * keys 的值
     */
    String keys = "keys";

    /**
     * Same value as tribeIdKey further down.
     */
    String tribeId = "tribeId";

    /**
     * idKey and idOther both hold id and address the same extra.
     */
    String idKey = "id";

    /**
     * 选择人员的请求参数
     */
    String selectPersonConfig = "select_person_config";

    /**
     * 部落中选择人员的请求参数
     */
    String selectTribeConfig = "select_tribe_config";

    /**
     * 网络请求log
     */
    String networkLog = "network_log";

    String idOther = "id";

    String tribeIdKey = "tribeId";
    /**
     * 报名信息
     */
    String signUpInfo = "sign_up_info";

    /**
     * 密码的sign值
     */
    String pwdSign = "pwdSign";

    /**
     * 页面的key
     */
    String pageKey = "page";

    /**
     * keyOne and keyTwo both hold key, so one Intent can store only one value under them.
     */
    String keyOne = "key";

    String keyTwo = "key";

    String function = "function";

    /**
     * 批量结果
     */
    String batchResult = "batch_result";

    String batchId = "batch_id";

    /**
     * 相关人员
     */
    String persons = "persons";

    /**
     * 各种页面的title
     */
    String title = "title";

    /**
     * 学分key
     */
    String componentCredit = "component_credit";

    /**
     * 奖励key
     */
    String componentAward = "component_award";
    String awardType = "award_type";
    String creditType = "credit_type";
}

/*
 * Wraps each activity, topic, sign-up, team and record request as one static call. Each method
 * copies its arguments into a string map from getHashMap. It picks a host address with getHostUrl,
 * almost always from a string resource, and hands both to the inherited post with the caller's
 * HttpCallBack.mCallback. Numbers and flags are turned into text first, and some requests add a
 * fixed apiVersion. Nothing is returned, so results arrive only through the callback, and the
 * class declares no fields to share between calls.
 */
package com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

/**
 * 活动相关数据请求管理类
 */
public class ActivityManager extends BaseApiRequest {
    /*
     * 获取类型的活动列表
     * @param keyword 筛选关键字
     * @param keyList 筛选列表
     * @param page 页码
     * */
    public static void getActivityList(String keyword, String keyList
            , String page, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        // Keys go out exactly as written, so renaming one changes the request that is sent.
        params.put("keyword",keyword);
        // apiVersion is fixed per endpoint rather than passed in: "8" here, "5" in
        // getActivitySearchList and "9" in saveModifyActivity, so keep each value with its own
        // endpoint when editing.
        params.put("apiVersion","8");
        // keyword, keyList and page are not checked here; whatever the caller passes is put into
        // the map as is.
        params.put("keyList",keyList);
        params.put("page",page);
        // httpCallBack.mCallback is read after the map is built and before post runs, so a null
        // httpCallBack throws NullPointerException without any request being sent.
        post(getHostUrl(R.string.host_activity_activities),params,httpCallBack.mCallback);


    }

    /*
    * 获取话题列表
    * @param keyword 筛选key
    * @param page 页码
    * */
    public static void getTopicList(String keyword,String page,HttpCallBack httpCallBack){
        // Same pattern as getActivityList, but with only keyword and page and no apiVersion.
        Map<String, String> params = getHashMap();
        params.put("keyword",keyword);
        params.put("page",page);
        post(getHostUrl(R.string.host_activity_topics),params,httpCallBack.mCallback);
    }

    /*
     * 获取活动筛选框列表
     * */
    public static void getActivitySearchList(HttpCallBack httpCallBack){

        Map<String, String> params = getHashMap();
        // The filter-box request takes no caller input; apiVersion "5" is its only field.
        params.put("apiVersion","5");
        post(getHostUrl(R.string.host_activity_sieves),params,httpCallBack.mCallback);
    }

    /*
     * 按给定接口地址获取学生报名详情
     * */
    public static void getStudentDetail(String signUpId,
                                        String url, HttpCallBack httpCallBack) {
        Map<String, String> params = getHashMap();
        params.put("signUpId", signUpId);
        // Unlike the other calls, the address comes from the caller's url string instead of a
        // resource id, so the same signUpId lookup can be sent to different endpoints.
        post(getHostUrl(url), params, httpCallBack.mCallback);
    }

    /*
    * 报名状态下管理员操作
    * @param signUpId 报名id
    * @parm isEnroll 是否需要报名
    * */
    public static void enrollStudent(String signUpId,boolean isEnroll, HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        params.put("signUpId",signUpId);
        // isEnroll chooses the endpoint, not a field: true posts signUpId to the enroll address,
        // false to the un-enroll address, and the map is identical in both cases.
        if(isEnroll){
            post(getHostUrl(R.string.host_student_enroll),params,httpCallBack.mCallback);
        } else {
            post(getHostUrl(R.string.host_student_un_enroll),params,httpCallBack.mCallback);
        }

    }
    /*
     * 撤回学分
     * */
    public static void scoreBackup(String creditId,HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        params.put("creditId",creditId);
        post(getHostUrl(R.string.host_student_score_back),params,httpCallBack.mCallback);
    }

    /*
     * 查看评价情况
     * */
    public static void getEvaluateInfo(String activityId,String userId,HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        params.put("activityId",activityId);
        // activityId and userId go together in one request to the evaluation address.
        params.put("userId",userId);
        post(getHostUrl(R.string.host_evaluate_i2stu),params,httpCallBack.mCallback);
    }

    /*
     *获取学生活动报名状态
     * */
    public static void getSignupDetail(String signUpId,HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        params.put("signUpId",signUpId);
        // Sent with apiVersion "8", as are the activity list, modify and progress requests.
        params.put("apiVersion", "8");
        post(getHostUrl(R.string.host_signup_detail),params,httpCallBack.mCallback);
    }
    /*
     * 获取学生活动取消情况
     * */
    public static void getSignUpCancel(String signUpId,HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        params.put("signUpId",signUpId);
        // Same signUpId-only map as getStudentDetail, but sent to the fixed cancel address.
        post(getHostUrl(R.string.host_signup_cancel),params,httpCallBack.mCallback);
    }

    /*
     * 获取活动修改数据
     * */
    public static void modifyActivity(String activityId,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId",activityId);
        // Loads the data to edit with apiVersion "8"; saveModifyActivity posts the edited data to
        // a different address with "9".
        params.put("apiVersion", "8");
        post(getHostUrl(R.string.host_activity_modify),params,callBack.mCallback);
    }

    /*
     *  保存修改的活动
     * */
    public static void saveModifyActivity(String activityId,String activity,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId",activityId);
        // The edited activity travels as one string under "data", in whatever format the caller
        // built.
        params.put("data",activity);
        params.put("apiVersion", "9");
        post(getHostUrl(R.string.host_activity_modify_save),params,callBack.mCallback);
    }

    /*
     * 修改活动-时间验证
     * */
    public static void verifyActivityTime(String activityId,String activity,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId",activityId);
        // Sends the same activityId and data pair as saveModifyActivity, without apiVersion, to
        // the time-check address.
        params.put("data",activity);
        post(getHostUrl(R.string.host_modify_verify_time),params,callBack.mCallback);
    }

    /*
     * 取消活动
     * */
    public static void cancelActivity(String activityId,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId",activityId);
        post(getHostUrl(R.string.host_activity_cancel),params,callBack.mCallback);
    }
    /*
     * 去获取活动详情里面的官方文档
     * @params type 内容类型
     * */

    public static void getRelativeFile(String id,int type,int page,HttpCallBack httpCallBack){
        Map<String, String> params = getHashMap();
        params.put("id",id);
        // type and page are ints turned into text by appending "", so type 3 and page 1 go out as
        // "3" and "1".
        params.put("type",type+"");
        params.put("page",page+"");
        post(getHostUrl(R.string.host_attach_attaches),params,httpCallBack.mCallback);
    }

    /*
        * 获取奖励活动详情
        * */

    public static void getActivityRewardDetail(String activityId, String rewardType,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("rewardType", rewardType);
        post(getHostUrl(R.string.host_activity_reward_detail),params,callBack.mCallback);
    }
    /*
    * 获取活动奖励结果
    * */
    public static void getActivityRewardResult(String activityId, String rewardType, int page,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        params.put("rewardType", rewardType);
        // "" + page gives the same text as page + "" elsewhere; a zero or negative page is not
        // rejected here.
        params.put("page", "" + page);
        post(getHostUrl(R.string.host_activity_reward_result),params,callBack.mCallback);
    }
    /*
     * 获取活动获奖人员
     * */
    public static void getActivityRewardPersons(String prizeId, String rewardType, int page,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        // Looks winners up by prizeId rather than activityId, paged the same way as
        // getActivityRewardResult.
        params.put("prizeId", prizeId);
        params.put("rewardType", rewardType);
        params.put("page", "" + page);
        post(getHostUrl(R.string.host_activity_reward_persons),params,callBack.mCallback);
    }

    /*
     * 获取团队信息
     * */
    public static void getTeamInfo(String identity,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("identity", identity);
        post(getHostUrl(R.string.host_team_info),params,callBack.mCallback);
    }

    /*
     * 添加团队信息
     * */

    public static void saveTeamInfo(String identity,String name,String content,String avatar,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("identity", identity);
        params.put("name", name);
        params.put("content", content);
        // All four team fields are put as given; avatar is sent as a string value, not as file
        // content.
        params.put("avatar", avatar);
        post(getHostUrl(R.string.host_team_add),params,callBack.mCallback);
    }

    /*
     * 获取已经报名活动报名成员
     * */
    public static void getTeamMembers(String identity,int page,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("identity", identity);
        // Members are paged per identity, with page sent as text.
        params.put("page", ""+page);
        post(getHostUrl(R.string.host_team_members),params,callBack.mCallback);
    }

    /*
     * 移除团队成员
     * */
    public static void removeTeamMember(String identity,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("identity", identity);
        // identity is the only field sent; this method takes no separate member id.
        post(getHostUrl(R.string.host_signup_team_member_remove),params,callBack.mCallback);
    }

    /*
     * 分页获取可添加的成员
     * */
    public static void addTeamMemberList(String identity,String key,int page,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("identity", identity);
        // key narrows the candidates and page pages them; this only lists who can be added, and
        // addTeamMember does the adding.
        params.put("key", key);
        params.put("page", ""+page);
        post(getHostUrl(R.string.host_team_members_add),params,callBack.mCallback);
    }

    /*
     * 添加成员
     * */
    public static void addTeamMember(String identityList,String identity,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        // identityList carries every chosen member in one string, joined however the caller chose.
        params.put("identityList", identityList);
        params.put("identity", identity);
        post(getHostUrl(R.string.host_team_member_add),params,callBack.mCallback);
    }

    /*
     * 获取报名活动数据
     * */

    public static void getSignUpInfo(String activityId,boolean canEdit,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId", activityId);
        // canEdit is written as the literal text "true" or "false" through the conditional.
        params.put("canEdit", canEdit?"true":"false");
        post(getHostUrl(R.string.host_signup_info_tem),params,callBack.mCallback);
    }

    /**
     * Submits a sign-up form already packed into one "data" string, with no activityId beside it.
     */
    public static void submitSignUpInfo(String data,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("data", data);
        post(getHostUrl(R.string.host_signup_info_submit),params,callBack.mCallback);
    }

    /*
     * 获取学院信息
     * */
    public static void getCampusTitles(HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        // No fields are added, so the request carries only what getHashMap returns.
        post(getHostUrl(R.string.host_activity_titles),params,callBack.mCallback);
    }

    /*
     * 获取话题详情
     * */

    public static void getTopicDetail(String identity,HttpCallBack callBack){

        Map<String, String> params = getHashMap();
        params.put("identity",identity);
        post(getHostUrl(R.string.host_topic_detail),params,callBack.mCallback);
    }


    /*
     * 获取话题相关活动
     * */

    public static void getTopicActivities(String identity, int page, HttpCallBack callBack){

        Map<String, String> params = getHashMap();
        params.put("identity",identity);
        // page + "" turns page 2 into "2"; identity names the topic, as in getTopicDetail.
        params.put("page",page+"");
        post(getHostUrl(R.string.host_topic_activities),params,callBack.mCallback);
    }
    /*
     * 获取活动进展
     * */
    public static void getActivityProgress(String activityId,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("activityId",activityId);
        // apiVersion "8" is fixed in code here as well.
        params.put("apiVersion","8");
        post(getHostUrl(R.string.host_activity_progress),params,callBack.mCallback);
    }

    /*
     * 获取活动记录详情
     * */
    public static void getRecordDetail(String locusId,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        // locusId selects the record here and in getRecordChange, which adds paging.
        params.put("locusId",locusId);
        post(getHostUrl(R.string.host_record_detail),params,callBack.mCallback);
    }

    /*
     * 获取活动变更记录
     * */
    public static void getRecordChange(String locusId,int page,HttpCallBack callBack){
        Map<String, String> params = getHashMap();
        params.put("locusId",locusId);
        params.put("page",page+"");
        post(getHostUrl(R.string.host_record_change),params,callBack.mCallback);
    }

}

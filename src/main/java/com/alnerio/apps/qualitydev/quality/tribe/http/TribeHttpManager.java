/*
 * Wraps tribe server endpoints in static calls. Each call builds a string-to-string parameter map
 * from getHashMap, fills it with the caller's arguments, and posts it to the URL that getHostUrl
 * resolves from an R.string resource. No method returns data; a reply reaches the caller only
 * through the mCallback of the HttpCallBack passed in, which is read before posting, so cb must
 * never be null. Every parameter value must be a String, so int pages become decimal text and a
 * list of user ids is sent as a single JSON text. The methods keep no state of their own, so they
 * can be called in any order.
 */
package com.alnerio.apps.qualitydev.quality.tribe.http;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TribeHttpManager extends BaseApiRequest {
    /**
     * 获取活动列表
     *
     * @param tribeId
     * @param page
     * @param cb
     */
    public static void getActivityList(String tribeId, String page, HttpCallBack cb) {
        // The page arrives already as text and is forwarded unchanged, unlike getTribeMembers and
        // the other calls below that take an int page.
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        param.put("page", page);
        post(getHostUrl(R.string.host_tribe_activities), param ,cb.mCallback);
    }

    /**
     * 申请加入部落
     *
     * @param tribeId
     * @param cb
     */
    public static void applyTribe(String tribeId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        // Only the tribe id is posted here; joinTribe posts to a different resource and also
        // carries a message.
        post(getHostUrl(R.string.host_apply_tribe), param ,cb.mCallback);
    }

    /**
     * 邀请加入部落
     *
     * @param tribeId
     * @param userIds
     * @param cb
     */
    public static void tribeInvite(String tribeId, List<String> userIds, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        // fastjson turns the whole list into one JSON array string, so the ids 7 and 9 travel as
        // the single value ["7","9"] under the key userIds.
        param.put("userIds", JSON.toJSONString(userIds));
        post(getHostUrl(R.string.host_tribe_invite), param ,cb.mCallback);
    }

    /**
     * The int page is turned into text by string concatenation, so page 3 is sent as "3" alongside
     * tribeId and keyWord.
     */
    public static void getTribeMembers(String tribeId, String keyWord, int page, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        param.put("keyWord", keyWord);
        param.put("page", page + "");
        post(getHostUrl(R.string.host_tribe_members), param ,cb.mCallback);
    }

    /**
     * Keys the request on an identity value rather than a tribe id, as do the card, honor, kick,
     * nick and manager calls below.
     */
    public static void getTribeMembersDetalis(String identity, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("identity", identity);
        post(getHostUrl(R.string.host_tribe_honor_member_detalis), param ,cb.mCallback);
    }

    /**
     * Pages through the cards tied to one identity; page 2 is posted as the text "2".
     */
    public static void getTribeMembersCards(String identity, int page, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("identity", identity);
        param.put("page", page + "");
        post(getHostUrl(R.string.host_tribe_honor_member_cards), param ,cb.mCallback);
    }

    /**
     * Pairs the chosen cardId with the identity, while deleteCard further down addresses a card by
     * cardId alone.
     */
    public static void setTribeMembersCards(String identity, String cardId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("identity", identity);
        param.put("cardId", cardId);
        post(getHostUrl(R.string.host_tribe_set_member_cards), param ,cb.mCallback);
    }

    /**
     * Paged list keyed on tribeId, with the int page converted to text like getTribeMembers.
     */
    public static void getTribeHonorMembers(String tribeId, int page, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        param.put("page", page + "");
        post(getHostUrl(R.string.host_tribe_honor_members), param ,cb.mCallback);
    }

    /**
     * 公告列表
     * @param tribeId
     * @param page
     * @param cb
     */
    public static void noticeList(String tribeId, String page, HttpCallBack cb) {
        // Same shape as getActivityList: tribeId plus a page that is already text, posted to the
        // notice-list resource.
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        param.put("page", page);
        post(getHostUrl(R.string.host_tribe_notice), param ,cb.mCallback);
    }

    /**
     * 部落公告-编辑发布
     * @param tribeId
     * @param title
     * @param content
     * @param push
     * @param cb
     */
    public static void noticeEditorIssue(String tribeId, String title, String content, String push, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        param.put("title", title);
        param.put("content", content);
        // push is forwarded exactly as the caller gives it; nothing here checks or converts its
        // value.
        param.put("push", push);
        post(getHostUrl(R.string.host_notice_editor_issue), param ,cb.mCallback);
    }

    /**
     * 部落-公告-删除
     * @param noticeId
     * @param cb
     */
    public static void delNotice(String noticeId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        // The notice is addressed by noticeId alone, with no tribe id sent.
        param.put("noticeId", noticeId);
        post(getHostUrl(R.string.host_notice_del), param ,cb.mCallback);
    }

    /**
     * 邀请--搜索好友
     * @param keyWord
     * @param page
     * @param tribeId
     * @param cb
     */
    public static void inviteMembers(String keyWord,String page, String tribeId, HttpCallBack cb) {
        // Unlike getTribeMembers, this search takes page as a String and passes it on untouched.
        HashMap<String,String> param = getHashMap();
        param.put("keyWord",keyWord);
        param.put("page",page);
        param.put("tribeId",tribeId);
        post(getHostUrl(R.string.host_invite_members), param ,cb.mCallback);
    }

    /**
     * 部落-申请-入
     * @param tribeId
     * @param message
     * @param cb
     */
    public static void joinTribe(String tribeId, String message, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        param.put("message", message);
        post(getHostUrl(R.string.host_apply_join_tribe), param ,cb.mCallback);
    }

    /**
     * 部落-主页
     * @param tribeId
     * @param cb
     */
    public static void getTribeDetail(String tribeId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        // apiVersion is fixed at "8" for this resource, while the search calls in TribeManager
        // send "6"; callers cannot change it.
        param.put("apiVersion", "8");
        post(getHostUrl(R.string.host_tribe_home), param ,cb.mCallback);
    }

    /**
     * 部落-退出
     * @param tribeId
     * @param cb
     */
    public static void leaveTribe(String tribeId, HttpCallBack cb) {
        Map<String,String> param = getHashMap();
        param.put("tribeId", tribeId);
        // Only the tribe id is sent; the result arrives through cb like every other call.
        post(getHostUrl(R.string.host_leave_tribe), param ,cb.mCallback);
    }

    /**
     * list arrives already as one string, unlike tribeInvite, which serializes a List itself, so
     * the caller must build its format.
     */
    public static void okInvite(String list, String tribeId, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("list",list);
        param.put("tribeId",tribeId);
        post(getHostUrl(R.string.host_ok_invite), param ,cb.mCallback);
    }
    /**
     * Sends desc for the member named by identity.
     */
    public static void setHonor(String identity, String desc, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("identity",identity);
        param.put("desc",desc);
        post(getHostUrl(R.string.host_tribe_set_honor), param ,cb.mCallback);
    }

    /**
     * Posts only the identity of the member concerned.
     */
    public static void setKick(String identity, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("identity",identity);
        post(getHostUrl(R.string.host_tribe_set_kick), param ,cb.mCallback);
    }

    /**
     * content is free text posted together with tribeId to the mass-inform resource.
     */
    public static void inform(String content, String tribeId, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("tribeId",tribeId);
        param.put("content",content);
        post(getHostUrl(R.string.host_mass_inform), param ,cb.mCallback);
    }

    /**
     * Posts only tribeId.
     */
    public static void manageList(String tribeId, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("tribeId",tribeId);
        post(getHostUrl(R.string.host_manage_list), param ,cb.mCallback);
    }

    /**
     * Fetches one notice by noticeId, the same key delNotice uses.
     */
    public static void noticeInfo(String noticeId, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("noticeId",noticeId);
        post(getHostUrl(R.string.host_notice_info), param ,cb.mCallback);
    }

    /**
     * Sends the new nickname for the member named by identity.
     */
    public static void serNick(String identity, String nickname, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("identity",identity);
        param.put("nickname",nickname);
        post(getHostUrl(R.string.host_tribe_set_nick), param ,cb.mCallback);
    }

    /**
     * Only cardId is sent, with no identity.
     */
    public static void deleteCard(String cardId, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("cardId",cardId);
        post(getHostUrl(R.string.host_tribe_delete_card), param ,cb.mCallback);
    }

    /**
     * Posts only the identity of the member concerned.
     */
    public static void setManger(String identity, HttpCallBack cb) {
        HashMap<String,String> param = getHashMap();
        param.put("identity",identity);
        post(getHostUrl(R.string.host_tribe_set_manger), param ,cb.mCallback);
    }
}

/*
 * Turns each screen's data needs into a request returned as an RxJava Observable, in one of two
 * styles. Older calls fill a typed request (usually userid from UserInfo, plus paging fields) and
 * go through BaseHttpRequest.postJson. Others go through FormRequest form posts, or through
 * manager classes that report via HttpCallBack and are wrapped by ManagerRequest or
 * TribeListRequest. Many manager-based methods rebuild the result as a fastjson JSONObject with
 * resultCode and body, then convert it with toJavaObject into the older response class. The legacy
 * item offset `start` becomes a 1-based page as start / VersionValues.pageLimit + 1. getVerifyCode
 * stores a pinToken that forgetPwd later sends, so a code must be requested before the password
 * reset.
 */
package com.alnerio.apps.qualitydev.http;

import com.alnerio.apps.qualitydev.component.toast.ListUtils;
import com.alnerio.apps.qualitydev.http.entity.activity.activity01.Activity01Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity01.Activity01Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity03.Activity03Response;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.manager.ActivityManager;
import com.alnerio.apps.qualitydev.quality.activity.model.newversion.Category;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe01.Tribe01Request;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe01.Tribe01Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Request;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe03.Tribe03Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe12.Tribe12Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe13.Tribe13Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe14.Tribe14Request;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe14.Tribe14Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe18.Tribe18Request;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe18.Tribe18Response;
import com.alnerio.apps.qualitydev.quality.mine.tribe.http.MineTribeManager;
import com.alnerio.apps.qualitydev.quality.tribe.model.TribeItem;
import com.alnerio.apps.qualitydev.quality.tribe.model.manager.TribeManager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;
import com.alnerio.apps.qualitydev.component.http.SmsCodeResult;
import com.alnerio.apps.qualitydev.component.http.bean.HttpResponse;
import com.alnerio.apps.qualitydev.component.http.bean.PageList;
import com.alnerio.apps.qualitydev.component.parser.model.ComponentMark;
import com.alnerio.apps.qualitydev.component.parser.model.b.ParserApi;
import com.alnerio.apps.qualitydev.http.entity.activity.activity18.Activity18Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity04.Activity04Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity05.Activity05Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity05.Activity05Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity19.Activity19Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity23.Activity23Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity23.Activity23Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity24.Activity24Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity24.Activity24Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity20.Activity20Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity38.Activity38Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity07.Activity07Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity08.Activity08Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity09.Activity09Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity10.Activity10Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity11.Activity11Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity12.Activity12Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity12.Activity12Response;
import com.alnerio.apps.qualitydev.http.entity.activity.activity27.Activity27Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Request;
import com.alnerio.apps.qualitydev.http.entity.activity.activity28.Activity28Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice02.Advice02Request;
import com.alnerio.apps.qualitydev.http.entity.advice.advice02.Advice02Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Request;
import com.alnerio.apps.qualitydev.http.entity.advice.advice06.Advice06Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice15.Advice15Request;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Request;
import com.alnerio.apps.qualitydev.http.entity.advice.advice16.Advice16Response;
import com.alnerio.apps.qualitydev.http.entity.advice.advice17.Advice17Request;
import com.alnerio.apps.qualitydev.http.entity.advice.advice17.Advice17Response;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.base.PageRequest;
import com.alnerio.apps.qualitydev.http.entity.basic.Catalog;
import com.alnerio.apps.qualitydev.http.entity.basic.basic06.Basic06Response;
import com.alnerio.apps.qualitydev.http.entity.basic.basic10.Basic10Request;
import com.alnerio.apps.qualitydev.http.entity.basic.basic10.Basic10Response;
import com.alnerio.apps.qualitydev.http.entity.common.Label;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.sys.sys04.Sys04Request;
import com.alnerio.apps.qualitydev.http.entity.sys.sys04.Sys04Response;
import com.alnerio.apps.qualitydev.http.entity.sys.sys05.Sys05Request;
import com.alnerio.apps.qualitydev.http.entity.sys.sys05.Sys05Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe08.Tribe08Request;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe16.Tribe16Response;
import com.alnerio.apps.qualitydev.http.entity.tribe.tribe20.Tribe20Request;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Request;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Response;
import com.alnerio.apps.qualitydev.http.entity.user.user13.User13Request;
import com.alnerio.apps.qualitydev.http.entity.user.user13.User13Response;
import com.alnerio.apps.qualitydev.http.entity.user.user08.User08Request;
import com.alnerio.apps.qualitydev.http.entity.user.user03.User03Request;
import com.alnerio.apps.qualitydev.http.entity.user.user04.User04Request;
import com.alnerio.apps.qualitydev.http.entity.user.user04.User04Response;
import com.alnerio.apps.qualitydev.http.entity.user.user06.User06Response;
import com.alnerio.apps.qualitydev.quality.homepage.model.DreamCard;
import com.alnerio.apps.qualitydev.quality.homepage.model.DreamCardList;
import com.alnerio.apps.qualitydev.quality.homepage.model.DrawDream;
import com.alnerio.apps.qualitydev.quality.homepage.model.HotDreamsList;
import com.alnerio.apps.qualitydev.quality.activity.http.ActivityHttpRequest;
import com.alnerio.apps.qualitydev.quality.activity.model.activity14.Activity14Response;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user11.User11Request;
import com.alnerio.apps.qualitydev.quality.discover.http.FoundHttpManager;
import com.alnerio.apps.qualitydev.quality.discover.model.InfoList;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;
import com.alnerio.apps.qualitydev.quality.schedule.model.manager.ScheduleManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 请求方法
 */

public class HttpRequest extends BaseHttpRequest {

	/**
	 * Single-result upload. distinct() drops any pack equal to one already emitted.
	 */
	public static Observable<UploadPack> newUploadPick(File file){
		return newUpload(file).distinct();
	}

	/**
	 * Upload with progress: percent packs, then 100, then the image pack. distinct() drops any
	 * pack equal to one already emitted.
	 */
	public static Observable<UploadPack> uploadPic(File file){
		return upload(file).distinct();
	}

	/**
	 * 下载文件
	 * @param objectKey 服务器上的key
	 * @param path 本地路径
	 * @return 返回一个整数, 表示下载的百分比
     */
	public static Observable<Integer> downloadFile(String objectKey, String path){
		// Progress reaches the caller at most once per second because of the throttle inside
		// download.
		return BaseHttpRequest.download(objectKey, path);
	}

	/** 最近一次发短信验证码得到的 pinToken，找回密码时随验证码一起发出 */
	private static String smsPinToken;

	/**
	 * 发短信验证码，与找回密码页同一请求（host_send_sms_code）
	 * @param type 短信类型
	 */
	public static Observable<BaseResponse<SmsCodeResult>> getVerifyCode(String userid, String phone, String type) {
		// Only phone and type are added to the parameter map; userid is not sent.
		Map<String, String> params = FormRequest.params();
		params.put("phoneNum", phone);
		params.put("type", type);
		// The empty anonymous TypeReference subclass keeps SmsCodeResult as a runtime generic
		// type, so the reply body can be parsed into it. The same pattern appears at every
		// FormRequest and HttpCallBack call below.
		return FormRequest.post(R.string.host_send_sms_code, params, new TypeReference<SmsCodeResult>() {
		}).doOnNext(new rx.functions.Action1<BaseResponse<SmsCodeResult>>() {
			@Override
			public void call(BaseResponse<SmsCodeResult> response) {
				// A reply without a body leaves the earlier token in place for forgetPwd.
				if (response.getBody() != null) {
					smsPinToken = response.getBody().getPinToken();
				}
			}
		});
	}

	/**
	 * 找回密码，与找回密码页同一请求（host_find_password）
	 * @param pwd 已加密的新密码
	 */
	public static Observable<BaseResponse<Object>> forgetPwd(String phone, String verifyCode, String pwd) {
		Map<String, String> params = FormRequest.params();
		params.put("phoneNum", phone);
		params.put("pwd", pwd);
		// Sends whatever the last getVerifyCode stored. This is null if no code has been requested
		// since the class was loaded.
		params.put("pinToken", smsPinToken);
		params.put("smCode", verifyCode);
		return FormRequest.post(R.string.host_find_password, params, new TypeReference<Object>() {
		});
	}

	/**
	 * 推荐的梦想，与写梦想卡页同一请求（host_user_hot_dream）
	 */
	public static Observable<BaseResponse<HotDreamsList>> getDreamReconmentsList(String start) {
		return FormRequest.post(R.string.host_user_hot_dream, FormRequest.params(), new TypeReference<HotDreamsList>() {
		});
	}

	/**
	 * 写一张梦想卡，得到它的编号；与写梦想卡页同一请求（host_user_dream_add）
	 */
	public static Observable<BaseResponse<DrawDream>> getDreamId(String content) {
		Map<String, String> params = FormRequest.params();
		params.put("content", content);
		// The reply's DrawDream carries the new card's id, which setDreamKeywords then takes as
		// dreamid.
		return FormRequest.post(R.string.host_user_dream_add, params, new TypeReference<DrawDream>() {
		});
	}

	/**
	 * 梦想卡的关键字
	 */
	public static Observable<BaseResponse> setDreamKeywords(String dreamid, List<User03Request.KeyWords> keywords) {
		// Like every postJson call, this produces an empty Observable when no token is stored, and
		// errors end quietly after a toast.
		User03Request request = new User03Request();
		request.setUserid(UserInfo.getId());
		request.setDreamid(dreamid);
		request.setKeyword_list(keywords);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 梦想关键字列表
	 */
	public static Observable<User04Response> getKeywordsList(String pagesize, String start) {
		// This method takes (pagesize, start) while postPage takes (start, pagesize); the
		// arguments are passed in the matching positions.
		return postPage(new User04Request(), start, pagesize, User04Response.class);
	}

	/**
	 * 当前用户的一页：用户编号、分页开始和每页条数
	 */
	private static <T extends BaseResponse> Observable<T> postPage(PageRequest request, String start, String pagesize, Class<T> type) {
		// Works for any PageRequest subclass. It fills the current user's id, offset and page
		// size, and posts through postJson.
		request.setUserid(UserInfo.getId());
		request.setStart(start);
		request.setPagesize(pagesize);
		return postJson(request, type);
	}

	/**
	 * 我的梦想卡，个人主页梦想页的同一请求（host_user_tab，type 3）
	 * @param start 分页开始
	 */
	public static Observable<User06Response> getDreamCardList(String start, String pagesize) {
		Map<String, String> params = FormRequest.params();
		params.put("type", "3");
		// Turns the item offset into a 1-based page. With a pageLimit of 10, "0" gives page 1 and
		// "20" gives page 3. A non-numeric start throws NumberFormatException right away, before
		// any Observable exists.
		params.put("page", String.valueOf(Integer.parseInt(start) / VersionValues.pageLimit + 1));
		params.put("userId", UserInfo.getId());
		params.put("apiVersion", "6");
		return FormRequest.post(R.string.host_user_tab, params, new TypeReference<DreamCardList>() {
		}).map(new Func1<BaseResponse<DreamCardList>, User06Response>() {
			@Override
			public User06Response call(BaseResponse<DreamCardList> cards) {
				JSONArray dreams = new JSONArray();
				if (cards.getBody() != null) {
					for (DreamCard card : cards.getBody().getList()) {
						JSONObject dream = new JSONObject();
						dream.put("id", card.getDreamId());
						dream.put("content", card.getContent());
						dream.put("createdate", card.getTime());
						dreams.add(dream);
					}
				}
				JSONObject body = new JSONObject();
				body.put("dream_list", dreams);
				JSONObject response = new JSONObject();
				response.put("resultCode", cards.getResultCode());
				response.put("resultMessage", cards.getResultMessage());
				response.put("body", body);
				// fastjson binds by property name, so these keys must match the property names in
				// User06Response and its body class.
				return response.toJavaObject(User06Response.class);
			}
		});
	}

	/**
	 * 我的特别成就
	 */
	public static Observable<Activity24Response> getSpecialAchieve() {
		Activity24Request request = new Activity24Request();
		request.setUserid(UserInfo.getId());
		return postJson(request, Activity24Response.class);
	}

	/**
	 * 我的成长记录（参加过的活动）
	 * @param start 分页开始
	 */
	public static Observable<Activity23Response> getArchieveList(String start) {
		// Uses the fixed page size VersionValues.pageLimitText.
		return postPage(new Activity23Request(), start, VersionValues.pageLimitText, Activity23Response.class);
	}

	/**
	 * 我报名的活动，日程页“我的报名”的同一请求
	 */
	public static Observable<Activity19Response> getSignUpActivities(String start) {
		return scheduleActivities("1", start, Activity19Response.class);
	}

	/**
	 * 我关注的活动，日程页“我的关注”的同一请求
	 */
	public static Observable<Activity20Response> getAttentionActivities(String start) {
		return scheduleActivities("2", start, Activity20Response.class);
	}

	/**
	 * 我发起的活动，日程页“我的发起”的同一请求
	 */
	public static Observable<Activity38Response> getLaunchActivities(String start) {
		return scheduleActivities("3", start, Activity38Response.class);
	}

	/**
	 * 日程的一页活动转为旧版活动列表的响应（activity_list）
	 */
	private static <T> Observable<T> scheduleActivities(String type, String start, final Class<T> responseType) {
		// Fetches a schedule page and reshapes each entry into the older activity fields. The
		// single image URL is wrapped as a one-element image_list. Because responseType is a
		// parameter, one mapper serves the sign-up, attention and launched lists. The resultCode
		// copied here is the "0" that getScheduleList sets, and resultMessage is null.
		return getScheduleList(type, start).map(new Func1<Activity18Response, T>() {
			@Override
			public T call(Activity18Response schedules) {
				JSONArray activities = new JSONArray();
				if (schedules.getBody() != null) {
					for (Activity18Response.Schedule schedule : schedules.getBody().getList()) {
						JSONObject activity = new JSONObject();
						activity.put("id", schedule.getId());
						activity.put("name", schedule.getName());
						activity.put("catalogname2", schedule.getCatalogText());
						activity.put("startdate", schedule.getDateText());
						activity.put("address", schedule.getLocationText());
						activity.put("status", schedule.getStatusText());
						// The older shape expects a list of images, so the one URL becomes
						// [{"url": ...}].
						JSONObject image = new JSONObject();
						image.put("url", schedule.getImageUrl());
						JSONArray images = new JSONArray();
						images.add(image);
						activity.put("image_list", images);
						activities.add(activity);
					}
				}
				JSONObject body = new JSONObject();
				body.put("activity_list", activities);
				JSONObject response = new JSONObject();
				response.put("resultCode", schedules.getResultCode());
				response.put("resultMessage", schedules.getResultMessage());
				response.put("body", body);
				return response.toJavaObject(responseType);
			}
		});
	}

	/**
	 * 关注与取消关注的方法
	 * @param friendid 添加好友时 的id
     */
	public static Observable<BaseResponse> AddOrDeleteFriend(String friendid){
		// userid is always the logged-in user, and friendid is the person acted on.
		User11Request request = new User11Request();
		request.setUserid(UserInfo.getId());
		request.setFriendid(friendid);
		return postJson(request,BaseResponse.class);

	}
	/**
	 * 获取粉丝列表
	 * @param hostuserid 当前查看人的id
	 * @param start 分页开始
     */
	public static Observable<User13Response> getFansList(String hostuserid,String start){
		// userid is the viewer, and hostuserid is whose fan list is shown; they differ when
		// viewing someone else's page.
		User13Request request = new User13Request();
		request.setUserid(UserInfo.getId());
		request.setHostuserid(hostuserid);
		request.setStart(start);
		request.setPagesize(VersionValues.pageLimitText);
		return postJson(request,User13Response.class);
	}
	/**
	 * 获取关注列表
	 * @param hostuserid 当前查看人的id
	 * @param start 分页开始
	 */
	public static Observable<User12Response> getAttentionList(String hostuserid,String start){
		// Same viewer/host pairing as getFansList, but for the people the host follows.
		User12Request request = new User12Request();
		request.setUserid(UserInfo.getId());
		request.setHostuserid(hostuserid);
		request.setStart(start);
		request.setPagesize(VersionValues.pageLimitText);
		return postJson(request,User12Response.class);
	}

	/**
	 * 评论列表
	 * @param roleflag 角色标识
	 * @param roottype 评论所属对象的类型 activity、snapshot、dreamcard
	 * @param rootid 评论所属对象的id
	 */
	public static Observable<Advice16Response> getCommentList(String userid, String start, String roleflag,
			String roottype, String rootid) {
		// Uses the default page size VersionValues.pageLimitText.
		return getCommentList(userid, start, roleflag, roottype, rootid, VersionValues.pageLimitText);
	}

	public static Observable<Advice16Response> getCommentList(String userid, String start, String roleflag,
			String roottype, String rootid, String pagesize) {
		// Unlike most calls here, userid comes from the caller instead of UserInfo.
		Advice16Request request = new Advice16Request();
		request.setUserid(userid);
		request.setStart(start);
		request.setPagesize(pagesize);
		request.setRoleflag(roleflag);
		request.setRoottype(roottype);
		request.setRootid(rootid);
		return postJson(request, Advice16Response.class);
	}

	/**
	 * 一条评论下的全部回复
	 */
	public static Observable<Advice17Response> getOtherComment(String roleflag, String roottype, String rootid, String start) {
		Advice17Request request = new Advice17Request();
		request.setUserid(UserInfo.getId());
		request.setRoleflag(roleflag);
		request.setRoottype(roottype);
		request.setRootid(rootid);
		request.setStart(start);
		request.setPagesize(VersionValues.pageLimitText);
		return postJson(request, Advice17Response.class);
	}

	/**
	 * 点赞与取消点赞
	 * @param like true 点赞, false 取消
	 */
	public static Observable<BaseResponse> setLike(String type, String refid, boolean like) {
		Advice15Request request = new Advice15Request();
		request.setUserid(UserInfo.getId());
		request.setType(type);
		request.setRefid(refid);
		// like true sends "1" and false sends "0".
		request.setLikeflag(like ? "1" : "0");
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 评价学生或自评
	 * @param targettype 1 评学生, 2 自评
	 * @param refid 活动
	 * @param score 星数
	 */
	public static Observable<Advice02Response> evaluate(String targettype, String targetid, String refid, String content,
			String userid, String score, List<Advice02Request.Attachment> attachmentList) {
		Advice02Request request = new Advice02Request();
		request.setTargettype(targettype);
		request.setTargetid(targetid);
		request.setRefid(refid);
		request.setContent(content);
		// userid is supplied by the caller rather than read from UserInfo.
		request.setUserid(userid);
		request.setScore(score);
		request.setAttachment_list(attachmentList);
		return postJson(request, Advice02Response.class);
	}

	/**
	 * 助手消息列表
	 * @param type 消息类型前缀 020 活动，030 部落
	 * @param start 分页开始
	 */
	public static Observable<Advice06Response> getHelperMessages(String type, String start) {
		Advice06Request request = new Advice06Request();
		request.setUserid(UserInfo.getId());
		request.setType(type);
		request.setStart(start);
		request.setPagesize(VersionValues.pageLimitText);
		return postJson(request, Advice06Response.class);
	}

	/**
	 * 审批入部申请
	 * @param applicantid 申请人
	 * @param tribeid 部落
	 * @param optype 1 同意, 2 拒绝
	 */
	public static Observable<BaseResponse> handleTribeApplication(String applicantid, String tribeid, String optype) {
		Tribe20Request request = new Tribe20Request();
		request.setUserid(UserInfo.getId());
		request.setApplicantid(applicantid);
		request.setTribeid(tribeid);
		request.setOptype(optype);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 修改用户资料，null 的字段不改
	 */
	public static Observable<BaseResponse> modifyProfile(String userid, String logopath, String nickname,
			String personalsign, String birthday, String provinceareaid, String cityareaid, String email, String qq,
			String wechat, String displayname, String dreamvisiablelevel, String pushbits, String idimage) {
		// Each argument is set as given. fastjson leaves null fields out of the JSON by default,
		// and that is how unchanged fields are omitted from the request.
		User08Request request = new User08Request();
		request.setUserid(userid);
		request.setLogopath(logopath);
		request.setNickname(nickname);
		request.setPersonalsign(personalsign);
		request.setBirthday(birthday);
		request.setProvinceareaid(provinceareaid);
		request.setCityareaid(cityareaid);
		request.setEmail(email);
		request.setQq(qq);
		request.setWechat(wechat);
		request.setDisplayname(displayname);
		request.setDreamvisiablelevel(dreamvisiablelevel);
		request.setPushbits(pushbits);
		request.setIdimage(idimage);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 日程列表，与日程页同一请求（ScheduleManager.getScheduleList）
	 * @param type 0 全部，1 我的报名，2 我的关注，3 我的发起
	 * @param start 分页开始
	 */
	public static Observable<Activity18Response> getScheduleList(final String type, String start) {
		// The page is computed once, at call time. With a pageLimit of 10, start "20" gives page
		// 3.
		final int page = Integer.parseInt(start) / VersionValues.pageLimit + 1;
		return Observable.create(new ManagerRequest<PageList<Activity18Response.Schedule>>(
				new TypeReference<PageList<Activity18Response.Schedule>>() {
				}) {
			@Override
			void post(HttpCallBack<PageList<Activity18Response.Schedule>> callback) {
				ScheduleManager.getScheduleList(type, page, callback);
			}
		}).map(new Func1<PageList<Activity18Response.Schedule>, Activity18Response>() {
			// Wraps the manager's PageList in an Activity18Response with resultCode "0" and no
			// message, so postJson-style callers can read it as a success.
			@Override
			public Activity18Response call(PageList<Activity18Response.Schedule> schedules) {
				Activity18Response response = new Activity18Response();
				response.setResultCode("0");
				response.setBody(schedules);
				return response;
			}
		});
	}

	/**
	 * 校方给一个人补签：就是 ActivityHttpRequest 的补签（activity17），不指定签到
	 */
	public static Observable<BaseResponse> fixCheckIn(String activityid, String userid) {
		return ActivityHttpRequest.fixCheckIn(activityid, userid, null);
	}

	/**
	 * 活动签到名单的一页：就是 ActivityHttpRequest 的签到名单（activity14），不分签到、不筛选
	 */
	public static Observable<Activity14Response> getCheckInList(String start, String activityid) {
		return ActivityHttpRequest.getCheckInList(start, activityid, null, null, null);
	}

	/**
	 * 省份列表
	 */
	public static Observable<Sys04Response> getProvinceList() {
		Sys04Request request = new Sys04Request();
		request.setUserid(UserInfo.getId());
		return postJson(request, Sys04Response.class);
	}

	/**
	 * 省份下的城市列表
	 */
	public static Observable<Sys05Response> getCityList(String provinceid) {
		Sys05Request request = new Sys05Request();
		request.setUserid(UserInfo.getId());
		request.setProvinceid(provinceid);
		return postJson(request, Sys05Response.class);
	}

	/**
	 * 活动详情（activity04）
	 */
	public static Observable<Activity04Response> getActivityDetail(String userid, String activityid) {
		Activity04Request request = new Activity04Request();
		request.setUserid(userid);
		request.setActivityid(activityid);
		return postJson(request, Activity04Response.class);
	}

	/**
	 * 活动的图文内容（activity05）
	 */
	public static Observable<Activity05Response> getActivityContent(String activityid) {
		Activity05Request request = new Activity05Request();
		request.setActivityid(activityid);
		return postJson(request, Activity05Response.class);
	}

	/**
	 * 通知列表，与消息中心同一请求（FoundHttpManager.getInfoList，全部消息）
	 * @param page 第几页，从 0 开始
	 */
	public static Observable<InfoList> getNotifications(final int page) {
		// The caller's 0-based page becomes the manager's 1-based page: page 0 is sent as 1.
		return Observable.create(new ManagerRequest<InfoList>(new TypeReference<InfoList>() {
		}) {
			@Override
			void post(HttpCallBack<InfoList> callback) {
				FoundHttpManager.getInfoList(page + 1, "0", callback);
			}
		});
	}

	/**
	 * 当前版本的 Manager 请求（HttpCallBack）的结果：成功时发出其数据，失败时由 HttpCallBack 提示；请求结束即完成
	 */
	private static abstract class ManagerRequest<T> implements Observable.OnSubscribe<T> {

		/**
		 * Handed to HttpCallBack so the reply can be parsed into T. The anonymous TypeReference at
		 * each call site keeps T's generic arguments at runtime.
		 */
		private final TypeReference<T> type;

		ManagerRequest(TypeReference<T> type) {
			this.type = type;
		}

		/**
		 * Each subclass calls one manager method with the callback it is given.
		 */
		abstract void post(HttpCallBack<T> callback);

		@Override
		public void call(final Subscriber<? super T> subscriber) {
			// Only onResponse and onFinish are overridden, so this subscriber never receives
			// onError. Failures go through HttpCallBack's own handling, and downstream map
			// functions only see data that onResponse delivered.
			post(new HttpCallBack<T>(type) {
				@Override
				public void onResponse(HttpResponse<T> result) {
					subscriber.onNext(result.getData());
				}

				@Override
				public void onFinish() {
					subscriber.onCompleted();
				}
			});
		}
	}

	/**
	 * 修改活动资料（activity10），null 的字段不改
	 */
	public static Observable<BaseResponse> updateActivityProfile(String activityid, String name, String promotioncopy,
			String text, String hostpart, String joinstartdate, String joinenddate, String joinrange, String joinmaxnum,
			String joinway, String address, String jointip, String startdate, String enddate, String assistpart) {
		// As in modifyProfile, null arguments are left out of the JSON by fastjson's default.
		Activity10Request request = new Activity10Request();
		request.setUserid(UserInfo.getId());
		request.setActivityid(activityid);
		request.setName(name);
		request.setPromotioncopy(promotioncopy);
		request.setText(text);
		request.setHostpart(hostpart);
		request.setJoinstartdate(joinstartdate);
		request.setJoinenddate(joinenddate);
		request.setJoinrange(joinrange);
		request.setJoinmaxnum(joinmaxnum);
		request.setJoinway(joinway);
		request.setAddress(address);
		request.setJointip(jointip);
		request.setStartdate(startdate);
		request.setEnddate(enddate);
		request.setAssistpart(assistpart);
		// userid here always comes from UserInfo, unlike modifyProfile where the caller passes it.
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 修改活动标签（activity08）
	 */
	public static Observable<BaseResponse> UpdateActivityLabel(String activityid, List<Activity08Request.Label> labels) {
		Activity08Request request = new Activity08Request();
		request.setUserid(UserInfo.getId());
		request.setActivityid(activityid);
		request.setLabel_list(labels);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 添加自定义标签（basic10），返回新标签的编号
	 */
	public static Observable<Basic10Response> addCustomLabel(String name) {
		Basic10Request request = new Basic10Request();
		request.setUserid(UserInfo.getId());
		request.setName(name);
		return postJson(request, Basic10Response.class);
	}

	/**
	 * 活动的成就清单（activity28）
	 */
	public static Observable<Activity28Response> getActivityAchieveList(String activityid) {
		Activity28Request request = new Activity28Request();
		request.setUserid(UserInfo.getId());
		request.setActivityid(activityid);
		return postJson(request, Activity28Response.class);
	}

	/**
	 * 修改活动的成就清单（activity07）
	 */
	public static Observable<BaseResponse> updateActivityAchieve(String activityid, List<Activity07Request.Achieve> achieves) {
		Activity07Request request = new Activity07Request();
		request.setUserid(UserInfo.getId());
		request.setActivityid(activityid);
		request.setAchieve_list(achieves);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 活动的报名名单（activity11）
	 * @param status null 已报名，"1" 已中签
	 */
	public static Observable<Activity11Response> getSignUpList(String start, String activityid, String status) {
		Activity11Request request = new Activity11Request();
		request.setUserid(UserInfo.getId());
		request.setActivityid(activityid);
		request.setStart(start);
		// With status null, the field is omitted from the JSON.
		request.setStatus(status);
		return postJson(request, Activity11Response.class);
	}

	/**
	 * 一个报名的留言和附件（activity12）
	 */
	public static Observable<Activity12Response> getSignUpAttachment(String joinid) {
		Activity12Request request = new Activity12Request();
		request.setJoinid(joinid);
		return postJson(request, Activity12Response.class);
	}

	/**
	 * 改变活动的状态（activity09）
	 * @param optype 1 开始报名，2 开始活动，3 取消活动，4 结束报名，5 结束活动
	 */
	public static Observable<BaseResponse> changeActivityStatus(String activityid, String optype) {
		Activity09Request request = new Activity09Request();
		request.setUserid(UserInfo.getId());
		request.setActivityid(activityid);
		request.setOptype(optype);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 发布活动（activity27）
	 */
	public static Observable<BaseResponse> releaseActivity(String tribeid, String name, String promotioncopy,
			String hostpart, String assistpart, String catalogid1, String catalogid2, String joinstartdate,
			String joinenddate, String joinrange, String joinmaxnum, String joinway, String address, String startdate,
			String enddate, String text, String schoolid, String collegeid, List<Activity27Request.Label> labels,
			List<Activity27Request.Attachment> attachments, List<Activity27Request.LogoPath> logopaths) {
		Activity27Request request = new Activity27Request();
		request.setUserid(UserInfo.getId());
		request.setTribeid(tribeid);
		request.setName(name);
		request.setPromotioncopy(promotioncopy);
		request.setHostpart(hostpart);
		request.setAssistpart(assistpart);
		request.setCatalogid1(catalogid1);
		request.setCatalogid2(catalogid2);
		request.setJoinstartdate(joinstartdate);
		request.setJoinenddate(joinenddate);
		request.setJoinrange(joinrange);
		request.setJoinmaxnum(joinmaxnum);
		request.setJoinway(joinway);
		request.setAddress(address);
		request.setStartdate(startdate);
		request.setEnddate(enddate);
		request.setText(text);
		request.setSchoolid(schoolid);
		request.setCollegeid(collegeid);
		request.setLabel_list(labels);
		request.setAttachment_list(attachments);
		request.setLogopath_list(logopaths);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 活动可选的标签：就是发布活动选标签的请求（ParserApi.markPublished），每个标签的选中与否记为 choiceflag "1"/"0"
	 */
	public static Observable<List<Label>> getActivityLabelList(String start, String pagesize, String catalogid) {
		// Unlike ManagerRequest, this forwards failures. onFailure first keeps HttpCallBack's
		// default handling through super, then sends onError with the reply message wrapped in an
		// IOException.
		return Observable.create(new Observable.OnSubscribe<List<Label>>() {
			@Override
			public void call(final Subscriber<? super List<Label>> subscriber) {
				ParserApi.markPublished(new HttpCallBack<PageList<ComponentMark.SelectedItem>>(
						new TypeReference<PageList<ComponentMark.SelectedItem>>() {
						}) {
					@Override
					public void onResponse(HttpResponse<PageList<ComponentMark.SelectedItem>> result) {
						List<Label> labels = new ArrayList<>();
						// Null data or a null list gives an empty label list rather than an error.
						if (result.getData() != null && result.getData().getList() != null) {
							for (ComponentMark.SelectedItem item : result.getData().getList()) {
								Label label = new Label();
								label.id = item.getId();
								label.name = item.getLabelname();
								label.choiceflag = item.isState() ? "1" : "0";
								labels.add(label);
							}
						}
						subscriber.onNext(labels);
					}

					@Override
					public void onFailure(HttpResponse<PageList<ComponentMark.SelectedItem>> result) {
						super.onFailure(result);
						subscriber.onError(new IOException(result.getMsg()));
					}

					@Override
					public void onFinish() {
						// Completion comes from onFinish. After an onError, RxJava's safe
						// subscriber wrapper ignores this call.
						subscriber.onCompleted();
					}
				});
			}
		});
	}

	/**
	 * 部落的标签：与活动标签同一标签库，当前发布表单的标签请求（getActivityLabelList）
	 */
	public static Observable<List<Label>> getTribeLabels(String start, String pagesize, String catalogid) {
		return getActivityLabelList(start, pagesize, catalogid);
	}

	/**
	 * 创建的部落，与"我的部落"同一请求（MineTribeManager.getTribeContentList，我管理的）
	 * @param start 分页开始
	 */
	public static Observable<Tribe12Response> getCreatTribeList(String start) {
		return mineTribes("1", start, Tribe12Response.class);
	}

	/**
	 * 加入的部落，与"我的部落"同一请求（MineTribeManager.getTribeContentList，我加入的）
	 * @param start 分页开始
	 */
	public static Observable<Tribe13Response> getJoinTribeList(String start) {
		return mineTribes("0", start, Tribe13Response.class);
	}

	/**
	 * 可以主办活动的部落（tribe16），与"我的部落"同一请求（MineTribeManager.getTribeContentList，我管理的）
	 * @param start 分页开始
	 */
	public static Observable<Tribe16Response> getHostTribeList(String start) {
		// The request is the same as getCreatTribeList's; only the response class that
		// TribeListMapper builds differs.
		return mineTribes("1", start, Tribe16Response.class);
	}

	/**
	 * key "1" lists tribes the user manages and "0" those the user joined. The page is computed at
	 * call time from start, and the result is reshaped by TribeListMapper into type.
	 */
	private static <R extends BaseResponse> Observable<R> mineTribes(final String key, String start, Class<R> type) {
		final int page = Integer.parseInt(start) / VersionValues.pageLimit + 1;
		return Observable.create(new TribeListRequest() {
			@Override
			void post(HttpCallBack<PageList<TribeItem>> callback) {
				MineTribeManager.getTribeContentList(page, key, callback);
			}
		}).map(new TribeListMapper<>(type));
	}

	/**
	 * 部落列表，与校园部落页同一请求（TribeManager.getTribeList）：按名称关键字和分类查找
	 * @param start 分页开始
	 * @param catalogs 分类，null 为全部
	 */
	public static Observable<Tribe03Response> getTribeList(String start, String userid, String schoolid, String keyword,
			List<Tribe03Request.Catalog> catalogs, String hotflag) {
		final int page = Integer.parseInt(start) / VersionValues.pageLimit + 1;
		// A null keyword is sent as an empty string.
		final String name = keyword == null ? "" : keyword;
		JSONArray picked = new JSONArray();
		for (Tribe03Request.Catalog catalog : ListUtils.emptyIfNull(catalogs)) {
			picked.add(new JSONObject().fluentPut("key", catalog.id));
		}
		// Builds the filter as JSON of the form [{"key":"category","list":[{"key":<id>},…]}], with
		// one inner entry per catalog. Null or empty catalogs give "list":[].
		final String keyList = new JSONArray().fluentAdd(new JSONObject().fluentPut("key", "category").fluentPut("list", picked)).toJSONString();
		return Observable.create(new TribeListRequest() {
			@Override
			void post(HttpCallBack<PageList<TribeItem>> callback) {
				TribeManager.getTribeList(name, keyList, String.valueOf(page), callback);
			}
		}).map(new TribeListMapper<>(Tribe03Response.class));
	}

	/**
	 * 按名称关键字查找活动，与校园活动页同一请求（ActivityManager.getActivityList）
	 * @param start 分页开始
	 */
	public static Observable<Activity03Response> getActivityList(String start, final String keyword) {
		return getActivityList(start, keyword, null);
	}

	/**
	 * 按名称关键字和分类查找活动（分类是校园活动页筛选的"catalog"一项）
	 * @param catalogs 分类，null 为全部
	 */
	public static Observable<Activity03Response> getActivityList(String start, final String keyword,
			List<Activity03Request.Catalog> catalogs) {
		final int page = Integer.parseInt(start) / VersionValues.pageLimit + 1;
		JSONArray picked = new JSONArray();
		for (Activity03Request.Catalog catalog : ListUtils.emptyIfNull(catalogs)) {
			picked.add(new JSONObject().fluentPut("key", catalog.id));
		}
		// Same filter shape as getTribeList, but the group key is "catalog".
		final String keyList = new JSONArray().fluentAdd(new JSONObject().fluentPut("key", "catalog").fluentPut("list", picked)).toJSONString();
		return Observable.create(new ManagerRequest<PageList<com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem>>(
				new TypeReference<PageList<com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem>>() {
		}) {
			@Override
			void post(HttpCallBack<PageList<com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem>> callback) {
				ActivityManager.getActivityList(keyword == null ? "" : keyword, keyList, String.valueOf(page), callback);
			}
		}).map(new Func1<PageList<com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem>, Activity03Response>() {
			@Override
			public Activity03Response call(PageList<com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem> list) {
				JSONArray activities = new JSONArray();
				// A null item list gives an empty activity_list. resultCode is always "0" and no
				// message is set.
				for (com.alnerio.apps.qualitydev.quality.activity.model.newversion.ActivityItem item : ListUtils.emptyIfNull(list.getList())) {
					activities.add(new JSONObject().fluentPut("id", item.getId()).fluentPut("name", item.getName())
							.fluentPut("catalogname2", item.getCatalogText()).fluentPut("status", item.getStatusText())
							.fluentPut("startdate", item.getDateText()).fluentPut("address", item.getLocationText())
							.fluentPut("tribelogopath", item.getGroupIcon()));
				}
				return new JSONObject().fluentPut("resultCode", "0")
						.fluentPut("body", new JSONObject().fluentPut("activity_list", activities)).toJavaObject(Activity03Response.class);
			}
		});
	}

	/**
	 * 部落分类，与校园部落页的分类筛选同一请求（TribeManager.getTribeSearchList）
	 */
	public static Observable<Basic06Response> getTribeCatalogs(String userid, String tribeauthlevel, String type) {
		// If the manager call finishes without a result, ManagerRequest completes empty and
		// defaultIfEmpty substitutes CatalogMapper.failed(): resultCode "1" and an empty
		// catalog_list. That way subscribers still receive an item when nothing came back.
		return Observable.create(new ManagerRequest<PageList<Category>>(new TypeReference<PageList<Category>>() {
		}) {
			@Override
			void post(HttpCallBack<PageList<Category>> callback) {
				TribeManager.getTribeSearchList(callback);
			}
		}).map(new CatalogMapper()).defaultIfEmpty(CatalogMapper.failed());
	}

	/**
	 * 活动分类，与校园活动页的筛选同一请求（ActivityManager.getActivitySearchList）
	 */
	public static Observable<Basic06Response> getActivityCatalogs(String userid, String tribeauthlevel, String type) {
		// Same flow and fallback as getTribeCatalogs, but using ActivityManager's search list.
		return Observable.create(new ManagerRequest<PageList<Category>>(new TypeReference<PageList<Category>>() {
		}) {
			@Override
			void post(HttpCallBack<PageList<Category>> callback) {
				ActivityManager.getActivitySearchList(callback);
			}
		}).map(new CatalogMapper()).defaultIfEmpty(CatalogMapper.failed());
	}

	/**
	 * 筛选的第一项（分类）的取值变成 catalog_list：key 为 id，title 为名称；"全部"（空 key）不是分类
	 */
	private static class CatalogMapper implements Func1<PageList<Category>, Basic06Response> {

		/** 请求失败（原因已由请求提示）：没有分类 */
		static Basic06Response failed() {
			// Built through a JSONObject and toJavaObject, so the shape matches what a server
			// reply would parse into.
			return new JSONObject().fluentPut("resultCode", "1")
					.fluentPut("body", new JSONObject().fluentPut("catalog_list", new JSONArray())).toJavaObject(Basic06Response.class);
		}

		@Override
		public Basic06Response call(PageList<Category> sieves) {
			List<Catalog> catalogs = new ArrayList<>();
			List<Category> list = ListUtils.emptyIfNull(sieves.getList());
			// Only the first filter group is read, and its children become catalogs. An empty
			// outer list loops over itself and adds nothing. For example, a first group with
			// children {key "", title All} and {key "5", title Sports} gives one Catalog with id 5
			// and name Sports.
			for (Category category : list.isEmpty() ? list : ListUtils.emptyIfNull(list.get(0).getList())) {
				if (category.getKey() != null && !category.getKey().isEmpty()) {
					Catalog catalog = new Catalog();
					catalog.id = category.getKey();
					catalog.name = category.getTitle();
					catalogs.add(catalog);
				}
			}
			Basic06Response.Body body = new Basic06Response.Body();
			body.setCatalog_list(catalogs);
			Basic06Response response = new Basic06Response();
			response.setResultCode("0");
			response.setBody(body);
			return response;
		}
	}

	/**
	 * 关注的部落
	 * @param start 分页开始
	 */
	public static Observable<Tribe14Response> getAttentionTribeList(String start) {
		// Goes through postPage with the fixed pageLimitText page size, as do the two
		// recommendation lists below.
		return postPage(new Tribe14Request(), start, VersionValues.pageLimitText, Tribe14Response.class);
	}

	/**
	 * 推荐的活动
	 * @param start 分页开始
	 */
	public static Observable<Activity01Response> getRecomentActivityList(String start) {
		return postPage(new Activity01Request(), start, VersionValues.pageLimitText, Activity01Response.class);
	}

	/**
	 * 推荐的部落
	 * @param start 分页开始
	 */
	public static Observable<Tribe01Response> getRecomentTribeList(String start) {
		return postPage(new Tribe01Request(), start, VersionValues.pageLimitText, Tribe01Response.class);
	}

	/**
	 * 创建部落
	 */
	public static Observable<Tribe18Response> createTribe(Tribe18Request request) {
		// The caller's request is posted as it is; userid is not filled in here.
		return postJson(request, Tribe18Response.class);
	}

	/**
	 * 修改部落资料，与当前编辑资料页同一请求（host_tribe_modify）：data 为各项的 [{key, content}]，简介的 key 是 brief
	 */
	public static Observable<BaseResponse<Object>> modifyTribeInfo(String tribeid, String logopath, String description, String joinrule) {
		// All three entries are always added. For example, logo a.png, description d and rule r
		// give
		// [{"key":"logopath","content":"a.png"},{"key":"brief","content":"d"},{"key":"joinrule","content":"r"}],
		// sent as the data parameter string.
		JSONArray data = new JSONArray();
		data.add(new JSONObject().fluentPut("key", "logopath").fluentPut("content", logopath));
		data.add(new JSONObject().fluentPut("key", "brief").fluentPut("content", description));
		data.add(new JSONObject().fluentPut("key", "joinrule").fluentPut("content", joinrule));
		Map<String, String> params = FormRequest.params();
		params.put("tribeId", tribeid);
		params.put("data", data.toJSONString());
		return FormRequest.post(R.string.host_tribe_modify, params, new TypeReference<Object>() {
		});
	}

	/**
	 * 修改部落标签（tribe08）
	 * @param labels 每项为标签和操作：1 添加，2 删除
	 */
	public static Observable<BaseResponse> modifyTribeLabel(String tribeid, List<Tribe08Request.Label> labels) {
		Tribe08Request request = new Tribe08Request();
		request.setUserid(UserInfo.getId());
		request.setTribeid(tribeid);
		request.setLabel_list(labels);
		return postJson(request, BaseResponse.class);
	}

	/**
	 * 一页部落列表（表单请求）；请求失败时只结束，提示由回调给出
	 */
	private static abstract class TribeListRequest implements Observable.OnSubscribe<PageList<TribeItem>> {

		/**
		 * Like ManagerRequest but fixed to PageList<TribeItem>. It emits the data on onResponse,
		 * completes on onFinish, and never sends onError.
		 */
		abstract void post(HttpCallBack<PageList<TribeItem>> callback);

		@Override
		public void call(final Subscriber<? super PageList<TribeItem>> subscriber) {
			post(new HttpCallBack<PageList<TribeItem>>(new TypeReference<PageList<TribeItem>>() {
			}) {
				@Override
				public void onResponse(HttpResponse<PageList<TribeItem>> result) {
					subscriber.onNext(result.getData());
				}

				@Override
				public void onFinish() {
					subscriber.onCompleted();
				}
			});
		}
	}

	/**
	 * 一页部落列表项变成 tribe_list：部落号、名称、类型说明为描述、图标为 logo
	 */
	private static class TribeListMapper<R extends BaseResponse> implements Func1<PageList<TribeItem>, R> {

		/**
		 * The target response class, which lets one mapper build the Tribe03, Tribe12, Tribe13 or
		 * Tribe16 response.
		 */
		private final Class<R> type;

		TribeListMapper(Class<R> type) {
			this.type = type;
		}

		@Override
		public R call(PageList<TribeItem> page) {
			JSONArray tribes = new JSONArray();
			// A null list gives an empty tribe_list. Each tribe's type description becomes
			// description and its image URL becomes logopath. resultCode is always "0" and no
			// message is set.
			for (TribeItem item : ListUtils.emptyIfNull(page.getList())) {
				tribes.add(new JSONObject().fluentPut("id", item.getTribeId()).fluentPut("name", item.getName())
						.fluentPut("description", item.getTypeDesc()).fluentPut("logopath", item.getImageUrl()));
			}
			return new JSONObject().fluentPut("resultCode", "0")
					.fluentPut("body", new JSONObject().fluentPut("tribe_list", tribes)).toJavaObject(type);
		}
	}
}

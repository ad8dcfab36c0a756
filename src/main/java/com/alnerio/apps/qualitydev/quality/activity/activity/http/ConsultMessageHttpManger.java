/*
 * Wraps each consult endpoint (listing advice, asking and answering, deleting, reporting, liking
 * and follow-up replies) as a static call that fills a fresh parameter map and posts it. Every
 * method follows the same path. getHashMap from BaseApiRequest supplies the map, string fields go
 * in under fixed keys, getHostUrl turns a string resource into the endpoint address, and post
 * sends the map with the caller's httpCallBack.mCallback. No state is kept between calls, and the
 * reply is handled in the HttpCallBack the caller passes. That callback must be non-null, because
 * its mCallback field is read before post runs.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class ConsultMessageHttpManger extends BaseApiRequest {

	/**
	 * The page is sent as the caller's string, unchanged; no paging arithmetic happens here.
	 */
	public static void getAdvices(String  activityId, String  page, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("activityId",activityId);
        params.put("page",page);
		post(
                getHostUrl(R.string.host_activity_sel_advice),
                params,
				httpCallBack.mCallback
        );
	}

    public static void getPhones(String  activityId,HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("activityId",activityId);
        // apiVersion is the fixed literal "8" rather than a parameter, so callers cannot change
        // it; getAdvices sends no such key.
        params.put("apiVersion","8");
        post(
                getHostUrl(R.string.host_snapshot_advice_advice_rulers),
                params,
                httpCallBack.mCallback
        );
    }


	public static void sendQuestion(String  activityId, String  content, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("activityId",activityId);
        params.put("content",content);
        post(
                getHostUrl(R.string.host_questions),
                params,
                httpCallBack.mCallback
        );
	}


	/**
	 * Lists answers under one question, keyed by questionId rather than activityId, and paged the
	 * same way as getAdvices.
	 */
	public static void getAnswers(String  questionId, String  page, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("questionId",questionId);
        params.put("page",page);
        post(
                getHostUrl(R.string.host_consult_message_list),
                params,
                httpCallBack.mCallback
        );
	}


	public static void forAnswer(String  questionId, String  content, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("questionId",questionId);
        params.put("content",content);
        post(
                getHostUrl(R.string.host_snapshot_advice_addadvicerever),
                params,
                httpCallBack.mCallback
        );
	}


	public static void delQusetion(String  questionId, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("questionId",questionId);
        post(
                getHostUrl(R.string.host_snapshot_advice_advice_deladvice),
                params,
                httpCallBack.mCallback
        );
	}


	/**
	 * The parameter is named _id but travels to the server under the key answerId.
	 */
	public static void delAnswer(String  _id, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("answerId",_id);
        post(
                getHostUrl(R.string.host_snapshot_advice_advice_advicerever),
                params,
                httpCallBack.mCallback
        );
	}

	/**
	 * queryReport and addReport share the identity and typeId keys, so the two calls address the
	 * same reported item the same way.
	 */
	public static void queryReport(String  identity, String  typeId,  HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
        params.put("typeId",typeId);
        post(
                getHostUrl(R.string.host_abuse_find),
                params,
                httpCallBack.mCallback
        );
	}

	/**
	 * reportList and attachmentLists are plain strings, so any list structure must be encoded by
	 * the caller before this call.
	 */
	public static void addReport(String  identity, String  typeId, String  content, String  reportList, String  attachmentLists,   HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
        params.put("typeId",typeId);
        params.put("content",content);
        params.put("reportList",reportList);
        params.put("attachmentLists",attachmentLists);
        post(
                getHostUrl(R.string.host_abuse_add),
                params,
                httpCallBack.mCallback
        );
	}

	/**
	 * type and state are passed through without any check on their values, so the caller alone
	 * decides which like action is sent.
	 */
	public static void addLike(String  identity, String  type, String  state, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
        params.put("type",type);
        params.put("state",state);
        post(
                getHostUrl(R.string.host_snapshot_advice_advice_addLike),
                params,
                httpCallBack.mCallback
        );
	}

    /*追问相关*/


	public static void reply(String  identity, String  userId, String  content, String  contentId,   HttpCallBack httpCallBack){
        // A follow-up reply sends identity, userId, content and contentId exactly as given; none
        // of them is checked for null here.
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
        params.put("userId",userId);
        params.put("content",content);
        params.put("contentId",contentId);
        post(
                getHostUrl(R.string.host_advice_addAdviceAgain),
                params,
                httpCallBack.mCallback
        );
	}


	/**
	 * Deletes a follow-up reply by identity alone, which is the only key sent.
	 */
	public static void delReply(String  identity,  HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
        post(
                getHostUrl(R.string.host_advice_delAdviceAgainRever),
                params,
                httpCallBack.mCallback
        );
	}
}

/*
 * Wraps the snapshot endpoints (listing, detail, publishing, deleting and commenting) as static
 * calls. Each call builds a fresh map with getHashMap, puts string fields under fixed keys, and
 * posts to the address getHostUrl resolves from a string resource, handing over
 * httpCallBack.mCallback. Nothing is stored between calls; the caller's HttpCallBack receives the
 * reply.
 */
package com.alnerio.apps.qualitydev.quality.activity.activity.http;

import com.alnerio.apps.qualitydev.R;
import com.alnerio.apps.qualitydev.component.base.BaseApiRequest;
import com.alnerio.apps.qualitydev.component.http.HttpCallBack;

import java.util.Map;

public class TriviaHttpManger extends BaseApiRequest {

	/**
	 * All three arguments go out as given, so page numbering is entirely the caller's concern.
	 */
	public static void getTrivialList(String  activityId, String  type,  String page,   HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("activityId",activityId);
        params.put("page",page);
        params.put("type",type);
		post(
                getHostUrl(R.string.host_snapshot_listIdActivitySnapshot),
                params,
				httpCallBack.mCallback
        );
	}


	public static void delTrivaia(String  identity,  HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
		post(
                getHostUrl(R.string.host_snapshot_advice_snapshot_delsnapshot),
                params,
				httpCallBack.mCallback
        );
	}

	/**
	 * Uses the same key set as ConsultMessageHttpManger.reply (identity, userId, content,
	 * contentId) but posts to a different resource, so callers must pick the class that matches
	 * the item being answered.
	 */
	public static void reply(String  identity, String  userId, String  content, String  contentId,   HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
        params.put("userId",userId);
        params.put("content",content);
        params.put("contentId",contentId);
		post(
                getHostUrl(R.string.host_snapshot_advice_snapshot_snapshotComment),
                params,
				httpCallBack.mCallback
        );
	}

	public static void delReply(String  identity, HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
		post(
                getHostUrl(R.string.host_snapshot_advice_snapshot_delSnapshotComment),
                params,
				httpCallBack.mCallback
        );
	}

	public static void trivaiaDetail(String  identity,  HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("identity",identity);
        // apiVersion is the fixed literal "8", as in ConsultMessageHttpManger.getPhones, and
        // callers cannot override it.
        params.put("apiVersion","8");
		post(
                getHostUrl(R.string.host_snapshot_snapshot_snapshotAppInfo),
                params,
				httpCallBack.mCallback
        );
	}

	/**
	 * attachmentList is a single string, so any list of attachments must already be encoded by the
	 * caller.
	 */
	public static void trivaiaPublish(String  activityId, String  content, String  attachmentList,  HttpCallBack httpCallBack){
        Map<String,String> params=getHashMap();
        params.put("activityId",activityId);
        params.put("content",content);
        params.put("attachmentList",attachmentList);
		post(
                getHostUrl(R.string.host_snapshot_add),
                params,
				httpCallBack.mCallback
        );
	}
}

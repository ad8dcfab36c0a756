package com.alnerio.apps.qualitydev.http;

import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.http.entity.base.BaseResponse;
import com.alnerio.apps.qualitydev.http.entity.common.UploadPack;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Request;
import com.alnerio.apps.qualitydev.http.entity.user.user12.User12Response;
import com.alnerio.apps.qualitydev.http.entity.user.user13.User13Request;
import com.alnerio.apps.qualitydev.http.entity.user.user13.User13Response;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user11.User11Request;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import java.io.File;

import rx.Observable;

/**
 * 请求方法
 */

public class HttpRequest extends BaseHttpRequest {

	public static Observable<UploadPack> newUploadPick(File file){
		return newUpload(file).distinct();
	}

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
		return BaseHttpRequest.download(objectKey, path);
	}

	/**
	 * 关注与取消关注的方法
	 * @param friendid 添加好友时 的id
     */
	public static Observable<BaseResponse> AddOrDeleteFriend(String friendid){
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
		User12Request request = new User12Request();
		request.setUserid(UserInfo.getId());
		request.setHostuserid(hostuserid);
		request.setStart(start);
		request.setPagesize(VersionValues.pageLimitText);
		return postJson(request,User12Response.class);
	}
}

/*
 * Builds typed request objects and posts them as JSON through BaseHttpRequest.postJson, returning
 * an Observable of the matching response class. Each method only fills one request and hands it
 * over, leaving the caller to subscribe to the result.
 */
package com.alnerio.apps.qualitydev.quality.homepage.http;

import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.quality.homepage.model.activity.activity41.Activity41Request;
import com.alnerio.apps.qualitydev.quality.homepage.model.activity.activity41.Activity41Response;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user14.User14Request;
import com.alnerio.apps.qualitydev.quality.homepage.model.user.user14.User14Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import rx.Observable;

public class HomePageHttpRequest extends BaseHttpRequest {

    /**
     * Lists friends to invite into tribeId, filtered by name. The requesting user is always the
     * current UserInfo id and the page size is the shared constant, so callers page only by start.
     */
    public static Observable<User14Response> getInviteFriends(String name, String tribeId, String start) {
        User14Request request = new User14Request();
        request.setUserid(UserInfo.getId());
        request.setDisplayname(name);
        request.setTribeid(tribeId);
        request.setStart(start);
        request.setPagesize(VersionValues.pageLimitText);  // 分页数据
        return postJson(request, User14Response.class);

    }

    /**
     * 用户相册：userId 的照片，从 start 起 pageSize 张
     */
    public static Observable<Activity41Response> getAlbumList(String userId, String start, String pageSize) {
        Activity41Request request = new Activity41Request();
        request.setUserid(userId);
        request.setStart(start);
        request.setPagesize(pageSize);
        return postJson(request, Activity41Response.class);
    }
}

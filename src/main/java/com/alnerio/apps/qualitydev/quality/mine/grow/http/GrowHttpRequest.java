/*
 * Builds the request objects for the personal-growth screens and posts each through the inherited
 * postJson, returning an Observable of the typed response. Every method is static and keeps no
 * state. Three of the four methods stamp the request with the current user's id from UserInfo. The
 * detail lookup sends only the certificate id.
 */
package com.alnerio.apps.qualitydev.quality.mine.grow.http;

import com.alnerio.apps.qualitydev.component.constants.VersionValues;
import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality01.Quality01Request;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality01.Quality01Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality02.Quality02Request;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality02.Quality02Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality03.Quality03Request;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality03.Quality03Response;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality05.Quality05Request;
import com.alnerio.apps.qualitydev.quality.mine.grow.model.quality05.Quality05Response;
import com.alnerio.apps.qualitydev.quality.mine.user.util.UserInfo;

import java.util.List;

import rx.Observable;

public class GrowHttpRequest extends BaseHttpRequest {

    /** 个人成长 - 获取人生经历 */
    public static Observable<Quality03Response> getExperiences(String start, String pagesize) {
        Quality03Request request = new Quality03Request();
        request.setPagesize(pagesize);
        request.setStart(start);
        request.setUserid(UserInfo.getUser().getId());
        // The keyword is set to null explicitly, so this call never filters experiences by
        // keyword. Paging comes entirely from the caller's start and pagesize.
        request.setKeyword(null);
        return postJson(request, Quality03Response.class);
    }

    /** 个人成长 - 证件列表 */
    public static Observable<Quality01Response> getCertificates(String start) {
        Quality01Request request = new Quality01Request();
        request.setUserid(UserInfo.getUser().getId());
        request.setStart(start);
        // Unlike getExperiences, the page size here is fixed to VersionValues.pageLimitText, so
        // callers control only the start offset.
        request.setPagesize(VersionValues.pageLimitText);
        return postJson(request, Quality01Response.class);
    }

    /** 个人成长 - 生成证件 */
    public static Observable<Quality05Response> generateCertificate(List<Quality05Request.Qualitydev> qualilist) {
        Quality05Request request = new Quality05Request();
        request.setUserid(UserInfo.getUser().getId());
        // The caller's list is attached as given, with no check for an empty list here.
        request.setQualitydev_list(qualilist);
        return postJson(request, Quality05Response.class);
    }

    /** 个人成长 - 证件详情 */
    public static Observable<Quality02Response> getCertificateDetail(String qualityId) {
        Quality02Request request = new Quality02Request();
        // Only the certificate id is sent; no user id is set on this request.
        request.setQualityid(qualityId);
        return postJson(request, Quality02Response.class);
    }
}

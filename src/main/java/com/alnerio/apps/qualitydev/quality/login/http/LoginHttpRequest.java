/*
 * Turns a school id, login name and password into a login request object and hands it to the
 * inherited postJson, asking for the reply as an Observable of User01Response.
 */
package com.alnerio.apps.qualitydev.quality.login.http;

import com.alnerio.apps.qualitydev.http.BaseHttpRequest;
import com.alnerio.apps.qualitydev.quality.login.entity.user.user01.User01Request;
import com.alnerio.apps.qualitydev.quality.login.entity.user.user01.User01Response;

import rx.Observable;

public class LoginHttpRequest extends BaseHttpRequest {

	/**
	 * 登陆
	 */
	public static Observable<User01Response> doLogin(String schoolId, String loginName, String password) {
		// The arguments go to the setters unchecked.
		User01Request request = new User01Request();
		request.setSchoolid(schoolId);
		request.setLoginname(loginName);
		request.setPassword(password);
		return postJson(request, User01Response.class);
	}
}

package com.alnerio.apps.qualitydev.component.action;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alnerio.apps.qualitydev.component.action.support.ActionCallback;
import com.alnerio.apps.qualitydev.component.action.route.ActionRegistry;
import com.alnerio.apps.qualitydev.component.action.route.RouteHandler;
import com.alnerio.apps.qualitydev.component.action.route.RouteRequest;
import com.alnerio.apps.qualitydev.component.constants.LoggerChannels;
import com.alnerio.apps.qualitydev.component.toast.ToastUtils;
import com.alnerio.apps.qualitydev.quality.web.activity.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * URL 路由器
 *
 */
public class UrlRouter
{

	public static final String SCHEME = "dmkj://";

	// 阈值设为1s，即1000ms
	private static final long CLICK_INTERVAL_MS = 1000;
	/**
	 * Static, so the one-second guard spans every UrlRouter instance. It is updated as soon as a
	 * call passes the guard, even if that call later returns false for a bad URL.
	 */
	private static long lastClickTime = 0;

	private Context context;
	private boolean newTask;
	private Map<String, String> params;
	private int requestCode = RouteRequest.INVALID;

	private UrlRouter(Context context, boolean newTask) {
		this.context = context;
		this.newTask = newTask;
	}

	public static UrlRouter create(Context context)
	{
		return new UrlRouter(context, false);
	}

	public static UrlRouter createWithNewTask(Context context, boolean newTask)
	{
		return new UrlRouter(context, newTask);
	}

	public boolean openUrl(String url)
	{
		return openUrlWithCallback(url, null);
	}

	/**
	 * 打开 url 对应的 action，支持解析参数，注意对 url 的编码处理和参数处理
	 * dmkj://a/b?x=1&y=2
	 * 这里的 url 的参数必须是 encode 过的字符串
	 *
	 * @param url 待打开的 url
	 * @param callback 执行回调
	 * @return 是否处理成功
	 */
	public boolean openUrlWithCallback(String url, ActionCallback callback)
	{
		long curClickTime = System.currentTimeMillis();

		// If the last accepted call was at t=5000, a call at 6000 is rejected (difference 1000)
		// and one at 6001 goes through.
		if (curClickTime - lastClickTime <= CLICK_INTERVAL_MS) {
			return false;
		}
		lastClickTime = curClickTime;

		// Any url starting with "http" opens the web page directly. Params from withParams, the
		// request code and the callback are all ignored on this branch.
		if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
			Intent intent = new Intent(context, WebViewActivity.class);
			intent.putExtra("url", url);
			if (newTask) {
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			context.startActivity(intent);

			return true;
		}

		if (TextUtils.isEmpty(url) || !url.startsWith(SCHEME))
		{
			return false;
		}

		// replace removes every occurrence of the scheme text, not only the leading one.
		String rawUrl = url.replace(SCHEME, "");
		// Only the first two pieces are read, so any text after a second "?" is dropped.
		String[] split = rawUrl.split("\\?");

		String path = "";
		HashMap<String, String> paramsMap = new HashMap<>();
		if (split.length >= 1)
		{
			path = split[0];
		}
		// 解析参数
		if (split.length >= 2)
		{
			String paramsStr = split[1];
			String[] params = paramsStr.split("&");
			for (String param : params)
			{
				// A pair "a" maps to an empty value, "a=b=c" keeps only "b", and a bare "=" splits
				// to nothing and is skipped.
				String[] pair = param.split("=");
				if (pair.length >= 1)
				{
					String key = pair[0];
					String value = "";
					if (pair.length >= 2)
					{
						value = pair[1];
						try
						{
							// A malformed % escape throws IllegalArgumentException; the raw
							// value is kept then.
							value = URLDecoder.decode(value, "utf-8");
						}
						catch (UnsupportedEncodingException | IllegalArgumentException e)
						{
							e.printStackTrace();
						}
					}

					paramsMap.put(key, value);
				}
			}
		}

		if (TextUtils.isEmpty(path))
		{
			return false;
		}

		boolean request = dispatch(path, paramsMap, callback);
		if (!request){
			ToastUtils.show("您的版本不支持此功能,请升级至最新版本使用!");
		}

		return request;
	}

	public UrlRouter withParams(Map<String, String> params)
	{
		this.params = params;
		return this;
	}

	public UrlRouter withRequestCode(int code){
		requestCode = code;
		return this;
	}

	private boolean dispatch(String path, Map<String, String> params, ActionCallback callBack)
	{
		RouteRequest request = buildRequest(path);
		if (request == null)
		{
			return false;
		}

		if (this.params != null)
		{
			// Values given through withParams overwrite URL parameters that have the same key.
			params.putAll(this.params);
		}
		request.setParams(params);
		request.setContext(this.context);
		request.setNewTask(newTask);
		request.setCallBack(callBack);
		int code = requestCode;
		// 未指定请求码且有回调时使用默认请求码
		if (code == RouteRequest.INVALID){
			// With no withRequestCode call and a non-null callback the code becomes 285; with no
			// callback it stays INVALID.
			code = callBack != null ? 285 : code;
		}
		request.setRequestCode(code);
		RouteHandler handler = ActionRegistry.getInstance().setRequest(request);

		if (handler == null)
		{
			LoggerChannels.actionChannel.log("不支持此协议！" + "-->" + path);
			LoggerChannels.actionChannel.log("协议参数 -->" + JSON.toJSONString(params));
			return false;
		}

		return handler.execute();
	}

	private RouteRequest buildRequest(String path)
	{
		String[] split = path.split("/");
		// A path made only of slashes, such as "//", splits to an empty array and yields null.
		if (split.length < 1)
		{
			return null;
		}

		RouteRequest request = new RouteRequest();
		List<String> pathList = new ArrayList<>();
		Collections.addAll(pathList, split);
		request.setPath(pathList);

		return request;
	}


}

/*
 * Holds one routed URL for a handler: segments, parameters, context, new-task flag, callback and
 * request code, all set by UrlRouter before setRequest. It also tracks progress through the
 * segments, with level starting at 0 and parseComplete true once level reaches the last index.
 */
package com.alnerio.apps.qualitydev.component.action.route;

import android.content.Context;

import com.alnerio.apps.qualitydev.component.action.support.ActionCallback;
import com.alnerio.apps.qualitydev.component.action.state.PathState;

import java.util.List;
import java.util.Map;

/**
 * 封装协议请求体
 *
 */
public class RouteRequest implements PathState
{
	public static final int INVALID = -1048575;

	private List<String> path;
	private Map<String, String> params;

	private StringBuilder currentPathBuilder;

	private Context context;
	private boolean newTask;
	private int level;
	private ActionCallback callBack;
	private int requestCode;

	public List<String> getPath()
	{
		return path;
	}

	public void setPath(List<String> path)
	{
		this.path = path;
		// Restarts the current path at the first segment; an empty list throws here, though
		// buildRequest never passes one.
		this.currentPathBuilder = new StringBuilder(path.get(0));
	}

	public Map<String, String> getParams()
	{
		return params;
	}

	public void setParams(Map<String, String> params)
	{
		this.params = params;
	}

	public Context getContext()
	{
		return context;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public boolean isNewTask()
	{
		return newTask;
	}

	public void setNewTask(boolean newTask)
	{
		this.newTask = newTask;
	}

	public ActionCallback getCallBack() {
		return callBack;
	}

	public void setCallBack(ActionCallback callBack) {
		this.callBack = callBack;
	}

	public int getRequestCode() {
		return requestCode;
	}

	public void setRequestCode(int requestCode) {
		this.requestCode = requestCode;
	}

	@Override
	public int getCurrentLevel()
	{
		return level;
	}

	/**
	 * For the path [activity, signupList, team], one call gives activity/signupList and a second
	 * gives activity/signupList/team. Later calls raise level without appending, so parseComplete
	 * turns false again.
	 */
	public void upLevel()
	{
		++level;
		if (level <= path.size() - 1){
			currentPathBuilder.append("/");
			currentPathBuilder.append(path.get(level));
		}
	}

	@Override
	public String getCurrentPath()
	{
		return currentPathBuilder.toString();
	}

	@Override
	public boolean parseComplete()
	{
		return level == path.size() - 1;
	}
}

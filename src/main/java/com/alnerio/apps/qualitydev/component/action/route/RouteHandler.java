/*
 * Declares a handler that takes a RouteRequest via setRequest and runs it with execute.
 */
package com.alnerio.apps.qualitydev.component.action.route;

import com.alnerio.apps.qualitydev.component.action.state.Completable;

/**
 * 协议/路由处理者
 *
 */
public interface RouteHandler extends Completable
{

	RouteHandler setRequest(RouteRequest request);

	boolean execute();

}

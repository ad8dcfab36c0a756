/*
 * Declares an empty package-private abstract base implementing RouteHandler.
 */
package com.alnerio.apps.qualitydev.component.action.route;

abstract class BaseRouteHandler implements RouteHandler
{

}

package com.alnerio.apps.qualitydev.component.action;

/**
 * Action 的处理结果回调类型（交给 UrlRouter.openUrlWithCallback）
 */
public class ActionHandler {

    /**
     * 结果不限类型的 ActionCallback
     */
    public interface ActionCallback extends com.alnerio.apps.qualitydev.component.action.support.ActionCallback<Object> {
    }
}

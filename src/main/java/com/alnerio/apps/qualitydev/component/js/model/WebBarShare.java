package com.alnerio.apps.qualitydev.component.js.model;

/**
 * 类型为分享（3）的导航栏按钮
 */
public class WebBarShare extends WebBarItem {
}

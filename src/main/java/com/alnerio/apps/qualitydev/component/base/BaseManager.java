package com.alnerio.apps.qualitydev.component.base;

/**
 * 各业务 Manager 的父类：公参（getHashMap）、地址（getHostUrl）和 post 都来自 BaseApiRequest。
 */
public class BaseManager extends BaseApiRequest {
}

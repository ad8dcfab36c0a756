package com.alnerio.apps.qualitydev.component.parser;

/**
 * 解析实例实体.
 */
public class BaseEntry {

}

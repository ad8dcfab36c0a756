package com.alnerio.apps.qualitydev.component.parser.model.bean;

import java.io.Serializable;

/**
 * 样式的内边距（Style 的 edgeInsets）
 */
public class Layout implements Serializable {
}

package com.alnerio.apps.qualitydev.component.parser.helper;

import java.io.Serializable;

/**
 * 附件预览与结果中一段文字的样式（AttachPreview、AttachResult 的字段类型）
 */
public class TextStyle implements Serializable {
}

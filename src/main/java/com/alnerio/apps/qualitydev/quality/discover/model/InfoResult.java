package com.alnerio.apps.qualitydev.quality.discover.model;

import java.io.Serializable;

/**
 * 消息已读/删除接口的返回结果（调用方只关心请求是否成功）
 */
public class InfoResult implements Serializable {
}

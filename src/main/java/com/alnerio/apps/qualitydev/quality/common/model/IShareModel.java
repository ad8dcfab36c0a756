/*
 * Read-only contract for share data: title, text content, forward link and image address, all as
 * strings; ShareModel implements it.
 */
package com.alnerio.apps.qualitydev.quality.common.model;

/**
 * 分享内容：标题、文字、跳转链接和图片
 */
public interface IShareModel {

    String getTitle();

    String getContent();

    String getForwardUrl();

    String getImgUrl();
}

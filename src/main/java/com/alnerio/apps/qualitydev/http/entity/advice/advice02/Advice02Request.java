package com.alnerio.apps.qualitydev.http.entity.advice.advice02;

/**
 * 评价与花絮共用的附件
 */
public class Advice02Request {

    public static class Attachment {
    }
}

/*
 * Receives restrict data. getKind RERESTRICT marks a re-restricting listener.
 */
package com.alnerio.apps.qualitydev.component.parser;

/**
 * 约束能力提供者，只能接收约束数据.
 *
 */
public interface RestrictSource {

    void onRestrict(RestrictData pData);

    int getKind();
}

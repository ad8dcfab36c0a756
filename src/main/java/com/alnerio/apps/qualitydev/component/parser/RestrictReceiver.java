/*
 * Sends restrict data onward, for example to every registered listener.
 */
package com.alnerio.apps.qualitydev.component.parser;

/**
 * 约束接收者能发送约束数据.
 *
 */
public interface RestrictReceiver {

    void dispatchRestrict(RestrictData pData);
}

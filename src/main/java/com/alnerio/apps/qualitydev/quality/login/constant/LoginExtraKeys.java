/*
 * Key strings for the login flow; EXTRA_ID_LIST, EXTRA_COUNT and the school id and name keys equal
 * those in ExtraKeys, so either constant reaches the same entry.
 */
package com.alnerio.apps.qualitydev.quality.login.constant;

public interface LoginExtraKeys {
    String EXTRA_ID_LIST = "idlist";
    String EXTRA_COUNT = "count";
    String EXTRA_FLOW_ID = "flowId";
    String EXTRA_IDENTITY = "identity";
    String EXTRA_CAN_JUMP = "canJump";
    String EXTRA_SCHOOL_ID = "id";
    String EXTRA_SCHOOL_NAME = "name";
}

/*
 * Declares the string keys for values passed in bundles. The fragments shown read EXTRA_USER_ID,
 * TYPE and CAN_EDITE from their arguments.
 */
package com.alnerio.apps.qualitydev.quality.homepage.constant;

public interface HomePageExtraKeys {
    String EXTRA_USER_ID = "id";
    String EXTRA_COUNT = "count";
    String EXTRA_EQUAL_FLAG = "equalFlag";
    String EXTRA_FLAGS = "flags";
    String EXTRA_PROVINCE = "province";
    String EXTRA_PROVINCE_ID = "provinceid";
    String EXTRA_CITY = "city";
    String EXTRA_CITY_ID = "cityid";
    String EXTRA_INDEX = "index";
    String EXTRA_TITBIT_DATA = "titbitData";
    String EXTRA_TAB_INDEX = "tabIndex";
    String TYPE = "type";
    String CAN_EDITE = "canEdit";
}

/*
 * Keys for tracking statistics, named by group and number; each constant's name is its value
 * followed by Key, as user12Key holds user12.
 */
package com.alnerio.apps.qualitydev.component.constants;

/**
 * track 统计所用的 key
 */
public interface TrackCodes {

    String user12Key = "user12";
    String user13Key = "user13";
    String user18Key = "user18";
    String basic10Key = "basic10";
    String advice02Key = "advice02";
    String advice11Key = "advice11";
    String advice14Key = "advice14";
    String advice15Key = "advice15";
    String advice16Key = "advice16";
    String advice17Key = "advice17";
    String advice19Key = "advice19";
}

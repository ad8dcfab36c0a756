/*
 * Plain holder of three strings: a picture, a guide URL and an action. Unlike the other models
 * here, it is not Serializable, and all fields are null until set.
 */
package com.alnerio.apps.qualitydev.quality.login.model;

public class SplishMedel {
    private String advertisingPic;
    private String guideUrl;
    private String action;

    public String getAdvertisingPic() {
        return advertisingPic;
    }

    public void setAdvertisingPic(String advertisingPic) {
        this.advertisingPic = advertisingPic;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}

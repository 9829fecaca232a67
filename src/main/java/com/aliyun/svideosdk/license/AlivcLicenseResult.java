/*
 * Holds the outcome of a passed license check: the granted feature codes and three timestamps.
 * Values go in through the setters and come back out through the getters.
 * LicenseNativeInitCallback fills one from the native values it receives, then hands it to a
 * LicenseParams.LicenseInitCallback.
 */
package com.aliyun.svideosdk.license;

import java.util.ArrayList;
import java.util.List;

public class AlivcLicenseResult {
    /**
     * Starts as an empty list, so getFeatureList gives an empty list, not null, when no feature
     * string was parsed. setFeatureList swaps in the list passed, and the getter hands back that
     * same list object.
     */
    private List<Integer> featureList = new ArrayList<Integer>();
    private long certSignTime;
    private long certExpireTime;
    private long expireTime;

    /**
     * These int codes are what featureList is meant to hold. They are plain constants, not an
     * enum, so the parsed list can also hold numbers outside 1 to 6.
     */
    public interface Feature {
        /**MV*/
        int EDITOR_MV = 1;
        /**特效贴纸*/
        int EDITOR_STICKER = 2;
        /**封面快编*/
        int EDITOR_PHOTOALBUM = 3;
        /**裁剪拼接*/
        int CROP_COMPOSE = 4;
        /**字幕*/
        int EDITOR_CAPTION = 5;
        /**拼接*/
        int VIDEO_STITCHING = 6;

    }

    /**
     * 证书签署时间
     */
    public long getCertSignTime() {
        return certSignTime;
    }

    public long getCertExpireTime() {
        return certExpireTime;
    }

    /**
     * 业务到期时间
     */
    public long getExpireTime() {
        return expireTime;
    }

    public List<Integer> getFeatureList() {
        return featureList;
    }

    public void setCertExpireTime(long certExpireTime) {
        this.certExpireTime = certExpireTime;
    }

    public void setCertSignTime(long certSignTime) {
        this.certSignTime = certSignTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    /**
     * Passing null replaces the empty default, and getFeatureList then returns null.
     */
    public void setFeatureList(List<Integer> featureList) {
        this.featureList = featureList;
    }

    @Override
    public String toString() {
        return "AlivcLicenseResult{" +
                "featureList=" + featureList +
                ", certSignTime=" + certSignTime +
                ", certExpireTime=" + certExpireTime +
                ", expireTime=" + expireTime +
                '}';
    }
}

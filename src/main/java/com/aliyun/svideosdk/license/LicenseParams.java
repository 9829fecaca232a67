/*
 * Carries the license key and license file path, both fixed at construction, along with a result
 * callback that is set afterward and may remain null.
 */
package com.aliyun.svideosdk.license;

public class LicenseParams {
    private String licenseKey;
    private String licenseFilePath;
    private LicenseInitCallback licenseInitCallback;

    public LicenseParams(String licenseKey, String licenseFilePath) {
        this.licenseKey = licenseKey;
        this.licenseFilePath = licenseFilePath;
    }

    public String getLicenseFilePath() {
        return licenseFilePath;
    }

    public LicenseInitCallback getLicenseInitCallback() {
        return licenseInitCallback;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseInitCallback(LicenseInitCallback licenseInitCallback) {
        this.licenseInitCallback = licenseInitCallback;
    }

    /**
     * 验证证书回调
     */
    public interface LicenseInitCallback {
        /**
         * LicenseNativeInitCallback calls this with the parsed feature codes and times, and passes
         * onError's code and message straight from the native side.
         */
        void onSuccess(AlivcLicenseResult result);
        void onError(int code, String message);
    }

}

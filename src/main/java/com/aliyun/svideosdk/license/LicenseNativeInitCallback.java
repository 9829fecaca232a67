/*
 * Turns the results of a native license check into calls on the caller's LicenseInitCallback.
 * onSuccess parses a comma-separated feature string and three times into an AlivcLicenseResult,
 * and onError passes the code and message through unchanged. The callback is held only through a
 * weak reference, so setCallback has to run before results arrive. If no callback was set, or it
 * has been garbage-collected, both outcomes are dropped without notice.
 */
package com.aliyun.svideosdk.license;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LicenseNativeInitCallback implements ILicenseNativeInitCallback {
    /**
     * The referent starts as null, so get() returns null and nothing is delivered until
     * setCallback runs.
     */
    private WeakReference<LicenseParams.LicenseInitCallback> callbackReference = new WeakReference<LicenseParams.LicenseInitCallback>(null);

    @Override
    public void onSuccess(String featureList, long certSignTime, long certExpireTime, long expireTime) {
        LicenseParams.LicenseInitCallback callback = callbackReference.get();
        if (callback != null) {
            AlivcLicenseResult result = new AlivcLicenseResult();
            // A null or empty string skips parsing and keeps the result's default empty feature
            // list.
            if (!TextUtils.isEmpty(featureList)) {
                String[] features = featureList.split(",");
                List<Integer> featureNumList = new ArrayList<Integer>();
                for (int i = 0; i < features.length; i++) {
                    // Blank pieces are skipped, so "1,,3" gives [1, 3]. A piece that is not an
                    // integer, such as "x" in "1,x,3" or " 2" with a space, throws, is printed and
                    // dropped, which also gives [1, 3].
                    if (!TextUtils.isEmpty(features[i])) {
                        try {
                            int num = Integer.parseInt(features[i]);
                            featureNumList.add(num);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                result.setFeatureList(featureNumList);
            }
            result.setCertSignTime(certSignTime);
            result.setCertExpireTime(certExpireTime);
            result.setExpireTime(expireTime);
            callback.onSuccess(result);
        }

    }

    @Override
    public void onError(int code, String message) {

        LicenseParams.LicenseInitCallback callback = callbackReference.get();
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold its own strong reference to the
     * callback for as long as results may arrive.
     */
    public void setCallback(LicenseParams.LicenseInitCallback callback) {
        this.callbackReference = new WeakReference<LicenseParams.LicenseInitCallback>(callback);
    }
}

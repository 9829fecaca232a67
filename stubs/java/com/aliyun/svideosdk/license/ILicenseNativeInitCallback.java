// Stand-in: the short-video SDK's licence callback interface (the SDK's native licence check is not rebuilt).
package com.aliyun.svideosdk.license;

/**
 * 证书校验结果回调
 */
public interface ILicenseNativeInitCallback {
    void onSuccess(String featureList, long certSignTime, long certExpireTime, long expireTime);

    void onError(int code, String message);
}

/*
 * Two tests drive a LicenseNativeInitCallback directly and record what reaches a
 * LicenseInitCallback through a stub. One test obtains the callback through LicenseParams, and the
 * other sets the stub directly.
 */
package com.aliyun.svideosdk.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The licence-result callback parses the feature string and hands errors on unchanged.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenseNativeInitCallbackTest {

    /**
     * Stores whichever callback arrives, so each test can check that the other one stayed null.
     * Errors are flattened to "code:message".
     */
    static class Recorder implements LicenseParams.LicenseInitCallback {
        AlivcLicenseResult result;
        String error;

        @Override
        public void onSuccess(AlivcLicenseResult result) {
            this.result = result;
        }

        @Override
        public void onError(int code, String message) {
            error = code + ":" + message;
        }
    }

    @Test
    public void successSkipsEmptyAndNonNumericFeatures() {
        LicenseParams params = new LicenseParams("key", "license.crt");
        Recorder recorder = new Recorder();
        params.setLicenseInitCallback(recorder);
        LicenseNativeInitCallback callback = new LicenseNativeInitCallback();
        callback.setCallback(params.getLicenseInitCallback());

        // Of the three longs, the test checks only that the last becomes the expire time.
        callback.onSuccess("1,x,,3", 10L, 20L, 30L);

        // "x" and the empty entry between the commas are dropped, which leaves 1 and 3 in order.
        assertEquals(Arrays.asList(1, 3), recorder.result.getFeatureList());
        assertEquals(30L, recorder.result.getExpireTime());
        assertNull(recorder.error);
    }

    @Test
    public void errorIsHandedOnUnchanged() {
        Recorder recorder = new Recorder();
        LicenseNativeInitCallback callback = new LicenseNativeInitCallback();
        callback.setCallback(recorder);

        callback.onError(-2, "expired");

        // -2 and "expired" arrive exactly as passed, with no success result.
        assertEquals("-2:expired", recorder.error);
        assertNull(recorder.result);
    }
}

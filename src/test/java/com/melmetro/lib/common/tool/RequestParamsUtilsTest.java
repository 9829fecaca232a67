/*
 * Robolectric test that passes buildRequestParams a public map and a call map sharing the key
 * "token", then parses the returned string as JSON.
 */
package com.melmetro.lib.common.tool;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * buildRequestParams: one flat JSON object, call keys override public keys.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestParamsUtilsTest {

    @Test
    public void mergesPublicAndCallParams() throws Exception {
        Map<String, String> publicParams = new LinkedHashMap<>();
        publicParams.put("platform", "android");
        publicParams.put("token", "u1");
        Map<String, Object> params = new HashMap<>();
        params.put("startIndex", 10);
        // Uses the same key as a public parameter, to check which value wins.
        params.put("token", "u2");

        // The result must be one complete JSON object string, or the JSONObject constructor
        // throws.
        JSONObject json = new JSONObject(RequestParamsUtils.buildRequestParams(publicParams, params));

        // Three keys, not four, because the shared "token" appears only once.
        assertEquals(3, json.length());
        assertEquals("android", json.getString("platform"));
        assertEquals(10, json.getInt("startIndex"));
        assertEquals("u2", json.getString("token"));
    }
}

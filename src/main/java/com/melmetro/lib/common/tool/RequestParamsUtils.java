package com.melmetro.lib.common.tool;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 类描述：请求参数的拼装
 */
public class RequestParamsUtils {

    /**
     * Merges the public parameters and the call's parameters into one flat JSON object string:
     * the public keys first, then the call's keys (a call key replaces a public key of the same
     * name). The string is not URL-encoded; Retrofit encodes the form field.
     */
    public static String buildRequestParams(Map<String, ?> publicParams, Map<String, ?> params) throws JSONException {
        JSONObject json = new JSONObject();
        if (publicParams != null) {
            for (Map.Entry<String, ?> entry : publicParams.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        if (params != null) {
            for (Map.Entry<String, ?> entry : params.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }
        }
        return json.toString();
    }
}

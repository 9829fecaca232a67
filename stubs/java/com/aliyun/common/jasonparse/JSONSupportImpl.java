// Replacement: the short-video SDK's JSON implementation (com.aliyun.common), over Gson.
package com.aliyun.common.jasonparse;

import com.google.gson.Gson;

/**
 * 类描述：Gson 实现的 JSON 读写
 * Malformed JSON raises Gson's JsonSyntaxException.
 */
public class JSONSupportImpl implements JSONSupport {

    private final Gson gson = new Gson();

    @Override
    public <T> T readValue(String content, Class<T> valueType) {
        return gson.fromJson(content, valueType);
    }

    @Override
    public String writeValue(Object value) {
        return gson.toJson(value);
    }
}

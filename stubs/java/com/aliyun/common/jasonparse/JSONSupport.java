// Replacement: the short-video SDK's JSON interface (com.aliyun.common), implemented over Gson.
package com.aliyun.common.jasonparse;

/**
 * 类描述：JSON 读写
 */
public interface JSONSupport {

    <T> T readValue(String content, Class<T> valueType);

    String writeValue(Object value);
}

package com.melmetro.lib.base;

/**
 * 类描述：服务器返回数据的外层结构
 * <p>
 * JSON keys: {"code": int, "msg": String, "data": T}. code 200 ({@link #SUCCESS}) is success and
 * data is the payload (it may be null); any other code is a failure described by msg, which
 * APiUtil.handleResult turns into an ApiException(code, msg). Code 1 is one such failure
 * ("no content" on one screen).
 */
public class JsonEntity<T> {
    //成功的返回码
    public static final int SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public JsonEntity() {
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}

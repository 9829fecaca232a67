/*
 * Unchecked exception carrying a server result code and message; the message also goes to
 * RuntimeException, so getMessage() equals getErrorMsg().
 */
package com.melmetro.lib.net;

/**
 * 类描述：服务器返回的业务错误（返回码和错误信息）
 */
public class ApiException extends RuntimeException {
    //返回码
    private final int resultCode;
    //错误信息
    private final String errorMsg;

    public ApiException(int resultCode, String errorMsg) {
        super(errorMsg);
        this.resultCode = resultCode;
        this.errorMsg = errorMsg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

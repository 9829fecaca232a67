/*
 * Five string values, each read through a getter only. Nothing in the class sets or checks them,
 * so a field that was never filled reads as null.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

/**
 * 上传表单
 * The form fields the object-storage upload posts next to the file.
 */
public class UploadParamForm {
    private String ossKeyID;
    private String policy;
    private String signature;
    private String key;
    private String successActionStatus;

    public String getOssKeyID() {
        return ossKeyID;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getKey() {
        return key;
    }

    public String getSuccessActionStatus() {
        return successActionStatus;
    }

}

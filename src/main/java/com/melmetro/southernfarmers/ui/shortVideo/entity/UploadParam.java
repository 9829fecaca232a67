/*
 * Holds the values that describe an upload target: upload and access URLs, an HTTP method string,
 * a file field name, a driver string and a nested UploadParamForm. Unlike the other beans here,
 * its setters return void, so they cannot be chained.
 */
package com.melmetro.southernfarmers.ui.shortVideo.entity;

public class UploadParam {

    private String accessUrl;
    private String driver;
    private String fileField;
    /**
     * form stays null until setForm is called.
     */
    private UploadParamForm form;
    private String method;
    private String uploadUrl;

    public String getAccessUrl() {
        return accessUrl;
    }

    public String getDriver() {
        return driver;
    }

    public String getFileField() {
        return fileField;
    }

    public UploadParamForm getForm() {
        return form;
    }

    public String getMethod() {
        return method;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setAccessUrl(String accessUrl) {
        this.accessUrl = accessUrl;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public void setFileField(String fileField) {
        this.fileField = fileField;
    }

    public void setForm(UploadParamForm form) {
        this.form = form;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }
}

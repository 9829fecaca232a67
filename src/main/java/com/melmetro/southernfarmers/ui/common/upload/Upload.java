package com.melmetro.southernfarmers.ui.common.upload;

/**
 * 上传结果
 * Bare reply of common/upload: the stored file's url.
 */
public class Upload {
    private String url;

    public String getUrl() {
        return url;
    }

}

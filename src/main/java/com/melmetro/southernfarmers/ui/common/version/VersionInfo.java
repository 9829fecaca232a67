package com.melmetro.southernfarmers.ui.common.version;

/**
 * 版本信息
 * maxVersion is the newest version (offered), minVersion the oldest still allowed (forced update
 * below it); downloadUrl is the package to fetch.
 */
public class VersionInfo {
    private String maxVersion;
    private String minVersion;
    private String description;
    private String downloadUrl;

    public String getMaxVersion() {
        return maxVersion;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

}

/*
 * Read-only holder for a new app version's notes and the path of its APK file.
 */
package com.cyrovan.LiveShopping.entity;

/**
 * 新版本
 */
public class VersionBean {
    private String versionInfo;
    private String apkFilePath;

    public String getVersionInfo() {
        return versionInfo;
    }

    public String getApkFilePath() {
        return apkFilePath;
    }
}

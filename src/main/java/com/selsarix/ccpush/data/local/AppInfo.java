/*
 * Plain serializable holder for one app's locally stored details (ids, package name, push id,
 * version, name and key); each field has its own getter and setter and none are checked.
 */
package com.selsarix.ccpush.data.local;

import java.io.Serializable;

/**
 * 本地存储的App信息
 */
public class AppInfo implements Serializable {
    /**
     * Every field stays null until its setter runs.
     */
    private String appId;
    private String packageName;
    private String pushId;
    private String version;
    private String appName;
    private String appKey;

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPushId() {
        return pushId;
    }

    public String getVersion() {
        return version;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * The text shows appId, packageName, pushId and version only, so appName and appKey never
     * appear in output built from it.
     */
    @Override
    public String toString() {
        return "AppInfo{" +
                "appId='" + appId + '\'' +
                ", packageName='" + packageName + '\'' +
                ", pushId='" + pushId + '\'' +
                ", version='" + version + '\'' +
                '}';
    }
}

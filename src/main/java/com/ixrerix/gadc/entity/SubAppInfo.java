/*
 * Describes a sub-application and one action taken on it. It holds the package name, display name,
 * version, type and tag as strings, plus a pay type and an operation type from the enums in this
 * package. Setters return the instance for chaining and perform no checks, so any field may be
 * left null.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

public class SubAppInfo implements Serializable {

    private String appPackageName;

    private String appName;

    private String appVersion;

    private String appType;

    private String appTag;

    /**
     * Stored as the enum itself; its intValue maps FREE, FEE and TRY to 1, 2 and 3.
     */
    private SubAppPayType subAppPayType;

    /**
     * Records which action was taken on the app; for example, INSTALL has intValue 2.
     */
    private SubAppOperateType operateType;

    public String getAppName() {
        return appName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getAppTag() {
        return appTag;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public SubAppOperateType getOperateType() {
        return operateType;
    }

    public SubAppPayType getSubAppPayType() {
        return subAppPayType;
    }

    public SubAppInfo setAppName(String appName) {
        this.appName = appName;

        return this;
    }

    public SubAppInfo setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;

        return this;
    }

    public SubAppInfo setAppTag(String appTag) {
        this.appTag = appTag;

        return this;
    }

    public SubAppInfo setAppType(String appType) {
        this.appType = appType;

        return this;
    }

    public SubAppInfo setAppVersion(String appVersion) {
        this.appVersion = appVersion;

        return this;
    }

    public SubAppInfo setOperateType(SubAppOperateType operateType) {
        this.operateType = operateType;

        return this;
    }

    public SubAppInfo setSubAppPayType(SubAppPayType subAppPayType) {
        this.subAppPayType = subAppPayType;

        return this;
    }

    /**
     * Prints operateType first, and prints enum fields unquoted by constant name, so an unset
     * operation shows as operateType=null.
     */
    @Override
    public String toString() {
        return "SubAppInfo{" +
                "operateType=" + operateType +
                ", appPackageName='" + appPackageName + '\'' +
                ", appName='" + appName + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", appType='" + appType + '\'' +
                ", appTag='" + appTag + '\'' +
                ", subAppPayType=" + subAppPayType +
                '}';
    }
}

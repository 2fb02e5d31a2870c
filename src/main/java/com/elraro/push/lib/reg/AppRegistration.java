package com.elraro.push.lib.reg;

/**
 * 一个应用的注册信息：包名、appId、版本号
 */
public class AppRegistration {
    private final String pkgName;
    private final String appId;
    private final int version;
    private String appKey = "";
    private int from;

    public AppRegistration(String pkgName, String appId, int version) {
        this.pkgName = pkgName;
        this.appId = appId;
        this.version = version;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAppId() {
        return appId;
    }

    public int getVersion() {
        return version;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    @Override
    public String toString() {
        return "AppRegistration{pkgName='" + pkgName + "', appId='" + appId + "', version=" + version + "}";
    }
}

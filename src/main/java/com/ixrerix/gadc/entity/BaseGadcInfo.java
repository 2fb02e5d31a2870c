/*
 * Serializable common block for reports. It holds the device system version, the user id and login
 * status, and the product line. It also holds the app package, name and version, the region codes,
 * the layout edition, a timestamp, the device id, the serial number and a reserved text field.
 * Each setter stores its value and returns this, so a caller fills the block by chaining. Unset
 * references stay null and timeMillis stays 0.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * Describe: 基础数据包
 */
public class BaseGadcInfo implements Serializable {
    //设备版本号
    private String deviceSysVersion;
    //用户名 用户在本系统中的唯一标示
    private String userId;
    // 当前登录状态
    private LoginStatus loginstatus;
    //产品线
    private ProductType productType;
    // 包名
    private String apkPackage;
    // 应用名
    private String apkName;
    // 版本号
    private String apkVersion;
    //省code
    private String provinceCode;
    //市code
    private String cityCode;
    //区code
    private String districtCode;
    //应用布局类型
    private AppLayoutType appLayoutType;
    //时间戳
    private long timeMillis;
    //设备ID
    private String deviceId;
    //序列号
    private String serialNumber;
    //预留字段
    private String pbExtend;

    public String getDeviceSysVersion() {
        return deviceSysVersion;
    }

    public BaseGadcInfo setDeviceSysVersion(String deviceSysVersion) {
        this.deviceSysVersion = deviceSysVersion;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * userId identifies the user in this system; it is stored as given and is null when no user is
     * set.
     */
    public BaseGadcInfo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public LoginStatus getLoginstatus() {
        return loginstatus;
    }

    /**
     * Login status is kept separately from userId, and nothing here requires a user id when a
     * status is set.
     */
    public BaseGadcInfo setLoginstatus(LoginStatus loginstatus) {
        this.loginstatus = loginstatus;
        return this;
    }

    public ProductType getProductType() {
        return productType;
    }

    public BaseGadcInfo setProductType(ProductType productType) {
        this.productType = productType;
        return this;
    }

    public String getApkPackage() {
        return apkPackage;
    }

    public BaseGadcInfo setApkPackage(String apkPackage) {
        this.apkPackage = apkPackage;
        return this;
    }

    public String getApkName() {
        return apkName;
    }

    public BaseGadcInfo setApkName(String apkName) {
        this.apkName = apkName;
        return this;
    }

    public String getApkVersion() {
        return apkVersion;
    }

    public BaseGadcInfo setApkVersion(String apkVersion) {
        this.apkVersion = apkVersion;
        return this;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    /**
     * Region codes are stored independently as strings, with no cross-check between province, city
     * and district.
     */
    public BaseGadcInfo setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        return this;
    }

    public String getCityCode() {
        return cityCode;
    }

    public BaseGadcInfo setCityCode(String cityCode) {
        this.cityCode = cityCode;
        return this;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public BaseGadcInfo setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
        return this;
    }

    public AppLayoutType getAppLayoutType() {
        return appLayoutType;
    }

    /**
     * Layout edition of the running app, e.g. CHILDREN, whose transmitted code is 2.
     */
    public BaseGadcInfo setAppLayoutType(AppLayoutType appLayoutType) {
        this.appLayoutType = appLayoutType;
        return this;
    }

    public long getTimeMillis() {
        return timeMillis;
    }

    /**
     * timeMillis is not filled automatically here; if it is never set, it stays 0.
     */
    public BaseGadcInfo setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public BaseGadcInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public BaseGadcInfo setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
        return this;
    }

    public String getPbExtend() {
        return pbExtend;
    }

    /**
     * pbExtend is a reserved string, stored exactly as given.
     */
    public BaseGadcInfo setPbExtend(String pbExtend) {
        this.pbExtend = pbExtend;
        return this;
    }

    /**
     * serialNumber is printed before deviceId, the reverse of their declaration order. Strings are
     * quoted and enums print by name.
     */
    @Override
    public String toString() {
        return "BaseGadcInfo{" +
                "deviceSysVersion='" + deviceSysVersion + '\'' +
                ", userId='" + userId + '\'' +
                ", loginstatus=" + loginstatus +
                ", productType=" + productType +
                ", apkPackage='" + apkPackage + '\'' +
                ", apkName='" + apkName + '\'' +
                ", apkVersion='" + apkVersion + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", districtCode='" + districtCode + '\'' +
                ", appLayoutType=" + appLayoutType +
                ", timeMillis=" + timeMillis +
                ", serialNumber='" + serialNumber + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", pbExtend='" + pbExtend + '\'' +
                '}';
    }
}

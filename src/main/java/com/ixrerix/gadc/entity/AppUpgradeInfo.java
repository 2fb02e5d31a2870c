/*
 * Serializable record of one app upgrade step: the operation, its result, whether the upgrade is
 * forced, and the version strings before and after. Setters return this for chaining, and unset
 * fields stay null.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * Describe: 应用软件升级相关信息
 */
public class AppUpgradeInfo implements Serializable {
    // 应用升级操作类型
    private UpgradeOperateType operateType;
    // 升级后的执行结果成功或失败（升级前无需定义）
    private UpgradeResult upgradeResult;
    // 是否是强制升级
    private UpgradeForceType upgradeForceType;
    // 旧版本号
    private String oldVersion;
    // 新版本号
    private String newVersion;

    public UpgradeOperateType getOperateType() {
        return operateType;
    }

    public AppUpgradeInfo setOperateType(UpgradeOperateType operateType) {
        this.operateType = operateType;
        return this;
    }

    public UpgradeResult getUpgradeResult() {
        return upgradeResult;
    }

    /**
     * The field note says the result only applies after the upgrade, so it may stay null for
     * earlier steps.
     */
    public AppUpgradeInfo setUpgradeResult(UpgradeResult upgradeResult) {
        this.upgradeResult = upgradeResult;
        return this;
    }

    public UpgradeForceType getUpgradeForceType() {
        return upgradeForceType;
    }

    public AppUpgradeInfo setUpgradeForceType(UpgradeForceType upgradeForceType) {
        this.upgradeForceType = upgradeForceType;
        return this;
    }

    public String getOldVersion() {
        return oldVersion;
    }

    /**
     * Versions are free-form strings, and nothing here compares the old version with the new one.
     */
    public AppUpgradeInfo setOldVersion(String oldVersion) {
        this.oldVersion = oldVersion;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public AppUpgradeInfo setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    /**
     * Version strings appear quoted and enums by name, e.g. oldVersion='null' when it is unset.
     */
    @Override
    public String toString() {
        return "AppUpgradeInfo{" +
                "operateType=" + operateType +
                ", upgradeResult=" + upgradeResult +
                ", upgradeForceType=" + upgradeForceType +
                ", oldVersion='" + oldVersion + '\'' +
                ", newVersion='" + newVersion + '\'' +
                '}';
    }
}

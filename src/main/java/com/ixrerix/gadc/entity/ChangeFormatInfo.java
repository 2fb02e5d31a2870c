/*
 * Serializable record of a layout switch: the switch step plus the layout before and after, set
 * through chained setters that return this.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * Describe: 切换版式
 */
public class ChangeFormatInfo implements Serializable {
    // 切换版式操作
    private ChangeFormatOperateType operateType;
    // 切换前版式
    private AppLayoutType oldLayoutType;
    // 切换后版式
    private AppLayoutType newLayoutType;

    public ChangeFormatOperateType getOperateType() {
        return operateType;
    }

    public ChangeFormatInfo setOperateType(ChangeFormatOperateType operateType) {
        this.operateType = operateType;
        return this;
    }

    public AppLayoutType getOldLayoutType() {
        return oldLayoutType;
    }

    /**
     * The old and new layouts may be equal or null, and no check is made that the switch changes
     * anything.
     */
    public ChangeFormatInfo setOldLayoutType(AppLayoutType oldLayoutType) {
        this.oldLayoutType = oldLayoutType;
        return this;
    }

    public AppLayoutType getNewLayoutType() {
        return newLayoutType;
    }

    public ChangeFormatInfo setNewLayoutType(AppLayoutType newLayoutType) {
        this.newLayoutType = newLayoutType;
        return this;
    }

    /**
     * Enums print by name, e.g. oldLayoutType=ORDINARY, newLayoutType=ELDERLY.
     */
    @Override
    public String toString() {
        return "ChangeFormatInfo{" +
                "operateType=" + operateType +
                ", oldLayoutType=" + oldLayoutType +
                ", newLayoutType=" + newLayoutType +
                '}';
    }
}

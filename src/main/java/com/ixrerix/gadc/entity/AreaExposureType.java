/*
 * Screen region an exposure came from, coded as ordinal plus one: STATUS_BAR is 1 and OTHER is 5.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 区域曝光类型
 */
public enum AreaExposureType implements HasIntValue {
    // 状态区
    STATUS_BAR,
    // 导航区
    NAVIGATION_AREA,
    // 主内容区
    MAIN_CONTENT_AREA,
    // 对话框内容区
    DIALOG_AREA,
    // 其他
    OTHER
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

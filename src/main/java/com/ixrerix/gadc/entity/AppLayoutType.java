/*
 * App layout edition, coded as ordinal plus one: ORDINARY 1, CHILDREN 2, ELDERLY 3, OTHER 4.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 应用布局类型
 */
public enum AppLayoutType implements HasIntValue {
    // 普通版
    ORDINARY,
    // 少儿版
    CHILDREN,
    // 关爱版
    ELDERLY,
    // 其他
    OTHER
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

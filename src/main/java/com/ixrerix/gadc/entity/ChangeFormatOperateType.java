/*
 * Layout switch steps, coded as ordinal plus one: ENTER 1, COMPLETE 2.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 切换版式 - 操作类型
 */
public enum  ChangeFormatOperateType implements HasIntValue {
    // 进入切换版式
    ENTER,
    // 完成切换版式
    COMPLETE
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Account operation outcome, transmitted as ordinal plus one: SUCC is 1, FAIL is 2 and UNKNOWN is
 * 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 账号操作结果
 */
public enum AccountOperateResult implements HasIntValue {
    // 成功
    SUCC,
    // 失败
    FAIL,
    // 未知
    UNKNOWN
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

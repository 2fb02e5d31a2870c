package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 防沉迷 - 结果类型
 */
public enum AntiAddictionResultType implements HasIntValue {
    // 成功
    SUCCESS,
    // 失败
    FAIL,
    // 认证中
    AUTHENTICATIONING,
    // 非法
    ILLEGAL
    ;

    @Override
    public int intValue() {
        // SUCCESS is 1, FAIL 2, AUTHENTICATIONING 3, ILLEGAL 4.
        return ordinal() + 1;
    }
}

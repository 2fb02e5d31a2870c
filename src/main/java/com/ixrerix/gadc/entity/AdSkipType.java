/*
 * Whether an ad can be skipped, coded as ordinal plus one: SKIP 1, CANNOT_SKIP 2.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 是否可跳过
 */
public enum AdSkipType implements HasIntValue {
    // 可跳过
    SKIP,
    // 不可跳过
    CANNOT_SKIP;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Upgrade outcomes are coded by one-based declaration index: SUCC is 1, FAIL is 2 and UNKNOWN is
 * 3, so no constant maps to 0.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * 描述：升级结果
 */
public enum UpgradeResult implements HasIntValue {
    SUCC,
    FAIL,
    UNKNOWN;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

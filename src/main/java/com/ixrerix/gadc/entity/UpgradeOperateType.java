/*
 * Upgrade operations are coded by one-based declaration index: AUTO is 1, HAND is 2 and CANCEL is
 * 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * 描述：升级操作
 */
public enum UpgradeOperateType implements HasIntValue {
    AUTO,
    HAND,
    CANCEL;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

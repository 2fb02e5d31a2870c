/*
 * The force flag is coded by one-based declaration index: FORCE is 1 and UN_FORCE is 2. Reordering
 * the constants changes the codes.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * 描述：是否强制
 */
public enum UpgradeForceType implements HasIntValue {
    FORCE,
    UN_FORCE;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Duration switch codes where OFF, declared first, gives 1 and ON gives 2 via ordinal()+1.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>防沉迷时长开关</strong>
 *
 * @see #name()
 */
public enum ParentCenterDurationSwitch implements HasIntValue {
    OFF,
    ON,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

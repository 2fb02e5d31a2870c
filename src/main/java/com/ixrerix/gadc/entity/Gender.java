/*
 * Gender enum mapping each constant to a 1-based code: MAN is 1, FEMALE 2.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>性别</strong>
 *
 * @see #name()
 */
public enum Gender implements HasIntValue {
    MAN,
    FEMALE,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

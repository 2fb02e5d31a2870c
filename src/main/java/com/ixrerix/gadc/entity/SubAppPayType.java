/*
 * Pay types are coded by one-based declaration index: FREE is 1, FEE is 2 and TRY is 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

public enum SubAppPayType implements HasIntValue {
    FREE,
    FEE,
    TRY;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Video payment kinds are coded by one-based index: FREE is 1 and FEE is 2.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

public enum VideoPaymentType implements HasIntValue {
    FREE,
    FEE;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

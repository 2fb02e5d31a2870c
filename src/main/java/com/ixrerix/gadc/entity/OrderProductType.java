/*
 * Product kinds coded by ordinal()+1, so declaration order fixes SINGLE at 1, PERIOD 2,
 * CONTINUOUS_MONTHLY 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>产品类型</strong>
 *
 * @see #name()
 */
public enum OrderProductType implements HasIntValue {
    SINGLE,
    PERIOD,
    CONTINUOUS_MONTHLY,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

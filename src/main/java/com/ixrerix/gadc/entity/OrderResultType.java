/*
 * Order outcomes numbered by position via ordinal()+1: SUCCESS 1, FAIL 2, UNKNOWN 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>订单结果</strong>
 *
 * @see #name()
 */
public enum OrderResultType implements HasIntValue {
    SUCCESS,
    FAIL,
    UNKNOWN,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Action codes numbered by position via ordinal()+1, so COLLECT is 1 and SHARE 9; inserting a
 * constant shifts every later code.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>操作事件</strong>
 *
 * @see #name()
 */
public enum GeneralFunctionOperateType implements HasIntValue {
    COLLECT,
    CANCEL_COLLECT,
    LIKE,
    CANCEL_LIKE,
    RESERVATION,
    CANCEL_RESERVATION,
    PROHIBIT_SEE,
    CANCEL_PROHIBIT_SEE,
    SHARE,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

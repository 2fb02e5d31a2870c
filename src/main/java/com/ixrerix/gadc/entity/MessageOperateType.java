/*
 * Message operation codes: SHOW returns 1 and JUMP returns 2 from ordinal()+1.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>操作类型</strong>
 *
 * @see #name()
 */
public enum MessageOperateType implements HasIntValue {
    SHOW,
    JUMP,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Message kinds numbered by position: DIALOG 1, HORSE_RACE_LAMP 2, OTHER 3 via ordinal()+1.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>消息类型</strong>
 *
 * @see #name()
 */
public enum MessageType implements HasIntValue {
    DIALOG,
    HORSE_RACE_LAMP,
    OTHER,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

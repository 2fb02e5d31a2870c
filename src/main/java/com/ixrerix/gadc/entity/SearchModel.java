/*
 * Search input methods coded by position: KEYBOARD 1, VOICE 2, MOBILE_PHONE 3, OTHER 4.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>搜索方式</strong>
 *
 * @see #name()
 */
public enum SearchModel implements HasIntValue {
    KEYBOARD,
    VOICE,
    MOBILE_PHONE,
    OTHER,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

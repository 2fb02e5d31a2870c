/*
 * Source item kinds coded by ordinal()+1: VOD 1, APPLICATION 2, OTHER 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>来源子项类型</strong>
 *
 * @see #name()
 */
public enum SourceContentType implements HasIntValue {
    VOD,
    APPLICATION,
    OTHER,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

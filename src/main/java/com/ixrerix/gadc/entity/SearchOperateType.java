/*
 * Search use codes from ordinal()+1, giving USE_SEARCH 1 and UNUSE_SEARCH 2.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>操作类型</strong>
 *
 * @see #name()
 */
public enum SearchOperateType implements HasIntValue {
    USE_SEARCH,
    UNUSE_SEARCH,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Order flow steps coded by position: PRODUCT_IN 1, PRODUCT_CHOOSE 2 and ORDER_COMPLETE 3, from
 * ordinal()+1.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>操作类型</strong>
 *
 * @see #name()
 */
public enum OrderOperateType implements HasIntValue {
    PRODUCT_IN,
    PRODUCT_CHOOSE,
    ORDER_COMPLETE,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Agreement page actions coded by ordinal()+1: ENTER 1, AGREE 2, DISAGREE 3, BACK 4.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>操作类型</strong>
 *
 * @see #name()
 */
public enum ServiceAgreementOperateType implements HasIntValue {
    ENTER,
    AGREE,
    DISAGREE,
    BACK,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

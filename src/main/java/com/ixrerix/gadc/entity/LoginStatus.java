/*
 * Login state codes from ordinal()+1: LOGIN gives 1 and NOT_LONGIN gives 2.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>登录状态</strong>
 *
 * @see #name()
 */
public enum LoginStatus implements HasIntValue {
    LOGIN,
    NOT_LONGIN,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

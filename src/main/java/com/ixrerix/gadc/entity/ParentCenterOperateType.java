/*
 * Parent-centre steps coded 1 to 5 by declaration order via ordinal()+1; for example
 * ENTER_PARENT_CONTROL is 4.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>操作类型</strong>
 *
 * @see #name()
 */
public enum ParentCenterOperateType implements HasIntValue {
    ENTER_PARENT_CENTER,
    ENTER_BABY_EDIT_PAGE,
    SAVE_BABY_INFO_SUCC,
    ENTER_PARENT_CONTROL,
    SETTING_TIME_CONTROL_SUCC,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

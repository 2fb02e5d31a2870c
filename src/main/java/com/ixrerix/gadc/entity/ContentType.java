package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>子项类型</strong>
 * <ul>
 * <li>1 VOD</li>
 * <li>2 应用</li>
 * <li>3 其他</li>
 * </ul>
 *
 * @see #name()
 */
public enum ContentType implements HasIntValue {
    VOD,
    APPLICATION,
    OTHER,
    ;

    @Override
    public int intValue() {
        // Codes follow declaration order: VOD 1, APPLICATION 2, OTHER 3. Reordering the constants
        // changes them.
        return ordinal() + 1;
    }
}

/*
 * Advertisement material kind, coded as ordinal plus one: VIDEO 1, IMAGE 2, TXT 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

public enum AdDataType implements HasIntValue {
    VIDEO,
    IMAGE,
    TXT;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

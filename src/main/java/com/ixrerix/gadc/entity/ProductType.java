/*
 * Product kinds with 1-based codes from ordinal()+1: APK 1, SDK 2, H5 3.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>产品类型</strong>
 */
public enum ProductType implements HasIntValue {
    APK,
    SDK,
    H5,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

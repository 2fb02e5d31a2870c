package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 广告计费方式
 */
public enum AdFeeType implements HasIntValue {
    // 按时长
    CPT,
    // 按展示
    CPM,
    // 按点击
    CPC;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

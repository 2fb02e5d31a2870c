/*
 * Payment methods coded 1 to 7 in declaration order; for example ALIPAY is 2 and COMBINED_CODE 7.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>支付方式</strong>
 *
 * @see #name()
 */
public enum OrderPayType implements HasIntValue {
    PHONE,
    ALIPAY,
    WECHAT,
    CARD_COUPON,
    GIVE,
    CLOUD_FLASH,
    COMBINED_CODE,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

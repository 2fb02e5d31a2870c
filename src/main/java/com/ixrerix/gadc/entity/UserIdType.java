/*
 * Account kinds are coded by one-based declaration index, from PERSONAL_ORDINARY_ACCOUNT as 1 to
 * OTHER as 5. Inserting a constant shifts every later code.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

public enum UserIdType implements HasIntValue {
    PERSONAL_ORDINARY_ACCOUNT,
    PERSONAL_PAID_ACCOUNT,
    ENTERPRISE_ACCOUNT,
    GOVERNMENT_ACCOUNT,
    OTHER;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

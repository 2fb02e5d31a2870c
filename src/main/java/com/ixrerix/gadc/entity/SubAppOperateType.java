/*
 * Lists sub-application actions whose intValue is the one-based declaration index, from
 * DOWNLOAD_COMPLETION as 1 through EXIT as 4.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

public enum SubAppOperateType implements HasIntValue {
    DOWNLOAD_COMPLETION,
    INSTALL,
    OPEN,
    EXIT;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * The continue-play flag is coded by one-based index: CONTINUE_PLAY is 1 and UN_CONTINUE_PLAY is
 * 2.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

public enum VideoContinueType implements HasIntValue {
    CONTINUE_PLAY,
    UN_CONTINUE_PLAY;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

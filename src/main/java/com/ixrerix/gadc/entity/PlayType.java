/*
 * Playback states coded 1 to 11 by ordinal()+1; START is 1, PAUSE 4 and HEARTBEAT 11, so
 * reordering changes codes.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * <strong>播放状态</strong>
 *
 * @see #name()
 */
public enum PlayType implements HasIntValue {
    START,
    STOP,
    COMPLETION,
    PAUSE,
    RESUME,
    RESUME_AFTER_BLOCK,
    FORWARD,
    REWIND,
    SPEED_SWITCH,
    CLARITY_SWITCH,
    HEARTBEAT,
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

/*
 * Playback block reasons. Unlike the sibling enums, codes equal the bare ordinal, so NORMAL is 0
 * and BLOCK_AFTER_RESUME is 4.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * Describe: 拦截类型
 */
public enum BlockType implements HasIntValue {
    // 正常播放
    NORMAL,
    // 播放前被拦截
    BLOCK_AFTER_STARTING,
    // 播放中被拦截
    BLOCK_AFTER_PLAYING,
    // seek时被拦截
    BLOCK_AFTER_SEEKING,
    // 跳转播放时被拦截
    BLOCK_AFTER_RESUME
    ;

    @Override
    public int intValue() {
        return ordinal();
    }
}

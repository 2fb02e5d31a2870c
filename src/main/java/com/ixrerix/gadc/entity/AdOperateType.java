/*
 * Ad playback operations, coded as ordinal plus one.
 */
package com.ixrerix.gadc.entity;

import com.ixrerix.gadc.api.HasIntValue;

/**
 * 广告相关操作类型
 */
public enum AdOperateType implements HasIntValue {
    //开始播放
    START,
    //停止播放
    STOP,
    //完成了播放
    COMPLETION,
    //广告播放后，用户取消拦截 ， 广告继续播放
    RESUME,
    //广告播放前拦截后，继续播放广告
    RESUME_AFTER_BLOCK,
    /**
     * SKIP codes 6 and PLAYING codes 7, so reordering the constants changes the transmitted codes.
     */
    SKIP,
    PLAYING
    ;

    @Override
    public int intValue() {
        return ordinal() + 1;
    }
}

package com.selsarix.os.softsettings.sdk;

/**
 * Use val as the stored code; the codes here are 0 to 2.
 */
@SuppressWarnings("WeakerAccess")
public enum ValueEnum$PosterDefinition {
    /**
     * 智能匹配
     */
    SMART_MATCH(0),
    /**
     * 超清
     */
    ULTRA_CLEAR(1),
    /**
     * 高清
     */
    HD(2);

    public final int val;

    ValueEnum$PosterDefinition(int val) {
        this.val = val;
    }
}

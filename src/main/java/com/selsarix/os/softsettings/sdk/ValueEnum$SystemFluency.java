package com.selsarix.os.softsettings.sdk;

/**
 * The codes run 0 to 3. CUSTOMIZE is 3 here but 2 in ValueEnum$FluencyFunction.
 */
@SuppressWarnings("WeakerAccess")
public enum ValueEnum$SystemFluency {

    /**
     * 平衡
     */
    BALANCE(0),
    /**
     * 流畅优先
     */
    SMOOTH(1),
    /**
     * 功能优先
     */
    FUNCTION(2),
    /**
     * 自定义
     */
    CUSTOMIZE(3);

    public final int val;

    ValueEnum$SystemFluency(int val) {
        this.val = val;
    }

}

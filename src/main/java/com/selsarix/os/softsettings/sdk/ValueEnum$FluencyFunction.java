package com.selsarix.os.softsettings.sdk;

/**
 * Use val as the stored code; the codes here are 0 to 2.
 */
@SuppressWarnings("WeakerAccess")
public enum ValueEnum$FluencyFunction {
    /**
     * 打开
     */
    OPEN(0),
    /**
     * 关闭
     */
    CLOSE(1),
    /**
     * 自定义
     */
    CUSTOMIZE(2);

    public final int val;

    ValueEnum$FluencyFunction(int val) {
        this.val = val;
    }
}

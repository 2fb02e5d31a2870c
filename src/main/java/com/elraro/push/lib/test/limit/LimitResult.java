package com.elraro.push.lib.test.limit;

/**
 * 命令限制检查结果：是否通过及原因
 */
public class LimitResult {
    public boolean pass;
    public String reason;

    public LimitResult(boolean pass, String reason) {
        this.pass = pass;
        this.reason = reason;
    }
}

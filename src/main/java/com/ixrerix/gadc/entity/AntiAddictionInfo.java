/*
 * Serializable pair of an anti-addiction operation and its result type, built with chained setters
 * that return this; either field may be left null.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * Describe: 防沉迷
 */
public class AntiAddictionInfo implements Serializable{

    // 操作类型
    private AntiAddictionOperateType operateType;
    // 结果类型
    private AntiAddictionResultType resultType;

    public AntiAddictionOperateType getOperateType() {
        return operateType;
    }

    public AntiAddictionResultType getResultType() {
        return resultType;
    }

    public AntiAddictionInfo setOperateType(AntiAddictionOperateType operateType) {
        this.operateType = operateType;
        return this;
    }

    /**
     * The result is set independently of the operation, and no pairing between the two is
     * enforced.
     */
    public AntiAddictionInfo setResultType(AntiAddictionResultType resultType) {
        this.resultType = resultType;
        return this;
    }

    /**
     * Enums print by name, e.g. operateType=LIMIT_DIALOG, resultType=null when no result was set.
     */
    @Override
    public String toString() {
        return "AntiAddictionInfo{" +
                "operateType=" + operateType +
                ", resultType=" + resultType +
                '}';
    }
}

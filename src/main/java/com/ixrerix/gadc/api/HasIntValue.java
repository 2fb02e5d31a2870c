package com.ixrerix.gadc.api;

/**
 * 内部包含可用于传输的 int 值
 */
public interface HasIntValue {
    /**
     * Integer code that stands for the constant when it is sent; the enums here derive it from
     * declaration order.
     */
    int intValue();
}

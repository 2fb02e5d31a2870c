/*
 * Contract for objects that expose a key and a value, both as strings.
 */
package com.ixrerix.gadc.api;

/**
 * Key、Value 数据对
 */
public interface KeyValuePair {
    String getKey();
    String getValue();
}

/*
 * Key-value store for strings and ints. Each getter takes a second argument of its type, and the
 * setters and remove return a boolean.
 */
package com.selsarix.ccpush.core.helper.storage;

/**
 * 存储
 *
 */
public interface StorageInterface {
    public boolean setString(String key, String value);
    public String getString(String key, String value);
    public boolean setInt(String key, int value);
    public int getInt(String key, int value);
    public boolean remove(String key);
}

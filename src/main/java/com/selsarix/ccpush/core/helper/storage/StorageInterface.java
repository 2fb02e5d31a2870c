package com.selsarix.ccpush.core.helper.storage;

/**
 * 存储
 *
 */
public interface StorageInterface {
    /**
     * Key-value storage abstraction whose setters and remove report their result as a boolean.
     */
    public boolean setString(String s, String value);
    public String getString(String s, String value);
    public boolean setInt(String s, int value);
    public int getInt(String s, int value);
    public boolean remove(String s);
}

/*
 * Converts objects to strings and back, with the target type given as a Class.
 */
package com.selsarix.ccpush.core.helper.json;

/**
 * Json
 *
 */
public interface JsonInterface {
    public String to(Object object);
    public <T> T from(String string, Class<T> clazz);
}

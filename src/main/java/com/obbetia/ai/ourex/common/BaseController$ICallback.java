/*
 * Generic callback contract: takes a value of type T and returns R.
 */
package com.obbetia.ai.ourex.common;

public interface  BaseController$ICallback<T, R> {
    public R onCallback(T runnable);
}

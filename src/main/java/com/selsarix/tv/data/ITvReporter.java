/*
 * Lets callers set a reporter's flush interval and flush size.
 */
package com.selsarix.tv.data;

public interface ITvReporter {
    void setFlushInterval(int sFlushInterval); //缓存间隔
    void setFlushSize(int sFlushSize); //缓存大小
}

package com.obbetia.angel.voice.api;

/**
 * Receives a trigger as a key and value pair of strings.
 */
public interface ITriggerEvent {



    /**
     *  触发条件
     * @param key action
     * @param value 参数
     */
    void onTrigger(String key,String value);
}

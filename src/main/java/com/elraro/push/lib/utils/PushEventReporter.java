package com.elraro.push.lib.utils;

import java.util.HashMap;

import collect.CollectHelper;

/**
 * 推送埋点：事件名加参数，经 CollectHelper 上报
 */
public class PushEventReporter {
    private final String eventName;
    private final HashMap<String, String> params = new HashMap<>();

    public PushEventReporter(String eventName) {
        this.eventName = eventName;
    }

    public PushEventReporter withParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    public PushEventReporter withParams(java.util.Map<String, String> values) {
        params.putAll(values);
        return this;
    }

    public void submit() {
        CollectHelper.add(eventName, params);
    }
}

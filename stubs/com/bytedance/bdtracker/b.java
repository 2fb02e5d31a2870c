// Stand-in for the ByteDance AppLog SDK's instance table (com.bytedance.bdtracker, not served):
// one instance per app id, made on first request.
package com.bytedance.bdtracker;

import com.bytedance.applog.IAppLogInstance;

import java.util.HashMap;
import java.util.Map;

public final class b {
    private static final Map<String, IAppLogInstance> instances = new HashMap<>();

    public static synchronized IAppLogInstance a(String appId) {
        IAppLogInstance instance = instances.get(appId);
        if (instance == null) {
            instance = new IAppLogInstance() {
            };
            instances.put(appId, instance);
        }
        return instance;
    }
}

package com.selsarix.bee.responsibility;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件先经过采集处理者，再经过上报处理者；任一处理者返回 false 即拦截
 */
public class RbHandlerManager {
    private final List<IRbHandler> collectHandlers = new CopyOnWriteArrayList<>();
    private final List<IRbHandler> reportHandlers = new CopyOnWriteArrayList<>();

    public static RbHandlerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void addCollectHandler(IRbHandler handler) {
        collectHandlers.add(handler);
    }

    public void addReportHandler(IRbHandler handler) {
        reportHandlers.add(handler);
    }

    public boolean handle(String eventName, JSONObject properties) {
        for (IRbHandler handler : collectHandlers) {
            if (!handler.handle(eventName, properties)) {
                return false;
            }
        }
        for (IRbHandler handler : reportHandlers) {
            if (!handler.handle(eventName, properties)) {
                return false;
            }
        }
        return true;
    }

    public static final class InstanceHolder {
        static final RbHandlerManager INSTANCE = new RbHandlerManager();

        private InstanceHolder() {
        }
    }
}

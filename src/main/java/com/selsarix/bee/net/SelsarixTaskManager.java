package com.selsarix.bee.net;

import com.selsarix.bee.inner.BeeInner;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 埋点 SDK 的后台任务：优先用配置里的线程池
 */
public class SelsarixTaskManager {
    private static final ExecutorService DEFAULT = Executors.newSingleThreadExecutor();

    public static void execute(Runnable runnable) {
        Executor executor = null;
        if (BeeInner.getInstance().getConfiguration() != null) {
            executor = BeeInner.getInstance().getConfiguration().getExecutorService();
        }
        (executor != null ? executor : DEFAULT).execute(runnable);
    }
}

package net.jalvovia;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The shared pool for the id and repair requests' network and disk work.
 */
public final class IoExecutor {
    private static final IoExecutor INSTANCE = new IoExecutor();

    private final ExecutorService executor = Executors.newCachedThreadPool();

    private IoExecutor() {
    }

    public static IoExecutor getInstance() {
        return INSTANCE;
    }

    public void ioExecute(Runnable task) {
        executor.execute(task);
    }
}

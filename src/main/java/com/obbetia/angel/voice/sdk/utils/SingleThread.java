package com.obbetia.angel.voice.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** One shared background thread; tasks run one after another in the order handed in. */
public class SingleThread {

    private static final SingleThread INSTANCE = new SingleThread();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static SingleThread getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}

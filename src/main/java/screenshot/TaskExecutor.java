/*
 * Hands out three executors from one process-wide instance. run uses a cached pool whose threads
 * are numbered and run at maximum priority. runOnSingle uses a single-thread executor that runs
 * tasks one at a time in submission order. runOnUI and runOnUIDelay post to a Handler on the main
 * looper. Each executor is created on first use, so callers need no setup step.
 */
package screenshot;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import unnamed.MessageFormatter;

/**
 * 线程管理器
 */
public final class TaskExecutor {

    public static TaskExecutor instance;
    public ExecutorService cachedPool;
    public ExecutorService singlePool;
    public UiExecutor uiExecutor;

    /**
     * 单例
     */
    public static TaskExecutor getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }


    public void run(Runnable runnable) {
        if (cachedPool == null) {
            synchronized (this) {
                if (cachedPool == null) {
                    // A cached pool reuses idle threads and starts new ones when all are busy.
                    cachedPool = Executors.newCachedThreadPool(new NamedThreadFactory());
                }
            }
        }
        cachedPool.execute(runnable);
    }

    public void runOnSingle(Runnable runnable) {
        if (singlePool == null) {
            synchronized (this) {
                if (singlePool == null) {
                    // This pool uses the default thread factory, so its thread does not get the
                    // numbered name or raised priority of the cached pool's threads.
                    singlePool = Executors.newSingleThreadExecutor();
                }
            }
        }
        singlePool.execute(runnable);
    }

    public void runOnUI(Runnable runnable) {
        getUiExecutor().execute(runnable);
    }

    public void runOnUIDelay(Runnable runnable, int delayMillis) {
        // Posts straight onto the main-looper handler; the delay is in milliseconds.
        getUiExecutor().handler.postDelayed(runnable, delayMillis);
    }

    public final UiExecutor getUiExecutor() {
        if (uiExecutor == null) {
            synchronized (this) {
                if (uiExecutor == null) {
                    uiExecutor = new UiExecutor();
                }
            }
        }
        return uiExecutor;
    }

    public static final class NamedThreadFactory implements ThreadFactory {
        /**
         * Incremented inside the synchronized newThread, so each thread from this factory gets a
         * distinct number starting at 1.
         */
        public int count;

        @Override
        public synchronized Thread newThread(Runnable r) {
            count += 1;
            Thread thread = new Thread(r, MessageFormatter.appendAndBuild(new StringBuilder("CCOS-Cached-"), "-Thread", count));
            thread.setPriority(Thread.MAX_PRIORITY);
            return thread;
        }

    }

    public static final class UiExecutor implements Executor {
        public Handler handler;

        public UiExecutor() {
            // Binding to the main looper makes posted tasks run on the main thread, whatever
            // thread called execute.
            handler = new Handler(Looper.getMainLooper());
        }

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }

    }
}

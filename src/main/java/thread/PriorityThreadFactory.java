/*
 * Creates threads at the lowest Java priority, so their work yields to other threads where the
 * scheduler honours priorities.
 */
package thread;

import java.util.concurrent.ThreadFactory;

public final class PriorityThreadFactory
        implements ThreadFactory {
    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}

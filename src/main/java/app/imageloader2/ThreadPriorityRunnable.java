/*
 * Sets the priority of whichever thread runs it to the value fixed at construction, and logs that
 * thread's name first.
 */
package app.imageloader2;

import android.os.Process;

import app.player.log.Logger2;

public final class ThreadPriorityRunnable implements Runnable {
    public final int priority;

    public ThreadPriorityRunnable(int priority) {
        this.priority = priority;
    }

    @Override
    public void run() {
        final String name = Thread.currentThread().getName();
        final int priority = this.priority;
        Logger2.i("priority", "change thread " + name + " priority " + priority);
        // Process.setThreadPriority acts on the calling thread, so the change lands on the thread
        // executing run, not the one that built this object.
        Process.setThreadPriority(priority);
    }
}

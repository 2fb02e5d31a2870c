/*
 * Asks for a garbage collection when the message queue goes idle; returning false removes the
 * handler after that single run.
 */
package app.imageloader2;

import android.os.MessageQueue;

public final class GcIdleHandler implements MessageQueue.IdleHandler {
    @Override
    public boolean queueIdle() {
        System.gc();
        return false;
    }
}

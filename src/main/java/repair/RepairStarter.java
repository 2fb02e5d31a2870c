/*
 * Deferred start that RepairManager.init uses when the host table isn't ready. It refreshes
 * baseUrl, falling back to the default, then queues FetchConfigTask on the IO executor.
 */
package repair;

import net.jalvovia.IoExecutor;

public final class RepairStarter implements Runnable {

    public final RepairManager manager;

    public RepairStarter(RepairManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.updateBaseUrl();

        IoExecutor.getInstance().ioExecute(new FetchConfigTask(manager));
    }
}

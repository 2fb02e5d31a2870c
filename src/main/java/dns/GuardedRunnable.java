package dns;

import dnslog.DnsLog;

/** Runs the task and logs any exception it throws instead of passing it on */
public final class GuardedRunnable implements Runnable {
  public final DnsTask task;
  public GuardedRunnable(DnsTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    // Only Exception is caught, so an Error still escapes to the executor thread.
    try {
      task.run();
    } catch (Exception e) {
      DnsLog.log("exception: %s", e);
    }
  }
}

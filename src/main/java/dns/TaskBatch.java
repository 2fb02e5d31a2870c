/*
 * Collects tasks as DnsTask wrappers and submits them all to an executor in one call. That call
 * returns a CountDownLatch sized to the tasks not flagged as one-time. Both methods synchronize on
 * the batch, so adding and executing never interleave.
 */
package dns;

import com.tencent.msdk.dns.base.executor.DnsExecutors;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class TaskBatch {

  /**
   * 任务列表
   */
  public List<DnsTask> tasks = Collections.emptyList();

  /** 单个任务执行完毕计数 */
  public CountDownLatch latch = null;

  public synchronized CountDownLatch execute() {
    // The latch is built only on the first execute and reused afterwards, so tasks added after
    // that do not raise its count.
    CountDownLatch latch = this.latch;
    if (null == latch) {
      int noOneTimeCount = 0;
      for (DnsTask task : tasks) {
        if (!task.isOneTimeTask) {
          ++noOneTimeCount;
        }
      }
      latch = new CountDownLatch(noOneTimeCount);
    }
    for (DnsTask task : tasks) {
      // Each task runs inside GuardedRunnable, so an exception it throws is logged rather than
      // passed to the executor.
      DnsExecutors.c.execute(new GuardedRunnable(task));
    }

    // Clearing after submission lets the batch take new tasks without submitting the old ones
    // again.
    tasks.clear();
    this.latch = latch;
    return latch;
  }

  public TaskBatch addTask(Runnable task) {
    return addTask(task, false);
  }

  /**
   * 添加任务
   */
  public synchronized TaskBatch addTask(Runnable task, boolean isOneTimeTask) {
    if (null == task) {
      throw new IllegalArgumentException("task can not be null");
    }
    // Collections.emptyList() returns one shared immutable instance, so this identity check finds
    // the initial value and swaps in a mutable list before the first add.
    if (Collections.<DnsTask>emptyList() == tasks) {
      tasks = new ArrayList<>();
    }
    tasks.add(new DnsTask(task, isOneTimeTask));
    return this;
  }
}

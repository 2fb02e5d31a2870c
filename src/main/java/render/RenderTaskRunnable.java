/*
 * Scheduler callback whose work depends on taskType. Type 0 calls
 * performSyncMainQueueTasksBlockIfNeed(false). Type 1 takes the queued RenderTasks out of the
 * scheduler under its lock and runs them. It notifies the view-tree listener after each task that
 * updates the tree and reports any exception to the exception listener. It then posts a type-2
 * runnable, but only if none is pending. Any other type clears that pending flag and runs, then
 * clears, the callback list.
 */
package render;

import com.tencent.kuikly.core.render.android.IKuiklyRenderViewTreeUpdateListener;
import com.tencent.kuikly.core.render.android.exception.ErrorReason;
import com.tencent.kuikly.core.render.android.exception.IKuiklyRenderExceptionListener;
import com.tencent.kuikly.core.render.android.scheduler.a_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import util.ThreadUtils;

public final class RenderTaskRunnable implements Function0
{
    public final int taskType;
    public final a_2 scheduler;

    public RenderTaskRunnable(a_2 scheduler, int taskType)
    {
      super();
        this.taskType=taskType;
        this.scheduler=scheduler;
    }

    // 0: run pending main queue tasks, 1: run queued UI tasks, otherwise: run and clear the callbacks
    @Override
    public final Object invoke()
    {
            switch (taskType) {
                case 0:{
                    scheduler.performSyncMainQueueTasksBlockIfNeed(false);
                    return Unit.INSTANCE;
                }
                case 1: {
                    List list;
                    // The snapshot and clear happen under the scheduler's lock, so tasks queued
                    // concurrently land in the next batch, and the tasks themselves run without
                    // the lock held.
                    synchronized (scheduler) {
                        list = CollectionsKt.toList(scheduler.c);
                        scheduler.c.clear();
                    }
                    ThreadUtils.isMainThread();
                    if (list != null) {
                        try {
                            // f stays true while the batch runs and is reset again after the try,
                            // so it also ends up false when a task throws.
                            scheduler.f = true;
                            for (RenderTask task : (List<RenderTask>) list) {
                                task.execute();
                                if (task.isUpdateViewTree()) {
                                    IKuiklyRenderViewTreeUpdateListener updateListener = scheduler.j;
                                    if (updateListener != null) {
                                        updateListener.onUpdateViewTreeFinish();
                                    }
                                }
                            }
                            scheduler.f = false;
                        } catch (Exception e) {
                            IKuiklyRenderExceptionListener exceptionListener = scheduler.k;
                            if (exceptionListener != null) {
                                exceptionListener.onRenderException(e, ErrorReason.UPDATE_VIEW_TREE);
                            }
                        }
                        scheduler.f = false;
                        // h guards against posting more than one type-2 runnable before the first
                        // one runs; the default branch resets it.
                        if (!scheduler.h) {
                            scheduler.h = true;
                            scheduler.performOnMainQueueWithTask(false, new RenderTaskRunnable(scheduler, 2));
                        }
                    }
                    return Unit.INSTANCE;
                }
                default:
                    // Reset first, so work triggered by these callbacks can schedule another
                    // type-2 run.
                    scheduler.h = false;
                    ArrayList tasks = scheduler.i;
                    // Iterating a copy avoids ConcurrentModificationException if a callback adds
                    // to the list while it runs.
                    Iterator iterator = CollectionsKt.toList(tasks).iterator();

        while (iterator.hasNext()) {
                  Function0 function = (Function0) iterator.next();
                 function.invoke();
               }

              tasks.clear();
                  return Unit.INSTANCE;

            }
         }

    }

/*
 * Fires a view event through the owner's handler with page id, viewId, the third element of args
 * and the received value, inside a task dispatched on the owner.
 */
package jalderel.render.bridge

import com.tencent.kuikly.core.render.android.context.KuiklyRenderContextMethod
import kotlin.jvm.internal.Ref
import util.ArgUtils

class RenderTaskCallback(
    val needsSync: Ref.BooleanRef,
    val owner: NativeMethodRouter,
    val viewId: Int,
    val args: List<Any?>
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val needSyncTask = Ref.BooleanRef()
        needSyncTask.element = needsSync.element
        // Sync stays on only when needsSync is set and the scheduler is not already performing a
        // main-queue task; a null scheduler keeps it on.
        if (needsSync.element && owner.scheduler?.isPerformingMainQueueTask() == true) {
            needSyncTask.element = false
        }
        owner.dispatchTask(sync = needSyncTask.element) {
            owner.handler?.call(
                KuiklyRenderContextMethod.JalderelRenderContextMethodFireViewEvent,
                listOf(owner.pageId, viewId, ArgUtils.thirdArg(args), value)
            )
            // In sync mode, the task flushes pending main-queue blocks and queues a RouterTask
            // after firing the event.
            if (needSyncTask.element) {
                owner.scheduler?.performSyncMainQueueTasksBlockIfNeed(true)
                owner.scheduler?.performOnMainQueueWithTask(false, RouterTask(owner, 5))
            }
        }
        // The caller waits for the sync block only after the task has been dispatched.
        if (needSyncTask.element) {
            owner.scheduler?.performMainThreadTaskWaitToSyncBlockIfNeed()
        }
    }
}

package app.account

import actions.ActionHandler
import android.os.SystemClock
import anim.SpringMotion
import appcontext.AppContextHolder
import census.CensusTask
import com.selsarix.agent.butler.view.LeftMenuLayout
import com.selsarix.ccpush.heartbeat.HeartbeatTimer
import com.therouter.debugOnly
import com.therouter.history.History
import com.therouter.history.HistoryRecorder
import com.therouter.router.action.ActionManager
import com.elraro.push.lib.utils.PushListenerRegistry
import flowtask.FlowTaskRunner
import flowtask.FlowTaskScheduler
import app.player.log.Logger2 as MsgLog
import msgstore.MessageCleaner
import msgstore.MessageStore
import app.push2.PushClient
import pushclient.PushClientListener
import pushinfo.PushVersionInfo
import app.player.log.Logger2 as PushLog
import serverconfig.ServerConfigLoader
import sharedata.ShareDataProvider

/**
 * Runs one of several small tasks, chosen by [kind], on [target].
 */
class RunnableDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    /**
     * Any kind outside 0..25 falls through to the database cleanup branch. A target of the wrong
     * type for its kind throws ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> com.selsarix.agent.butler.user.BaseBottomAnimateDialog.dismissRoot(
                target as com.selsarix.agent.butler.user.BaseBottomAnimateDialog,
            )
            1 -> (target as androidx.appcompat.widget.Toolbar).invalidateMenu()
            2 -> (target as androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            3 -> androidx.camera.core.impl.DeferrableSurfaces.d(
                target as com.google.common.util.concurrent.ListenableFuture<*>,
            )
            4 -> androidx.constraintlayout.helper.widget.Carousel.a(
                target as androidx.constraintlayout.helper.widget.Carousel,
            )
            5 -> (target as io.reactivex.rxjava3.disposables.Disposable).dispose()
            6 -> com.ralvifen.cooui.component.base.BaseDialog.initAfterCreate(target as com.ralvifen.cooui.component.base.BaseDialog)
            7 -> com.selsarix.agent.butler.call.CallActivity.abortCall(target as com.selsarix.agent.butler.call.CallActivity)
            8 -> com.selsarix.agent.butler.chat.viewholder.AIViewHolder.showSelectionOverlay(target as com.selsarix.agent.butler.chat.viewholder.AIViewHolder)
            9 -> com.selsarix.agent.butler.chat.viewholder.UserViewHolder.showSelectionOverlay(target as com.selsarix.agent.butler.chat.viewholder.UserViewHolder)
            10 -> com.selsarix.agent.butler.user.family.JoinFailDialog.bindContentClick(target as com.selsarix.agent.butler.user.family.JoinFailDialog)
            // 4 is View.INVISIBLE, so the menu keeps its layout space.
            11 -> (target as LeftMenuLayout).visibility = 4
            12 -> {
                val timer = target as HeartbeatTimer
                PushLog.w("runnable run---start:" + Thread.currentThread().name)
                // Runs until running is cleared. Each pass holds timer.lock, so queue changes and
                // wake-ups must use the same lock.
                while (timer.running.get()) {
                    synchronized(timer.lock) {
                        val queue = timer.messagesQueue
                        if (queue != null && queue.isNotEmpty()) {
                            PushLog.i("runnable run---mMessagesQueue size=" + timer.messagesQueue.size)
                            val iterator = timer.messagesQueue.entries.iterator()
                            val expired = ArrayList<Int>()
                            // A wait is never longer than 30000 ms, even when every pending delay
                            // is larger.
                            var minDelay = 30000
                            // Count every pending message down and collect the ones already due
                            while (iterator.hasNext()) {
                                val entry = iterator.next()
                                val key = entry.key
                                val message = entry.value
                                if (message.delay <= 0) {
                                    expired.add(key)
                                }
                                val delay = message.delay
                                if (delay > 0 && delay <= minDelay) {
                                    minDelay = delay
                                }
                                message.delay = delay - minDelay
                                timer.messagesQueue[key] = message
                            }
                            // Removal happens after the scan, so the map is not changed while its
                            // entry iterator is open. onTimeout runs with timer.lock still held.
                            if (expired.isNotEmpty()) {
                                for (key in expired) {
                                    val message = timer.messagesQueue.remove(key)
                                    message?.onTimeout()
                                }
                            }
                            expired.clear()
                            PushLog.i(
                                "runnable wait, minDelay == " + minDelay + " - " + PushVersionInfo.getVersionName() + " - " +
                                    PushVersionInfo.getPushLibVersion(),
                            )
                            // A notify on timer.lock ends the wait early. An interrupt is only
                            // logged, and the loop goes on while running is true.
                            try {
                                (timer.lock as java.lang.Object).wait(minDelay.toLong())
                            } catch (e: InterruptedException) {
                                PushLog.w("hb wait exception = " + e.message)
                                e.printStackTrace()
                            }
                        } else {
                            PushLog.i("runnable run---mMessagesQueue is empty")
                            // With nothing queued there is no timeout, so only a notify on
                            // timer.lock or an interrupt wakes this thread.
                            try {
                                (timer.lock as java.lang.Object).wait()
                            } catch (e: InterruptedException) {
                                PushLog.w("hb wait exception = " + e.message)
                                e.printStackTrace()
                            }
                        }
                    }
                }
                PushLog.w("runnable run---end:" + Thread.currentThread().name + "," + timer.running)
            }
            13 -> com.selsarix.player.plugin.sdk.own.OwnPlayerImpl.runPlayerTask(target as com.selsarix.player.plugin.sdk.own.OwnPlayerImpl)
            14 -> com.fluid.afm.markdown.widget.PrinterMarkDownTextView.d(target as com.fluid.afm.markdown.widget.PrinterMarkDownTextView)
            15 -> {
                val drawable = target as com.tencent.jalderel.core.render.android.expand.component.c_2
                // While e is set, d steps by c and wraps to 0 once it passes 360 - c. With c = 30
                // it runs 0, 30, …, 330, then 0, and never reaches 360. The next frame is posted b
                // ms later.
                if (drawable.e) {
                    drawable.d = drawable.d + drawable.c
                    if (drawable.d > 360f - drawable.c) {
                        drawable.d = 0f
                    }
                    drawable.invalidateSelf()
                    drawable.scheduleSelf(drawable.f, SystemClock.uptimeMillis() + drawable.b)
                }
            }
            16 -> {
                val event = target as History
                // Post-increment, so keys are the counter value before the step: "0", "1", "2", …
                val key = (HistoryRecorder.a++).toString()
                HistoryRecorder.c[key] = event
            }
            17 -> {
                val actions = ActionManager.a
                // The target is removed from every key's handler list, not just the first one that
                // holds it.
                for (key in actions.keys) {
                    val handlers = actions[key]
                    if (handlers != null) {
                        handlers.remove(target as ActionHandler)
                        actions[key] = handlers
                    }
                }
            }
            18 -> {
                val loader = target as ServerConfigLoader
                // load() runs before the lock is taken. Callbacks then run under the lock and are
                // cleared, so each pending callback fires once.
                loader.load()
                val lock = loader.lock
                lock.lock()
                val callbacks = loader.pendingCallbacks
                try {
                    for (key in callbacks.keys) {
                        for (callBack in callbacks[key]!!) {
                            callBack.onServerConfigLoaded(loader.config.getAddress(key), loader.config.address)
                        }
                    }
                    callbacks.clear()
                } finally {
                    lock.unlock()
                }
            }
            19 -> {
                val task = target as CensusTask
                MsgLog.i("SendCensus", "getAsync(), result = " + task.get())
            }
            // 8 is View.GONE. Alpha is reset to 1 so the view is fully opaque when it is shown
            // again.
            20 -> { val v = target as android.view.View; v.visibility = 8; v.alpha = 1f }
            21 -> com.selsarix.engine.ui.widget.content.BaseContentLayout.syncShadowSize(target as com.selsarix.engine.ui.widget.content.BaseContentLayout)
            22 -> {
                val scheduler = target as FlowTaskScheduler
                debugOnly("init", "TheRouter.init() method do @FlowTask init")
                // The schedule is initialised before the init flow tasks run.
                scheduler.initSchedule()
                debugOnly("init", "TheRouter.init() method do @FlowTask schedule")
                FlowTaskRunner.runInitFlowTask()
            }
            // Does nothing when no spring animation has been created.
            23 -> { val spring = (target as SpringMotion).springAnimation; if (spring != null) spring.start() }
            24 -> PushListenerRegistry.addListener(PushClientListener(target as PushClient))
            25 -> com.selsarix.agent.butler.setting.SlidingSelectorView.syncSelection(target as com.selsarix.agent.butler.setting.SlidingSelectorView)
            else -> {
                val shareData = ShareDataProvider.getDefault()
                // The old databases are deleted at most once. The flag is set even when a delete
                // throws, so a failed delete is never retried.
                if (!shareData.getBooleanData("clear_old_db")) {
                    try {
                        val appContext = AppContextHolder
                        MsgLog.i(
                            "DbClearUtils",
                            "delete msg_info db, result = " + appContext.context.deleteDatabase("msg_info"),
                        )
                        MsgLog.i(
                            "DbClearUtils",
                            "delete no_expect_info db, result = " + appContext.context.deleteDatabase("no_expect_info"),
                        )
                        MsgLog.i(
                            "DbClearUtils",
                            "delete pre_msg_info db, result = " + appContext.context.deleteDatabase("pre_msg_info"),
                        )
                        MsgLog.i(
                            "DbClearUtils",
                            "delete push_info db, result = " + appContext.context.deleteDatabase("push_info"),
                        )
                    } catch (e: Exception) {
                        // Failures while deleting the old databases are ignored
                    }
                    shareData.setBooleanData("clear_old_db", true)
                }
                // Runs on every call, whether or not the one-time deletion happened.
                MessageStore.getInstance().deleteMsgs(1)
                val broadcastCount = MessageCleaner.getMessageCount(1)
                MsgLog.i("DbClearUtils", "MSG_STATE_BROADCAST == $broadcastCount")
                // Trimming starts only above the limit: 201 state-1 messages trigger clearHalf,
                // while exactly 200 do not. The state-2 limit is 40.
                if (broadcastCount > 200L) {
                    MessageCleaner.clearHalf(1)
                }
                val errorCount = MessageCleaner.getMessageCount(2)
                MsgLog.i("DbClearUtils", "MSG_STATE_ERROR == $errorCount")
                if (errorCount > 40L) {
                    MessageCleaner.clearHalf(2)
                }
            }
        }
    }
}

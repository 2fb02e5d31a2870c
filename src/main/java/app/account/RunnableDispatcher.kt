/*
 * Runs one small action per integer kind, casting target to the type that kind expects, so a
 * target of the wrong type throws ClassCastException when the action runs. Most kinds are a single
 * call on a view, dialog, future, Rx disposable, router or push object. Kind 12 instead becomes a
 * long-running timer loop on the calling thread: it runs queued tasks when their delays reach zero
 * and waits on the timer's lock between passes. Any other kind runs the push message database
 * cleanup and ignores target.
 */
package app.account

import com.therouter.router.action.ActionHandler
import android.os.SystemClock
import anim.SpringMotion
import com.obbetia.framework.skysdk.ipc.AppContextHolder
import pushrequest.CensusSender as CensusTask
import com.selsarix.agent.butler.view.LeftMenuLayout
import com.selsarix.ccpush.heartbeat.HeartBeatScheduler as HeartbeatTimer
import com.therouter.debugOnly
import com.therouter.history.History
import com.therouter.history.HistoryRecorder
import com.therouter.router.action.ActionManager
import com.elraro.push.lib.utils.NetworkUtils2 as PushListenerRegistry
import com.therouter.flow.FlowTaskRunner
import com.therouter.flow.FlowTaskScheduler
import app.player.log.Logger2 as MsgLog
import push.msg.MsgV2DbUtil as MessageCleaner
import push.msg.MsgDbUtil as MessageStore
import app.push2.PushClient
import pushclient.PushClientListener
import push.info.PushLibInfo as PushVersionInfo
import app.player.log.Logger2 as PushLog
import serverapi.ServerApiImpl as ServerConfigLoader
import push.share.ShareDataRegistry as ShareDataProvider

/**
 * Runs one of several small tasks, chosen by [kind], on [target].
 */
class RunnableDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // The branches do not depend on each other; only kind 12 blocks, and it holds the calling
        // thread until its timer stops.
        when (kind) {
            0 -> {
                val dialog = target as com.selsarix.agent.butler.user.BaseBottomAnimateDialog<*>
                // After this, a tap anywhere on the dialog's root view dismisses it;
                // setOnClickListener replaces any listener set on that view before.
                dialog.binding.root.setOnClickListener { dialog.dismiss() }
            }
            // If Toolbar declares no invalidateMenu member, this resolves to the empty private
            // extension at the end of the file, so kind 1 then does nothing.
            1 -> (target as androidx.appcompat.widget.Toolbar).invalidateMenu()
            2 -> (target as androidx.camera.core.impl.CameraStateRegistry.OnOpenAvailableListener).onOpenAvailable()
            // cancel(true) also asks to interrupt the future's thread if the work is already
            // running; a future that has already finished is not changed.
            3 -> (target as com.google.common.util.concurrent.ListenableFuture<*>).cancel(true)
            4 -> (target as androidx.constraintlayout.helper.widget.Carousel).refresh()
            5 -> (target as io.reactivex.rxjava3.disposables.Disposable).dispose()
            6 -> { val dialog = target as com.ralvifen.cooui.component.base.BaseDialog; dialog.dealTouchable(); dialog.initLoadSir(); dialog.initData() }
            7 -> (target as com.selsarix.agent.butler.call.CallActivity).abort()
            8 -> {
                val holder = target as com.selsarix.agent.butler.chat.viewholder.AIViewHolder
                // A new overlay is built on every run and replaces the holder's reference; the
                // earlier overlay object is not touched here.
                holder.selectionOverlay = com.selsarix.agent.butler.view.SelectionOverlay(holder.tvAI)
                holder.selectionOverlay?.show()
            }
            9 -> {
                val holder = target as com.selsarix.agent.butler.chat.viewholder.UserViewHolder
                // Same steps as kind 8, on tvUser instead of tvAI.
                holder.selectionOverlay = com.selsarix.agent.butler.view.SelectionOverlay(holder.tvUser)
                holder.selectionOverlay?.show()
            }
            // The with block brings the JoinFailDialog companion's members into scope, so the
            // bindContentClickListener call on the cast dialog can resolve.
            10 -> with(com.selsarix.agent.butler.user.family.JoinFailDialog) {
                (target as com.selsarix.agent.butler.user.family.JoinFailDialog).bindContentClickListener()
            }
            // INVISIBLE, so the menu keeps its layout space.
            11 -> (target as LeftMenuLayout).visibility = android.view.View.INVISIBLE
            12 -> {
                // The loop below keeps this thread until timer.running turns false.
                val timer = target as HeartbeatTimer
                PushLog.w("runnable run---start:" + Thread.currentThread().name)
                // running is read only at the start of each pass, so after it is cleared the loop
                // ends only once the current wait times out or is notified.
                while (timer.running.get()) {
                    // Every read and write of pendingTasks happens while holding timer.lock;
                    // wait() gives up that lock while sleeping, so other threads can take it in
                    // the meantime.
                    synchronized(timer.lock) {
                        val queue = timer.pendingTasks
                        if (queue != null && queue.isNotEmpty()) {
                            PushLog.i("runnable run---mMessagesQueue size=" + timer.pendingTasks.size)
                            val iterator = timer.pendingTasks.entries.iterator()
                            val expired = ArrayList<Int>()
                            // 30000 ms caps the wait: it stays when no delay is positive or when
                            // every positive delay is larger than it.
                            var minDelay = 30000
                            // Count every pending message down and collect the ones already due
                            while (iterator.hasNext()) {
                                val entry = iterator.next()
                                val key = entry.key
                                val message = entry.value
                                if (message.delayMs <= 0) {
                                    expired.add(key)
                                }
                                val delay = message.delayMs
                                if (delay > 0 && delay <= minDelay) {
                                    minDelay = delay
                                }
                            }
                            // Every delay, due ones included, is cut by minDelay before the wait,
                            // so a task becomes due on the pass after the wait. Example: delays 0,
                            // 5000 and 12000 give minDelay 5000 and become -5000, 0 and 7000; the
                            // first runs now, the wait lasts 5000 ms, and the next pass runs the
                            // second and waits 7000 ms.
                            for (entry in timer.pendingTasks.entries) {
                                val message = entry.value
                                message.delayMs = message.delayMs - minDelay
                                // Putting a value back under an existing key does not change the
                                // map's keys while they are iterated.
                                timer.pendingTasks[entry.key] = message
                            }
                            if (expired.isNotEmpty()) {
                                // Due tasks are removed before they run, and they run while the
                                // lock is still held, so a slow task holds up the timer and any
                                // thread waiting for the lock.
                                for (key in expired) {
                                    val message = timer.pendingTasks.remove(key)
                                    message?.run()
                                }
                            }
                            expired.clear()
                            PushLog.i(
                                "runnable wait, minDelay == " + minDelay + " - " + PushVersionInfo.getVersionName() + " - " +
                                    PushVersionInfo.getPushLibVersion(),
                            )
                            // A notify can end this wait before minDelay ms have passed, while the
                            // delays above were already cut by the full minDelay.
                            try {
                                (timer.lock as java.lang.Object).wait(minDelay.toLong())
                            } catch (e: InterruptedException) {
                                // An interrupt is only logged and the loop goes on; the thread's
                                // interrupt status is cleared when InterruptedException is thrown.
                                PushLog.w("hb wait exception = " + e.message)
                                e.printStackTrace()
                            }
                        } else {
                            // With nothing queued, the thread waits with no timeout until the lock
                            // is notified.
                            PushLog.i("runnable run---mMessagesQueue is empty")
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
            13 -> (target as com.selsarix.player.plugin.sdk.own.OwnPlayerImpl).carltonRunnable.run()
            14 -> com.fluid.afm.markdown.widget.PrinterMarkDownTextView.d(target as com.fluid.afm.markdown.widget.PrinterMarkDownTextView)
            15 -> {
                val drawable = target as com.tencent.kuikly.core.render.android.expand.component.c_2
                // Nothing is rescheduled while e is false, so clearing e ends the repeats.
                if (drawable.e) {
                    drawable.d = drawable.d + drawable.c
                    // d advances by c and drops back to 0 once it passes 360 - c. Example: with c
                    // = 30, d runs 0, 30, …, 330, and the next step gives 360, which is above 330,
                    // so it becomes 0.
                    if (drawable.d > 360f - drawable.c) {
                        drawable.d = 0f
                    }
                    drawable.invalidateSelf()
                    // Schedules f again b ms from now on the uptime clock, which gives the
                    // repeating steps.
                    drawable.scheduleSelf(drawable.f, SystemClock.uptimeMillis() + drawable.b)
                }
            }
            16 -> {
                val event = target as History
                // The counter's current value becomes the key and the counter then advances, so
                // two events recorded one after the other never share a key.
                val key = (HistoryRecorder.a++).toString()
                HistoryRecorder.c[key] = event
            }
            17 -> {
                val actions = ActionManager.a
                // The handler is removed from the list under every key; keys whose lists end up
                // empty stay in the map.
                for (key in actions.keys) {
                    val handlers = actions[key]
                    if (handlers != null) {
                        handlers.remove(target as ActionHandler)
                        actions[key] = handlers
                    }
                }
            }
            // The config refresh lives with its owner (ServerApiImpl.refreshTask).
            18 -> (target as ServerConfigLoader).refreshTask.run()
            19 -> {
                val task = target as CensusTask
                // get() runs on whatever thread runs this Runnable, and its result is only logged.
                MsgLog.i("SendCensus", "getAsync(), result = " + task.get())
            }
            // Alpha is reset to 1 so the view is fully opaque when it is shown
            // again.
            20 -> { val v = target as android.view.View; v.visibility = android.view.View.GONE; v.alpha = 1f }
            21 -> com.selsarix.engine.ui.widget.content.BaseContentLayout.initViewCallback(target as com.selsarix.engine.ui.widget.content.BaseContentLayout)
            22 -> {
                val scheduler = target as FlowTaskScheduler
                debugOnly("init", "TheRouter.init() method do @FlowTask init")
                // The scheduler is set up first and the init flow tasks run after it; the two
                // debug logs mark each step.
                scheduler.initSchedule()
                debugOnly("init", "TheRouter.init() method do @FlowTask schedule")
                FlowTaskRunner.runInitFlowTask()
            }
            // Starts the animation only when springAnimation is not null; otherwise this kind does
            // nothing.
            23 -> { val spring = (target as SpringMotion).springAnimation; if (spring != null) spring.start() }
            // Each run registers a new listener wrapping the same client; nothing here checks for
            // one added before.
            24 -> PushListenerRegistry.addListener(PushClientListener(target as PushClient))
            25 -> (target as com.selsarix.agent.butler.setting.SlidingSelectorView).initSelection()
            else -> {
                // Every kind outside 0–25, negative ones included, lands here, and target is not
                // used.
                val shareData = ShareDataProvider.getDefault()
                // The four old databases are deleted only while the stored clear_old_db flag is
                // false.
                if (!shareData.getBooleanData("clear_old_db")) {
                    try {
                        val appContext = AppContextHolder.context
                        MsgLog.i(
                            "DbClearUtils",
                            "delete msg_info db, result = " + appContext.deleteDatabase("msg_info"),
                        )
                        MsgLog.i(
                            "DbClearUtils",
                            "delete no_expect_info db, result = " + appContext.deleteDatabase("no_expect_info"),
                        )
                        MsgLog.i(
                            "DbClearUtils",
                            "delete pre_msg_info db, result = " + appContext.deleteDatabase("pre_msg_info"),
                        )
                        MsgLog.i(
                            "DbClearUtils",
                            "delete push_info db, result = " + appContext.deleteDatabase("push_info"),
                        )
                    } catch (e: Exception) {
                        // Failures while deleting the old databases are ignored
                    }
                    // The flag is set even when a deletion threw, so the deletions are tried only
                    // once for as long as the flag stays stored.
                    shareData.setBooleanData("clear_old_db", true)
                }
                // From here the cleanup runs on every call, whatever the flag says.
                MessageStore.getInstance().deleteMsgs(1)
                val broadcastCount = MessageCleaner.getMessageCount(1)
                MsgLog.i("DbClearUtils", "MSG_STATE_BROADCAST == $broadcastCount")
                // Only more than 200 messages in state 1 triggers clearHalf(1): 201 does, 200 does
                // not.
                if (broadcastCount > 200L) {
                    MessageCleaner.clearHalf(1)
                }
                val errorCount = MessageCleaner.getMessageCount(2)
                MsgLog.i("DbClearUtils", "MSG_STATE_ERROR == $errorCount")
                // State 2 is trimmed the same way, only above 40 messages.
                if (errorCount > 40L) {
                    MessageCleaner.clearHalf(2)
                }
            }
        }
    }
}

// appcompat 1.3's Toolbar has no menu providers, so there is no provided menu to create again.
private fun androidx.appcompat.widget.Toolbar.invalidateMenu() {}

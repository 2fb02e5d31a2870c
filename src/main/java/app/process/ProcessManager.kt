/*
 * Builds the single boot process when the object is first accessed, choosing a more reduced
 * BootProcess implementation the more crashes are recorded. The process is then initialized and
 * registered with PushStateHolder, and implNeedInitFlag is cleared.
 */
package app.process

import com.elraro.push.lib.utils.getProp
import app.collect.PushStateHolder
import app.player.log.Logger2
import push.share.ShareDataRegistry
import java.util.concurrent.atomic.AtomicInteger

object ProcessManager {

    private lateinit var process: BootProcess

    init {
        //启动进程
        doInit(from = "init")
    }

    @JvmStatic
    @Synchronized
    fun get(): BootProcess = process

    private fun doInit(from: String) {
        val initLevel = AtomicInteger(0)
        val startTime = System.currentTimeMillis()
        Logger2.i("ProcessImpl", "doInit, from = $from")
        val crashTime = getProp("third.get.push.crash")
        // With no crash value, the stored count is removed and the level stays 0, giving
        // FullProcess.
        if (crashTime.isEmpty()) {
            ShareDataRegistry.getError().remove("crash_count");
        } else {
            Logger2.i("ProcessImpl", "initErrorStep, crash time = $crashTime")
            val crashCount = ShareDataRegistry.getError().getIntData("crash_count", 0)
            Logger2.i("ProcessImpl", "initErrorStep, crash count = $crashCount")
            // Below 3 stays full, 3 to 4 is limited, 5 to 6 is restricted, and 7 or more is
            // minimal; e.g. a count of 4 sets -1 and picks LimitedProcess.
            if (crashCount < 3) {
                initLevel.set(0)
            } else if (crashCount < 5) {
                initLevel.set(-1)
            } else if (crashCount < 7) {
                initLevel.set(-2)
            } else {
                initLevel.set(-3)
            }
        }

        process = when (initLevel.get()) {
            0 -> FullProcess()
            -1 -> LimitedProcess()
            -2 -> RestrictedProcess()
            else -> MinimalProcess()
        }

        Logger2.i("ProcessImpl", "doInit, init process over")
        // submitBootLevel runs before initProcess, and the flag is cleared only after
        // registration.
        process.submitBootLevel()
        process.initProcess()
        Logger2.i("ProcessImpl", "doInit, initProcess over")

        PushStateHolder.getInstance().setiProcess(process)

        //已经初始化完成,代表数据状态已经初始化成功
        implNeedInitFlag.set(false)
        Logger2.i("ProcessImpl", "doInit, cost time = ${System.currentTimeMillis() - startTime}")
    }
}

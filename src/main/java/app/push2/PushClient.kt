/*
 * Holds the push client's process-wide state: the application context, the ICcos implementation,
 * three broadcast receivers and the debug flag. init records context, address and ccos, then hands
 * a PushInitTask to ioRun; that task later sets debugEnabled and the receivers. Status listeners
 * sit in an insertion-ordered set guarded by its own lock. notifyConnectSuccess calls each
 * listener in that order.
 */
package app.push2

import android.content.Context
import com.obbetia.framework.skysdk.ipc.AppContextHolder
import com.elraro.push.lib.boot.address.AddressConfig
import com.elraro.push.lib.broadcast.MessageBoxReceiver
import com.elraro.push.lib.broadcast.PowerOffReceiver
import com.elraro.push.lib.broadcast.StandbyReceiver
import com.elraro.push.lib.interfaces.ICcos
import com.elraro.push.lib.utils.ioRun
import app.player.log.Logger2 as PushLog
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

internal const val TAG = "PushClient"

object PushClient {

    internal var debugEnabled = false
    /**
     * lateinit: reading context before init has assigned this throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var appContext: Context
    lateinit var ccos: ICcos
        private set
    internal var messageBoxReceiver: MessageBoxReceiver? = null
    internal var standbyReceiver: StandbyReceiver? = null
    internal var powerOffReceiver: PowerOffReceiver? = null
    /**
     * A set, so adding the same listener twice keeps one entry, and callbacks follow the order of
     * first addition.
     */
    private val statusListeners = LinkedHashSet<ICcos.IPushStatus>()

    val context: Context
        get() = appContext

    @JvmStatic
    @JvmOverloads
    fun init(appContext: Context, iCcos: ICcos, address: String = "", port: Int = 0, debugMode: Boolean = false) {
        // Must be assigned before ioRun below, because PushInitTask reads PushClient.appContext.
        PushClient.appContext = appContext
        AppContextHolder.setContext(appContext)
        AddressConfig.set(address, port)
        ccos = iCcos
        ioRun(PushInitTask(debugMode))
        PushLog.w(TAG, "init(), over")
    }

    @JvmStatic
    fun addStatusListener(listener: ICcos.IPushStatus) {
        synchronized(statusListeners) {
            statusListeners.add(listener)
        }
    }

    @JvmStatic
    fun isDebug(): Boolean {
        // Stays false until PushInitTask has passed its wait and decided the flag.
        return debugEnabled
    }

    @JvmStatic
    fun notifyConnectSuccess(clientId: String) {
        synchronized(statusListeners) {
            PushLog.i(TAG, "notifyConnectSuccess(), $statusListeners")
            // Callbacks run while the lock is held; iterating a copy lets a callback add or remove
            // a listener without changing the set being iterated.
            for (status in statusListeners.toList()) {
                status.onConnectSuccess(clientId)
            }
        }
    }

    @JvmStatic
    fun removeStatusListener(listener: ICcos.IPushStatus) {
        synchronized(statusListeners) {
            statusListeners.remove(listener)
        }
    }
}

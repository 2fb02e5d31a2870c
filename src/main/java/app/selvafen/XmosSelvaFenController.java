/*
 * ISelvaFenController for the XMOS USB microphone that drives its status LED from speech and
 * wake-up events. Each event lazily starts one background HandlerThread, drops any LED task still
 * queued and posts a single new one. This way the device ends on the state of the latest event
 * instead of working through a backlog. Version query and upgrade call CmdConnection directly on
 * the caller's thread.
 */
package app.selvafen;

import android.os.Handler;
import android.os.HandlerThread;

import com.obbetia.ai.ourex.common.selvafen.ISelvaFenController;
import com.obbetia.ai.ourex.common.utils.CmdConnection;

/**
 * USB MIC XMOS 控制器
 * <p>
 * {@link HandlerThread} 用于执行耗时操作
 * {@link Handler} 消息执行及发送工具
 */
public class XmosSelvaFenController implements ISelvaFenController {

    public HandlerThread workerThread; // XMOS 状态灯控制线程
    public Handler workerHandler; // XMOS 异步调度处理器
    public final Object lock = new Object();

    // XMOS 状态灯控制指令
    public final XmosLedStatus2Task ledStatus2Task = new XmosLedStatus2Task();
    public final XmosLedStatus1Task ledStatus1Task = new XmosLedStatus1Task();
    public final XmosLedStatus0Task ledStatus0Task = new XmosLedStatus0Task();

    /**
     * Both fields are set under lock on the first event. This must happen before any post, because
     * workerHandler starts out null.
     */
    public final void ensureWorkerStarted() {
        if (workerThread == null || workerHandler == null) {
            synchronized (lock) {
                workerThread = new HandlerThread("XmosControllerBackgroundWorker");
                workerThread.start();
                workerHandler = new Handler(workerThread.getLooper());
            }
        }
    }

    /**
     * Removes only tasks still waiting in the queue; a task that is already running finishes.
     */
    public final void cancelPendingLedTasks() {
        if (null != workerHandler) {
            workerHandler.removeCallbacks(ledStatus1Task);
            workerHandler.removeCallbacks(ledStatus0Task);
            workerHandler.removeCallbacks(ledStatus2Task);
        }
    }

    @Override
    public String getVersion() {
        return CmdConnection.get().queryVersion_Xmos();
    }

    @Override
    public boolean updateVersion(String version) {
        // Only a successful write is followed by the channel switch and a 5-second block of the
        // calling thread.
        boolean result = CmdConnection.get().writeUpgrade_Xmos(version);
        if (result) {
            CmdConnection.get().channelSwitch_to_2_Xmos(); // 升级成功后切换到通道 2
            try {
                Thread.sleep(5 * 1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    @Override
    public boolean handleOnBeginningOfSpeech() {
        ensureWorkerStarted();
        cancelPendingLedTasks();
        workerHandler.post(ledStatus2Task);
        return true;
    }

    @Override
    public boolean handleOnEndOfSpeech() {
        ensureWorkerStarted();
        cancelPendingLedTasks();
        workerHandler.post(ledStatus0Task);
        return true;
    }

    @Override
    public boolean handleWakeupModeEnable(boolean enabled) {
        ensureWorkerStarted();
        cancelPendingLedTasks();
        // Enabled maps to LED status 0, and disabled maps to status 1.
        if (enabled) {
            workerHandler.post(ledStatus0Task);
        } else {
            workerHandler.post(ledStatus1Task);
        }
        return true;
    }

    @Override
    public boolean handleOther(String opType, Object data) {
        return false;
    }
}

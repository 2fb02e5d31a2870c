/*
 * Routes IPC events to one static global listener and to named listeners held by weak reference,
 * keyed by getCmdClassName. Broadcasts reach the global listener and every live named listener.
 * Results and synchronous requests reach the global listener when the target name equals its name,
 * and otherwise the first live named listener with that name. ipcBound is per instance and the
 * global listener is shared by all instances. Once the flag is set, a listener added or set
 * afterwards gets onCmdConnectorInit at once instead of waiting for dispatchCmdConnectInit.
 */
package ipc;

import android.text.TextUtils;
import android.util.Log;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdProcessInstance;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class CmdListenerRegistry {
    /**
     * Static, so a replacement through setGlobalListener on any registry instance changes routing
     * for every instance; it starts as a GlobalIpcListener.
     */
    public static SkyApplication.SkyCmdConnectorListener globalListener = new GlobalIpcListener();

    public static SkyApplication.SkyCmdConnectorListener getGlobalListener() {
        return globalListener;
    }

    /**
     * Maps listener name to a WeakReference of the listener; adding a second listener under the
     * same name replaces the first, and entries whose referent was collected stay in the map but
     * are skipped during dispatch.
     */
    public final ConcurrentHashMap cmdListeners = new ConcurrentHashMap();
    public volatile boolean ipcBound = false;

    /**
     * 添加SkyCmdConnectorListener
     */
    public void addCmdListener(SkyApplication.SkyCmdConnectorListener listener) {
        // The global listener is kept out of the map, so broadcasts and init reach it only through
        // its own call and not twice.
        if (listener == null || globalListener == listener)
            return;
        String moudlePackageName = listener.getCmdClassName();
        if (TextUtils.isEmpty(moudlePackageName))
            throw new IllegalArgumentException("addCmdListener param SkyCmdConnectorListener, method getCmdClassName cannot return empty.");

        // The registry holds the listener only weakly, so the caller must keep a strong reference
        // or the listener silently stops receiving events once collected.
        WeakReference weakRef = new WeakReference<>(listener);
        cmdListeners.put(moudlePackageName, weakRef);
        // Covers listeners registered after the connection came up, which would otherwise miss the
        // init that dispatchCmdConnectInit already sent.
        if (ipcBound) {
            listener.onCmdConnectorInit();
        }
    }

    /**
     * 移除SkyCmdConnectorListener
     */
    public void removeCmdListener(SkyApplication.SkyCmdConnectorListener listener) {
        if (listener == null) return;
        // Matching is by name only, so this removes whichever listener is currently stored under
        // that name, even if it is a different instance.
        Iterator iterator = cmdListeners.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            if (key.equals(listener.getCmdClassName())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * Set Global Listener
     */
    public void setGlobalListener(SkyApplication.SkyCmdConnectorListener listener) {
        if (listener == null)
            return;
        String clsPackage = listener.getCmdClassName();
        if (TextUtils.isEmpty(clsPackage))
            throw new IllegalArgumentException("setGlobalListener param SkyCmdConnectorListener, method getCmdClassName cannot return empty.");
        // The previous global listener is not notified; it just stops receiving events.
        globalListener = listener;
        if (ipcBound) {
            listener.onCmdConnectorInit();
        }
    }

    /**
     * 分发IPC初始化回调
     */
    public void dispatchCmdConnectInit() {
        // The flag is set before the callbacks run, so a listener added from inside one of them is
        // initialized by addCmdListener itself.
        ipcBound = true;
        globalListener.onCmdConnectorInit();
        Iterator iterator = cmdListeners.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            WeakReference weakRef = (WeakReference) cmdListeners.get(key);
            if (weakRef != null) {
                SkyApplication.SkyCmdConnectorListener listener = (SkyApplication.SkyCmdConnectorListener) weakRef.get();
                if (listener != null)
                    listener.onCmdConnectorInit();
            }
        }
    }

    /**
     * 分发IPC广播
     */
    public void onBroadcast(String fromTarget, String cmd, byte[] data) {
        if (SkyCmdProcessInstance.i)
            Log.d("CCIPC", "onBroadcast, fromtarget=" + fromTarget + ", cmd=" + cmd);
        // The global listener sees every broadcast first; broadcast replies are ignored.
        globalListener.onHandler(fromTarget, cmd, data);

        Iterator iterator = cmdListeners.keySet().iterator();
        while (iterator.hasNext()) {
            Object key = iterator.next();
            WeakReference weakRef = (WeakReference) cmdListeners.get(key);
            if (weakRef != null) {
                SkyApplication.SkyCmdConnectorListener listener = (SkyApplication.SkyCmdConnectorListener) weakRef.get();
                if (listener != null)
                    listener.onHandler(fromTarget, cmd, data);
            }
        }
    }

    /**
     * 分发IPC响应
     *
     * @param cls      分发目标
     * @param fromTarget 消息来源
     * @param cmd      消息指令
     * @param data     消息数据
     */
    public void onResult(String cls, String fromTarget, String cmd, byte[] data) {
        // Example: with the default global listener, cls "global-ipc-receiver" goes only to it;
        // any other cls goes to the matching named listener, and if none is live, including when
        // cls is null, the result is dropped.
        String def_cls = globalListener.getCmdClassName();
        if (!def_cls.equals(cls)) {
            Iterator iterator = cmdListeners.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                WeakReference weakRef = (WeakReference) cmdListeners.get(key);
                if (weakRef != null) {
                    SkyApplication.SkyCmdConnectorListener listener = (SkyApplication.SkyCmdConnectorListener) weakRef.get();
                    if (listener != null && listener.getCmdClassName().equals(cls)) {
                        if (SkyCmdProcessInstance.i)
                            Log.d("onResult", "onHandler " + fromTarget + "; cmd = " + cmd + ", callback to:" + listener);
                        listener.onResult(fromTarget, cmd, data);
                        // Names are map keys, so at most one entry can match and the search stops
                        // there.
                        break;
                    }
                }

            }
        } else {
            if (SkyCmdProcessInstance.i)
                Log.d("CCIPC", "onResult " + fromTarget + "; cmd = " + cmd + ", callback to:" + globalListener);
            globalListener.onResult(fromTarget, cmd, data);
        }

    }

    /**
     * 分发IPC请求并同步返回
     *
     * @param cls      分发目标
     * @param fromTarget 消息来源
     * @param cmd      消息指令
     * @param data     消息数据
     */
    public byte[] onHandler(String cls, String fromTarget, String cmd, byte[] data) {
        if (SkyCmdProcessInstance.i)
            Log.d("CCIPC", "onHandler, from=" + fromTarget + "; cmd = " + cmd + ", classname=" + cls);
        // The global listener sees every request; its reply is returned only when cls is its name.
        byte[] globalReply = globalListener.onHandler(fromTarget, cmd, data);

        // The global listener is called before this check, even when the request is meant for a
        // named listener.
        String def_cls = globalListener.getCmdClassName();
        if (!def_cls.equals(cls)) {
            Iterator iterator = cmdListeners.keySet().iterator();
            while (iterator.hasNext()) {
                Object key = iterator.next();
                WeakReference weakRef = (WeakReference) cmdListeners.get(key);
                if (weakRef != null) {
                    SkyApplication.SkyCmdConnectorListener listener = (SkyApplication.SkyCmdConnectorListener) weakRef.get();
                    if (listener != null && listener.getCmdClassName().equals(cls)) {
                        if (SkyCmdProcessInstance.i)
                            Log.d("CCIPC", "onHandler " + fromTarget + "; cmd = " + cmd + ", callback to:" + listener);
                        // The named listener's reply is returned and the global listener's reply
                        // is discarded.
                        return listener.onHandler(fromTarget, cmd, data);
                    }

                }

            }

        }
        // Example: cls "global-ipc-receiver" with the default global listener returns an empty
        // array, while an unmatched name returns null.
        return def_cls.equals(cls) ? globalReply : null;
    }

    /**
     * Only sets the flag; listeners that are already registered get no init callback from this
     * path.
     */
    public void onIpcBind() {
        ipcBound = true;
    }

    /**
     * After unbinding, newly added listeners get no immediate init until the flag is set again.
     */
    public void onIpcUnBind() {
        ipcBound = false;
    }
}

/*
 * Sends commands to system services over SkyApplication command IPC and receives their replies.
 * Each outgoing call builds a SkyCmdURI whose cmd query parameter names the command and passes it
 * to SkyApplication.execCommand with the one CmdListener this object owns. Replies arrive in
 * CmdListener.onHandler, which hands screenshot and Wi-Fi scan payloads to the pending listener
 * stored by a setter and then clears it. A caller must therefore store its listener before
 * triggering the command, and each stored listener receives at most one reply.
 */
package app.system.compat;

import android.util.Log;

import com.obbetia.framework.skysdk.ipc.SkyApplication;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.elraro.system.command.TCSystemCmd;
import com.elraro.system.data.TCRetData;
import com.elraro.system.data.TCSetData;

import java.net.URISyntaxException;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.impl.ccos.network.WifiImpl;
import veldatia.sal.impl.ccos.network.WifiListHandler;
import veldatia.sal.system.IScreenshotListener;
import sysutils.SalUtils;
import screenshot.ScreenshotUtil;

/**
 *
 * 兼容ccos下的api
 */
public final class CcosApiCompat {

    public static final String TAG = "SAL-Ccos-ApiCompat";
    public static CcosApiCompat instance;
    public IScreenshotListener screenshotListener;
    public WifiImpl.ScanCallbackAdapter wifiScanCallback;

    /**
     * Creates the shared object on the first call; the second null check inside the class lock
     * stops two threads that both saw null from registering two command listeners.
     */
    public static CcosApiCompat getInstance() {
        if (instance == null) {
            synchronized (CcosApiCompat.class) {
                if (instance == null) {
                    instance = new CcosApiCompat();
                }
            }
        }
        return instance;
    }

    /**
     * Java runs the cmdListener field initializer before this body even though it appears later in
     * the class, so a non-null listener is registered here.
     */
    public CcosApiCompat() {
        SkyApplication.addCmdListener(cmdListener);
    }

    public final CmdListener cmdListener = new CmdListener();

    public SkyApplication.SkyCmdConnectorListener getListener(){
        return cmdListener;
    }

    final class CmdListener implements SkyApplication.SkyCmdConnectorListener {
        @Override
        public String getCmdClassName() {
            return CcosApiCompat.class.getName();
        }

        @Override
        public void onCmdConnectorInit() {
            if (SalUtils.isDebug()) {
                Log.d(TAG, "onCmdConnectorInit");
            }
        }

        @Override
        public byte[] onHandler(String from, String cmd, byte[] value) {
            if (SalUtils.isDebug()) {
                Log.d(TAG, "onHandler from=" + from + ",cmd=" + cmd);
            }
            if ("TC_SYSTEM_CMD_GET_SCREENSHOT_CUSTOM_SIZE".equals(cmd)) {
                // Reads the field once so the null check and the handoff use the same listener
                // even if a setter replaces it meanwhile.
                final IScreenshotListener listener = screenshotListener;
                if (listener == null) {
                    Log.d(TAG, "handleScreenShot listener is null");
                } else {
                    // The payload is only passed on when the CCOS major version is 4 or lower; on
                    // a higher version it is dropped, yet the listener is still cleared below.
                    if (CCOS.getVersion().getMajor() <= 4) {
                        ScreenshotUtil.handleScreenShot4(listener, value);
                    }
                    // Clearing makes the listener one-shot: a second screenshot reply finds null
                    // and is only logged.
                    setScreenshotListener(null);
                }
            } else if ("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST".equals(cmd)) {
                final WifiImpl.ScanCallbackAdapter callback = wifiScanCallback;
                if (callback == null) {
                    Log.d(TAG, "handleWifiList callback is null");
                } else {
                    if (CCOS.getVersion().getMajor() <= 4) {
                        WifiListHandler.handleWifiList(callback, value);
                    }
                    setWifiScanCallback(null);
                }
            }
            // The same empty reply is returned for every command, handled or not.
            return new byte[0];
        }

        @Override
        public void onResult(String from, String cmd, byte[] value) {
            if (SalUtils.isDebug()) {
                Log.d(TAG, "onResult from=" + from + ",cmd=" + cmd);
            }
        }
    };

    /**
     * Targets the UI logic service with no parameter bytes; data is appended to the query
     * unescaped, and a malformed URI is logged and yields null.
     */
    public byte[] execCmdCL(String data) {
        try {
            return SkyApplication.execCommand(cmdListener,
                    new SkyCmdURI("elraro://com.obbetia.colorful.uilogic/com.obbetia.colorful.uilogic.UILogicService?cmd=" + data),
                    null);
        } catch (URISyntaxException e) {
            Log.e(TAG, "execCmdCL URISyntaxException e=" + e.getMessage());
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            Log.e(TAG, "execCmdCL URISyntaxException e=" + e.getMessage());
        }
        return null;
    }

    public byte[] execCmdSS(String data) {
        return execCmdSS(data, null);
    }

    /**
     * Like execCmdCL but addressed to the system service, forwarding params as the command body;
     * null means the URI could not be built or execCommand returned null.
     */
    public byte[] execCmdSS(String data, byte[] params) {
        try {
            return SkyApplication.execCommand(cmdListener,
                    new SkyCmdURI("elraro://com.elraro.system/com.elraro.system.SystemService?cmd=" + data),
                    params);
        } catch (URISyntaxException e) {
            Log.e(TAG, "execCmdSS URISyntaxException e=" + e.getMessage());
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            Log.e(TAG, "execCmdSS URISyntaxException e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Sends the key's bytes in the platform default charset with the get-config command and parses
     * any reply into a TCSetData; a null key throws NullPointerException before anything is sent.
     */
    public TCSetData getData(String key) {
        try {
            byte[] value = SkyApplication.execCommand(cmdListener,
                    new SkyCmdURI("elraro://com.elraro.system/com.elraro.system.SystemService?cmd=" + TCSystemCmd.TC_SYSTEM_CMD_GET_CONFIG.toString()),
                    key.getBytes());
            if (value != null) {
                return TCSetData.createSetData(value);
            }
        } catch (URISyntaxException e) {
            Log.e(TAG, "getData URISyntaxException e=" + e.getMessage());
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            Log.e(TAG, "getData URISyntaxException e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Serializes param with toBytes for the set-config command and wraps the reply bytes in a
     * TCRetData, returning null when no reply comes back or the URI fails.
     */
    public TCRetData setData(TCSetData param) {
        try {
            byte[] value = SkyApplication.execCommand(cmdListener,
                    new SkyCmdURI("elraro://com.elraro.system/com.elraro.system.SystemService?cmd=" + TCSystemCmd.TC_SYSTEM_CMD_SET_CONFIG.toString()),
                    param.toBytes());
            if (value != null) {
                return new TCRetData(value);
            }
        } catch (URISyntaxException e) {
            Log.e(TAG, "setData URISyntaxException e=" + e.getMessage());
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            Log.e(TAG, "setData SkyCmdPathErrorException e=" + e.getMessage());
        }
        return null;
    }

    /**
     * Set before issuing the screenshot command; onHandler hands the next screenshot reply to this
     * listener and then resets it to null.
     */
    public synchronized void setScreenshotListener(IScreenshotListener screenshotListener) {
        this.screenshotListener = screenshotListener;
    }

    public synchronized void setWifiScanCallback(WifiImpl.ScanCallbackAdapter wifiScanCallback) {
        this.wifiScanCallback = wifiScanCallback;
    }
}

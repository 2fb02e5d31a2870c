/*
 * Implements the SAL system interface for this platform by forwarding each call to a platform API,
 * an Android system property or an activity launch. The constructor keeps the application context,
 * builds the virtual input API only on the new platform, gets the system manager, legacy system
 * and setting APIs, and fills the key map that invokeKey and invokeSelsaRixKey read. Many methods
 * branch on CCOS.getVersion() to choose between a direct API call and an older fallback.
 * Device-name listeners live in a static list, which DeviceNameReceiver walks when a name-change
 * broadcast arrives.
 */
package veldatia.sal.impl.ccos.system;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obbetia.api.SystemManagerApi;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.obbetia.framework.skysdk.util.CmdParamBytes;
import com.obbetia.framework.utils.internel.SystemUtil;
import com.obbetia.framework.virtualinput.ObbetiaKeyMap;
import com.elraro.system.api.TCSettingApi;
import com.elraro.system.api.TCSystemApi;
import com.elraro.system.api.VirtualInputApi;
import com.elraro.system.data.PowerTimeEvent;
import com.elraro.system.data.ScreenshotData;
import com.elraro.system.define.SkyConfigDefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;


import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.impl.ccos.utils.ShortcutParseXmlHelper;
import veldatia.sal.system.BaseSystem;
import veldatia.sal.system.CCUsageStats;
import veldatia.sal.system.ICopyFileListener;
import veldatia.sal.system.IScreenshotListener;
import veldatia.sal.system.ISystem;


import helper.ProcessExecutor;

import app.system.compat.CcosApiCompat;
import app.system.compat.DataRecordStore;
import app.system.compat.SystemManagerProvider;

import device.sysprops.SalCcosSystemUtils;

import sysutils.SalUtils;

public class SystemImpl extends BaseSystem {
    private static final String TAG = "SAL-Ccos-System";
    /**
     * These are the same two actions DeviceNameReceiver tests. The filter built in
     * setDeviceNameListener must list both, or one kind of broadcast never reaches the receiver.
     */
    private final String ACTION_DEVICE_NAME_CHANGED = "sky.intent.action.TV_NAME_CHANGED";
    private final String ACTION_DEVICE_NAME_CHANGED_TV="TVNAME_CHANGE";

    /**
     * Candidate whitelist locations. getUninstallableSysPkgWhitelistPath checks the data path
     * first, then system, then vendor.
     */
    private final String SYSTEM_ETC_PATH = "/system/ccos/etc/uninstallable_system_pkg_whitelist.xml";
    private final String VENDOR_ETC_PATH = "/vendor/ccos/etc/uninstallable_system_pkg_whitelist.xml";
    private final String DATA_ETC_PATH = "/data/system/ccos/etc/uninstallable_system_pkg_whitelist.xml";

    private Context context;
    /**
     * Built only on the new platform. When it is null, key sends go through
     * VirtualInputApi.getInstance(), and the touch methods do nothing.
     */
    private VirtualInputApi mVirtualInput;

    private SystemManagerApi mSystemManagerApi;
    /**
     * Stays null if its constructor throws, because that failure is only logged and construction
     * carries on.
     */
    private TCSystemApi oldSystemApi;

    private TCSettingApi tcSettingApi;
    private IntentFilter deviceChangeIntentFilter;
    /**
     * Static and package-visible so DeviceNameReceiver can iterate it. It is shared by every
     * SystemImpl instance, and passing a null listener to setDeviceNameListener empties it for all
     * of them.
     */
    static List<ISystem.SystemDeviceNameListener> mDeviceListenerList = new ArrayList<>();

    public SystemImpl(Context context) {
        // Only this field holds the application context. The API objects below are built from the
        // context passed in.
        this.context = context.getApplicationContext();
        if (TCSystemApi.isNewPlatform()){
            mVirtualInput=new VirtualInputApi(context);
        }

        // The system manager instance comes from a provider keyed on the application context. It
        // serves brightness, reboot, boot-source, color-temperature and sport-mode calls.
        mSystemManagerApi = SystemManagerProvider.getInstance(this.context);
        try {
            oldSystemApi = new TCSystemApi(context);
        } catch (Exception e) {
            Log.e(TAG, "init TCSystemApi error : " + e.toString());
        }

        tcSettingApi = new TCSettingApi(context);

        // keyMap is filled here. invokeKey and invokeSelsaRixKey read it without a null check, so
        // it must be set before the constructor returns.
        initKeyMap();
    }

    /**
     * Maps Android KeyEvent codes (the SparseArray keys) to platform key constants.
     * invokeSelsaRixKey looks entries up by the Android code, while invokeKey searches the values
     * by their platform key value.
     */
    private SparseArray<ObbetiaKeyMap.ObbetiaKey> keyMap;

    private void initKeyMap() {
        keyMap = new SparseArray<ObbetiaKeyMap.ObbetiaKey>();

        keyMap.put(KeyEvent.KEYCODE_DPAD_UP, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_UP);
        keyMap.put(KeyEvent.KEYCODE_DPAD_DOWN, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_DOWN);
        keyMap.put(KeyEvent.KEYCODE_DPAD_LEFT, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_LEFT);
        keyMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_RIGHT);
        keyMap.put(KeyEvent.KEYCODE_DPAD_CENTER, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_CENTER);
        keyMap.put(KeyEvent.KEYCODE_BACK, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_BACK);
        keyMap.put(KeyEvent.KEYCODE_TV_INPUT, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_TV_INPUT);

        keyMap.put(KeyEvent.KEYCODE_VOLUME_DOWN, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_VOLUME_DOWN);
        keyMap.put(KeyEvent.KEYCODE_VOLUME_UP, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_VOLUME_UP);
        keyMap.put(KeyEvent.KEYCODE_VOLUME_MUTE, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_VOLUME_MUTE);

        keyMap.put(KeyEvent.KEYCODE_0, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_0);
        keyMap.put(KeyEvent.KEYCODE_1, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_1);
        keyMap.put(KeyEvent.KEYCODE_2, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_2);
        keyMap.put(KeyEvent.KEYCODE_3, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_3);
        keyMap.put(KeyEvent.KEYCODE_4, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_4);
        keyMap.put(KeyEvent.KEYCODE_5, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_5);
        keyMap.put(KeyEvent.KEYCODE_6, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_6);
        keyMap.put(KeyEvent.KEYCODE_7, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_7);
        keyMap.put(KeyEvent.KEYCODE_8, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_8);
        keyMap.put(KeyEvent.KEYCODE_9, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_9);

        keyMap.put(KeyEvent.KEYCODE_MENU, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_MENU);
        keyMap.put(KeyEvent.KEYCODE_HOME, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_HOME);
        keyMap.put(KeyEvent.KEYCODE_POWER, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_POWER);

        // Raw codes 166 and 167 are entered as plain numbers and mapped to the channel-up and
        // channel-down platform keys.
        keyMap.put(166, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_CHANNEL_UP);
        keyMap.put(167, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_CHANNEL_DOWN);
    }

    @Override
    public void setVoiceLogoControl(int flag, int bindflag) {
        mSystemManagerApi.setVoiceLogoControl(flag, bindflag);
    }

    /**
     * 发送按键到系统层
     */
    @Override
    public void invokeKey(int eventCode) {
        // Linear scan over the map values: eventCode is compared with each platform key_value(),
        // not with the Android key code. A code that matches no entry sends nothing.
        for (int i = 0; i < keyMap.size(); i++) {
            int key = keyMap.keyAt(i);
            ObbetiaKeyMap.ObbetiaKey skyKey = keyMap.get(key);
            if (skyKey.key_value() == eventCode) {
                if (SalUtils.isDebug()){
                    Log.d(TAG, "clickKey keyCode=" + eventCode);
                }
                // On the new platform the key is clicked by its numeric value. Otherwise the
                // singleton API is handed the key object itself.
                if (mVirtualInput!=null){
                    mVirtualInput.clickKey(keyMap.get(key).key_value());
                }else {
                    VirtualInputApi.getInstance().sendKey(keyMap.get(key));
                }
            }
        }
    }

    /**
     * 发送按键到系统层
     */
    @Override
    public void invokeSelsaRixKey(int key) {
        // key is an Android KeyEvent code; for example, KEYCODE_BACK finds SKY_KEY_BACK. Any code
        // not put in initKeyMap yields null and is logged and rejected here.
        ObbetiaKeyMap.ObbetiaKey code = keyMap.get(key);
        if (code == null) {
            Log.e(TAG, "Illegal keycode, return. keyCode: " + key);
            return;
        }
        if (mVirtualInput!=null){
            mVirtualInput.clickKey(code.key_value());
        }else {
            VirtualInputApi.getInstance().sendKey(code);
        }
    }

    @Override
    public String getSystemSessionId() {
        // Any exception from the platform call is printed, and an empty string is returned
        // instead.
        try {
            return TCSystemApi.getInstance(context).getSystemSessionId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void screenShot(int width, int height, IScreenshotListener listener) {
        Log.i(TAG, "SystemImpl screenShot  start ");
        // At major version 4 or lower, the compat command channel is used. The listener is stored
        // in CcosApiCompat before the screenshot request and the custom-size command, which
        // carries the width and height serialized to bytes. Later versions wrap the listener in
        // ScreenshotCallbackAdapter and ask the platform API directly.
        if (CCOS.getVersion().getMajor() <= 4) {
            ScreenshotData screenshotData = new ScreenshotData(width, height);
            CcosApiCompat.getInstance().setScreenshotListener(listener);
            CcosApiCompat.getInstance().execCmdSS("TC_SYSTEM_CMD_REQUEST_SCREENSHOT");
            CcosApiCompat.getInstance().execCmdSS("TC_SYSTEM_CMD_GET_SCREENSHOT_CUSTOM_SIZE", CmdParamBytes.toBytes(screenshotData));
        } else {
            TCSystemApi.getInstance(context).getScreenshotWithUI(width, height, new ScreenshotCallbackAdapter(listener));
        }
    }

    @Override
    public int exeCommand(String command) {
        Log.i(TAG, "exec command : " + command);
        int result = -1;
        try {
            // Runtime.exec splits the string into tokens and runs it without a shell. The executor
            // is given a five-second delay setting, and its start() result is returned; if
            // anything in the try block throws, the result stays -1.
            Process process = Runtime.getRuntime().exec(command);
            ProcessExecutor pe = new ProcessExecutor(process);
            pe.setDelaySecond(5);
            result = pe.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public boolean deleteFile(String filePath) {
        return false;
    }

    @Override
    public boolean copyFile(String srcFilePath, String dstFilePath, ICopyFileListener copyFileListener) {
        return false;
    }

    @Override
    public String getOtaSavePath() {
        return SkyGeneralProperties.getProperty("OTA_PATH");
    }

    @Override
    public Intent getPlatformDefaultHomedSetting() {
        // DEFAULT_HOMEPAGE is expected in the form "package/class". For example, "a.b/a.b.Main"
        // splits into package a.b and class a.b.Main. A null or empty value logs and returns null.
        String homePage = SkyGeneralProperties.getProperty("DEFAULT_HOMEPAGE");
        if (homePage != null && !homePage.isEmpty()) {
            String[] parts = homePage.split("/");
            String pkg = parts[0];
            String cls = parts[1];
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(pkg, cls));
            return intent;
        }
        Log.e(TAG, "ERROR...getPlatformDefaultHomedSetting failed, default homepage is null.Checkt general_config.xml please.");
        return null;
    }

    @Override
    public Intent getPlatformModelBootSetting() {
        return TCSystemApi.getInstance(context).getPlatformModelBootSetting();
    }

    @Override
    public void setPlatformModelBootSetting(Intent intent) {
        TCSystemApi.getInstance(context).setPlatformModelBootSetting(intent);
    }

    @Override
    public void clearPlatformModelBootSetting() {
        TCSystemApi.getInstance(context).clearPlatformModelBootSetting();
    }

    @Override
    public ComponentName getHomePackageName() {
        Log.i(TAG, " getLauncherComponentName : ");
        // Both persistent properties must be non-empty for a direct answer. If either is empty,
        // the method falls back to resolving the HOME intent through the package manager.
        String pkg = SystemProperties.get("persist.service.homepage.pkg");
        String cls = SystemProperties.get("persist.service.homepage.cls");
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)) {
            return new ComponentName(pkg, cls);
        }
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // A null result covers three cases: nothing resolves, the match has no activityInfo, or
        // the match is the system chooser package.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        ComponentName componentName = null;
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo == null) {
                return null;
            }
            // "android" is the resolver chooser, not a real launcher
            if (activityInfo.packageName.equals("android")) {
                return null;
            }
            componentName = new ComponentName(activityInfo.packageName, activityInfo.name);
        }
        return componentName;
    }

    @Override
    public String getUninstallableSysPkgWhitelistPath() {
        // The check order sets precedence: a file under /data overrides the system copy, which
        // overrides the vendor copy. An empty string means none of the three exists.
        if (new File(DATA_ETC_PATH).exists()) {
            return DATA_ETC_PATH;
        }
        if (new File(SYSTEM_ETC_PATH).exists()) {
            return SYSTEM_ETC_PATH;
        }
        if (new File(VENDOR_ETC_PATH).exists()) {
            return VENDOR_ETC_PATH;
        }
        return "";
    }

    @Override
    public void regPowerTimeEvent(int runningTime) {
        // The power-off event is identified by a fixed event name, package, class, a type of 2 and
        // a parameter map. Only runningTime varies between calls.
        final String event = "regPowerOffAdEvent";
        String pkg = "com.elraro.ad";
        final String cls = "com.elraro.ad.poweroff";
        final int timeSchedulNum = 1;
        HashMap<String, String> appParams = new HashMap<String, String>();
        appParams.put("eventName", "PowerOffAdEvent");

        PowerTimeEvent powerEvent = new PowerTimeEvent(
                event,
                2,
                false,
                pkg,
                runningTime,
                timeSchedulNum,
                cls,
                appParams
        );

        TCSystemApi.getInstance(context).regPowerTimeEvent(powerEvent);
    }

    @Override
    public void unRegPowerTimeEvent(int runningTime) {
        // Builds the same event as regPowerTimeEvent for the given runningTime. If the two
        // constructors' arguments drift apart, this call describes a different event from the one
        // registered.
        final String event = "regPowerOffAdEvent";
        String pkg = "com.elraro.ad";
        final String cls = "com.elraro.ad.poweroff";
        final int timeSchedulNum = 1;
        HashMap<String, String> appParams = new HashMap<String, String>();
        appParams.put("eventName", "PowerOffAdEvent");

        PowerTimeEvent powerEvent = new PowerTimeEvent(
                event,
                2,
                false,
                pkg,
                runningTime,
                timeSchedulNum,
                cls,
                appParams
        );

        TCSystemApi.getInstance(context).unRegPowerTimeEvent(powerEvent);
    }

    @Override
    public boolean toStandby() {
        // The return value is always false; the result of the standby call is not used.
        TCSystemApi.getInstance(context).startStandby();
        return false;
    }

    @Override
    public boolean powerOffPageFinish() {
        TCSystemApi.getInstance(context).adServiceSetStandby();
        return false;
    }

    @Override
    public boolean clearStack() {
        return false;
    }

    @Override
    public void reboot() {
        mSystemManagerApi.reboot();
    }

    @Override
    public void touch(float[] points, float[] pres, int durationMs) {
        // Touch injection needs the new-platform input API. Without it, the call is dropped
        // without any log.
        if (mVirtualInput != null) {
            mVirtualInput.touch(points, pres, durationMs);
        }
    }

    @Override
    public void touchDown() {
        if (mVirtualInput != null) {
            mVirtualInput.touchDown();
        }
    }

    @Override
    public void touchUp() {
        if (mVirtualInput != null) {
            mVirtualInput.touchUp();
        }
    }

    @Override
    public int getBrightness() {
        // Brightness maps onto the system manager's backlight calls. getBacklightRangeMax gives
        // the upper bound for values passed to setBrightness.
        return mSystemManagerApi.getBacklight();
    }

    @Override
    public void setBrightness(int bri) {
        mSystemManagerApi.setBacklight(bri);
    }

    @Override
    public int getBacklightRangeMax() {
        return mSystemManagerApi.getBacklightRangeMax();
    }

    /**
     * The sales-area property is compared case-insensitively, so "hk" also matches.
     */
    private boolean isHK() {
        return "HK".equalsIgnoreCase(SystemProperties.get("ro.build.sales.area"));
    }

    /**
     * A missing property reads as false.
     */
    private static boolean isHighestSecuritySystem() {
        return SystemProperties.getBoolean("ro.build.skysecurity", false);
    }

    private boolean isPanasonic() {
        return "Panasonic".equalsIgnoreCase(SystemProperties.get("ro.product.brand"));
    }

    @Override
    public boolean isSupportTvPie() {
        // The checks run in order, and the first one that applies returns false: sales area or
        // brand, then the security build property, then set-top boxes that lack the required app.
        // A device that passes all three supports the feature.
        if (isHK() || isPanasonic()) {
            if (SalUtils.isDebug()) {
                Log.d(TAG, "is HK device or Panasonic, not support TvPie");
            }
            return false;
        }

        if (isHighestSecuritySystem()) {
            if (SalUtils.isDebug()) {
                Log.d(TAG, "gaoan highest security system, not support TvPie");
            }
            return false;
        }

        if (initSTBDevice()) {
            if (!SalUtils.checkAppInstalled(context, "com.selsarix.tvpitv")) {
                if (SalUtils.isDebug()) {
                    Log.d(TAG, "stb device, and com.selsarix.tvpitv not exist, not support TvPie");
                }
                return false;
            }
        }

        return true;
    }

    /**
     * Reads ro.build.skyform and changes no state. It returns true when the value upper-cases to
     * BOX, so "box" qualifies, and false when the value is empty or missing.
     */
    private boolean initSTBDevice() {
        String form = SystemProperties.get("ro.build.skyform");
        Log.d("HomeDevice", "get form prop , ro.build.skyform=" + form);
        if (!TextUtils.isEmpty(form)) {
            return "BOX".equals(form.toUpperCase());
        }
        return false;
    }

    @Override
    public String getLastBuildVersion() {
        return TCSystemApi.getInstance(context).getLastBuildVersion();
    }

    @Override
    public String getLastSystemVersion() {
        return TCSystemApi.getInstance(context).getLastSystemVersion();
    }

    @Override
    public boolean isSupportLaunchAirplay() {
        return SalUtils.checkAppInstalled(context, "com.elraro.de");
    }

    @Override
    public boolean isSupportLaunchTaskManager() {
        // Both conditions must hold: the package is installed and SalUtils reports a
        // high-performance device.
        return SalUtils.checkAppInstalled(context, "com.elraro.taskmanager") && SalUtils.isHighPerformance();
    }

    @Override
    public boolean isSupportTvmanager() {
        return true;
    }

    @Override
    public boolean isSupportLaunchAboutNative() {
        return true;
    }

    @Override
    public boolean isSupportLaunchLocalMedia() {
        return true;
    }

    @Override
    public boolean isSupportLaunchUsuallySetting() {
        return true;
    }

    @Override
    public void launchAirplay() {
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on the application
        // context rather than an activity. A failure to start is printed, not thrown.
        ComponentName comp = new ComponentName("com.elraro.de", "com.elraro.de.skycast.StartUpPageActivity");
        Intent intent = new Intent();
        intent.setComponent(comp);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean launchTaskManager() {
        Intent intent = new Intent();
        // Returns true once startActivity returns, and false only when starting throws, such as
        // when no activity handles the action.
        intent.setAction("com.elraro.taskmanager.recent.action.TOGGLE_RECENTS");
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void launchAboutNative() {
        try {
            Intent intent;

            // Version routing: 9.2 or above, or any major above 9, uses the settings action. Below
            // 7 uses the older class; 7 and 8 use the newer class in the same package; 9.0 and 9.1
            // use that class name under a different package. For example, version 9.1 takes the
            // last branch.
            if ((CCOS.getVersion().getMajor() == 9 && CCOS.getVersion().getMinor() >= 2)
                    || CCOS.getVersion().getMajor() > 9) {
                intent = new Intent("android.settings.EQUIP_INFO");
            } else {
                intent = new Intent();
                if (CCOS.getVersion().getMajor() < 9) {
                    if (CCOS.getVersion().getMajor() < 7) {
                        intent.setClassName("com.elraro.setting", "com.elraro.setting.activity.AboutTvSetting");
                    } else {
                        intent.setClassName("com.elraro.setting",
                                "com.elraro.setting.abouttvsetting.EquipInfoActivity");
                    }
                } else {
                    intent.setClassName("com.selsarix.os.softsettings",
                            "com.elraro.setting.abouttvsetting.EquipInfoActivity");
                }
            }

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean launchLocalMedia() {
        try {
            Intent intent = new Intent("com.elraro.localmedia.main");
            PackageManager packageManager = context.getPackageManager();
            // If no activity answers the action, the intent is pinned to an explicit class but
            // keeps its action. Either way it is started, and true is returned unless
            // startActivity throws.
            List<ResolveInfo> resolves = packageManager.queryIntentActivities(intent, 0);
            if (resolves.size() == 0) {
                intent.setClassName("com.elraro.localmedia", "com.elraro.localmedia.MainActivity");
                Log.d(TAG, "action com.elraro.localmedia.main is not exist");
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void launchUsuallySetting() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.GENERAL_SYSTEM_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isSupportHDR(int hdrMode) {
        boolean hdrSupportInfo = oldSystemApi.isSupportHDR(hdrMode);
        Log.d(TAG, "isSupportHDR: " + hdrSupportInfo);
        return hdrSupportInfo;
    }

    @Override
    public boolean isSupportLogControl() {
        return TCSystemApi.getInstance(context).isSupportLogControl();
    }

    @Override
    public String getLogControlSwitcher() {
        return TCSystemApi.getInstance(context).getLogControlSwitcher();
    }

    @Override
    public void setLogControlSwitcher(ISystem.LOG_CONTROL_MODE_ENUM log_control_mode_enum) {
        // The enum's ordinal is what gets passed. The declaration order of LOG_CONTROL_MODE_ENUM
        // must therefore match the numbering the platform expects; reordering the constants
        // changes the value sent.
        TCSystemApi.getInstance(context).setLogControlSwitcher(log_control_mode_enum.ordinal());
    }

    @Override
    public void deleteDataLog() {
        TCSystemApi.getInstance(context).deleteDataLog();
    }

    @Override
    public boolean notifyToSystemService(String pkg) {
        return TCSystemApi.getInstance(context).notifyToSystemService(pkg);
    }

    @Override
    public int notifyMediaScene(int scene) {
        return oldSystemApi.notifyMediaScene(scene);
    }

    @Override
    public int getStandbyAIState() {
        return TCSystemApi.getInstance(context).getStandbyAIState();
    }

    @Override
    public void setAIScreenMode(boolean status) {
        TCSystemApi.getInstance(context).setAIScreenMode(status);
    }

    @Override
    public boolean setTemperatureColor(String color) {
        return mSystemManagerApi.setTemperatureColor(color);
    }

    @Override
    public List<String> getTemperatureColorList() {
        return mSystemManagerApi.getTemperatureColorList();
    }

    @Override
    public String getCurrentTemperatureColor() {
        return mSystemManagerApi.getCurrentTemperatureColor();
    }

    @Override
    public boolean setBootSourceHome(boolean isSetHome, String sourceName) {
        int setSourceIndex = -1;

        // The boot-start data supplies both the ordered source names used here and the current
        // name that isBootStartSource and isBootStartHomePage read.
        List<String> sourceList = mSystemManagerApi.getBooStartData().getEnumList();

        // A null or empty list returns false, because setSourceIndex is still -1 at this point.
        if (sourceList == null || sourceList.size() == 0) {
            return setSourceIndex != -1;
        }

        // With isSetHome, the HOMEPAGE entry is chosen, or -1 if it is absent. Otherwise
        // sourceName is matched case-insensitively, and because the loop does not stop early, the
        // last match in the list wins.
        if (isSetHome) {
            setSourceIndex = sourceList.indexOf("HOMEPAGE");
        } else {
            for (int i = 0; i < sourceList.size(); i++) {
                if (sourceList.get(i).equalsIgnoreCase(sourceName)) {
                    setSourceIndex = i;
                }
            }

            // No match falls back to the entry after HOMEPAGE, wrapping to 0. For example, [HDMI1,
            // HOMEPAGE, TV] gives 2. [TV, HOMEPAGE] gives 2, which equals the size, so 0. A list
            // without HOMEPAGE gives -1 + 1 = 0.
            if (setSourceIndex == -1) {
                int defaultIndex = sourceList.indexOf("HOMEPAGE") + 1;
                if (defaultIndex == sourceList.size()) {
                    defaultIndex = 0;
                }
                setSourceIndex = defaultIndex;
            }

            Log.d(TAG, "setBootSourceHome ==>sourceName: " + sourceName);
        }

        Log.d(TAG, "setBootSourceHome ==>sourceList: " + sourceList + " ==index: " + setSourceIndex);

        // Only the isSetHome path can still be -1 here, when HOMEPAGE is missing from the list.
        if (setSourceIndex == -1) {
            return false;
        }

        return mSystemManagerApi.setBooStartIndex(setSourceIndex);
    }

    @Override
    public boolean isBootStartSource() {
        String currentSourceName = mSystemManagerApi.getBooStartData().getCurrent();

        Log.d(TAG, "isBootStartSource ==>currentSourceName: " + currentSourceName);

        // True for any current entry other than the four listed, including null, because equals is
        // called on the string constants.
        boolean isBootStartSource = !"HOMEPAGE".equals(currentSourceName)
                && !"SHARE_SCREEN".equals(currentSourceName)
                && !"IPTV".equals(currentSourceName)
                && !"REMEMBER".equals(currentSourceName);

        return isBootStartSource;
    }

    @Override
    public boolean isBootStartHomePage() {
        String currentSourceName = mSystemManagerApi.getBooStartData().getCurrent();

        Log.d(TAG, "isBootStartHomePage ==>currentSourceName: " + currentSourceName);

        return "HOMEPAGE".equals(currentSourceName);
    }

    @Override
    public boolean isSupportSportMode() {
        boolean support = true;
        // Below the version-code threshold the feature is off. At or above it, start() parses the
        // shortcut XML and hasSportMode decides; if the XML does not exist, support stays true.
        if (CCOS.getVersion().getVersionCode() >= 620000000) {
            ShortcutParseXmlHelper instance = ShortcutParseXmlHelper.INSTANCE;
            instance.start();
            if (instance.isXmlExist()) {
                support = instance.hasSportMode();
            }
        } else {
            if (SalUtils.isDebug()) {
                Log.d(TAG, "system version below 6.20, not support sport mode.");
            }
            support = false;
        }
        return support;
    }

    @Override
    public boolean isSupportSetAudioOnlyMode() {
        return true;
    }

    @Override
    public boolean isInAudioOnlyMode() {
        return TCSystemApi.getInstance(context).isInAudioOnlyMode();
    }

    @Override
    public void setAudioOnlyMode(boolean enable) {
        // Newer builds switch the mode through the API. Older ones only open the audio-only
        // settings screen, so enable has no effect there. Only ActivityNotFoundException is caught
        // on that path.
        if (CCOS.getVersion().getVersionCode() >= 610170922L) {
            TCSystemApi.getInstance(context).setAudioOnlyMode(enable);
        } else {
            Intent intent = new Intent("android.settings.SOUND_SETTINGS.AudioOnly");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean isSupportOneKeyDirect() {
        // start() is called before the query, as in isSupportSportMode. Unlike that method, there
        // is no version gate and no check that the XML exists.
        ShortcutParseXmlHelper instance = ShortcutParseXmlHelper.INSTANCE;
        instance.start();
        boolean result = instance.hasOneKeyDirect();
        Log.i(TAG, "isSupportOneKeyDirect(), result = " + result);
        return result;
    }

    @Override
    public boolean isSupportCareMode() {
        return mSystemManagerApi.isSupportCareMode();
    }


    @Override
    public int[] getEMMCLifeStatus() {
        return oldSystemApi.getEMMCLife();
    }

    @Override
    public void startSystemModeSetting() {
        oldSystemApi.startSystemModeSetting();
    }

    @Override
    public boolean getPowerSavingMode() {
        return oldSystemApi.getPowerSavingMode();
    }

    @Override
    public void setPowerSavingMode(boolean powerSavingMode) {
        oldSystemApi.setPowerSavingMode(powerSavingMode);
    }

    @Override
    public boolean isFeatureSupport(ISystem.CC_FEATURE_PARAM cc_feature_param) {
        // Each supported enum constant maps to one platform feature-name string.
        // CC_FEATURE_SHUTDOWN has no mapping: it logs and falls through to the final error log and
        // false, as does any constant not listed.
        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_BLUETOOTH) {
            return TCSystemApi.getInstance(context).isFeatureSupport("FEATURE_BLUETOOTH");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_TV_EQUIPMENT) {
            return TCSystemApi.getInstance(context).isFeatureSupport("SKY_CFG_TV_EQUIPMENT");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_SHUTDOWN) {
            Log.e(TAG, "ERROR, isFeatureSupport CC_FEATURE_PARAM.CC_FEATURE_SHUTDOWN SAL Interface not implemented. ");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_SLEEP_TIMER) {
            return TCSystemApi.getInstance(context).isFeatureSupport("FEATURE_SLEEP_TIMER");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_ONE_KEY) {
            return TCSystemApi.getInstance(context).isFeatureSupport("FEATURE_ONE_KEY");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_SYSTEM_MODE) {
            return TCSystemApi.getInstance(context).isFeatureSupport("FEATURE_SYSTEM_MODE");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_POWER_SAVING_MODE) {
            return TCSystemApi.getInstance(context).isFeatureSupport("FEATURE_POWER_SAVING_MODE");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_PQ_ART) {
            return TCSystemApi.getInstance(context).isFeatureSupport("FEATURE_PQ_ART");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_FEATURE_CEC) {
            return TCSystemApi.getInstance(context).isFeatureSupport("FEATURE_CEC");
        }

        if (cc_feature_param == ISystem.CC_FEATURE_PARAM.CC_AIMAX) {
            return TCSystemApi.getInstance(context).isFeatureSupport("AIMAX");
        }

        Log.e(TAG, "error,illegal param, isFeatureSupport return false.");
        return false;
    }

    @Override
    public boolean setContentSceneMode(int mcontentsencemode) {
        // The int is wrapped in the framework Mode type before being passed on.
        com.obbetia.framework.data.Mode mode = new com.obbetia.framework.data.Mode(mcontentsencemode);
        return mSystemManagerApi.setContentSceneMode(mode);
    }

    @Override
    public boolean isDecoderAvailable() {
        boolean isAvailable = TCSystemApi.getInstance(context).isDecoderAvailable();
        Log.d(TAG, "isDecoderAvailable==: " + isAvailable);
        return isAvailable;
    }

    @Override
    public String getDeviceName() {
        try {
            return TCSystemApi.getInstance(context).getTVName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void setDeviceName(String deviceName) {
        TCSystemApi.getInstance(context).setTVName(deviceName);
    }

    @Override
    public void setDeviceNameListener(ISystem.SystemDeviceNameListener systemDeviceNameListener) {
        try {
            // A non-null listener is appended, and the receiver is registered with a filter that
            // is built once and covers both name-change actions. A null listener clears the whole
            // static list and unregisters. Exceptions are swallowed, such as the
            // IllegalArgumentException from unregistering a receiver that was never registered.
            if (systemDeviceNameListener != null) {
                mDeviceListenerList.add(systemDeviceNameListener);
                if (deviceChangeIntentFilter == null) {
                    deviceChangeIntentFilter = new IntentFilter(ACTION_DEVICE_NAME_CHANGED);
                    deviceChangeIntentFilter.addAction(ACTION_DEVICE_NAME_CHANGED_TV);
                }
                context.registerReceiver(deviceNameReceiver, deviceChangeIntentFilter);
            }else{
                mDeviceListenerList.clear();
                context.unregisterReceiver(deviceNameReceiver);
            }
        } catch (Exception e) {
        }
    }

    /**
     * One receiver object per SystemImpl, so unregisterReceiver gets the same instance that
     * registerReceiver was given.
     */
    private BroadcastReceiver deviceNameReceiver = new DeviceNameReceiver();


    @Override
    public String getSkyTypeForDisplay() {
        return TCSystemApi.getInstance(context).getSkyTypeForDisplay();
    }

    @Override
    public boolean isEMMCException() {
        int[] mEMMCLifeInfo = oldSystemApi.getEMMCLife();

        // Both eMMC checks need exactly three entries, otherwise they return false. Here,
        // exception means entry 0 equals 3 or entry 1 or 2 equals 11. In isEMMCUnhealthy,
        // unhealthy means entry 0 is at least 2 or entry 1 or 2 is at least 9. For example, {2, 9,
        // 5} is unhealthy but not an exception.
        if (mEMMCLifeInfo != null && mEMMCLifeInfo.length == 3) {
            Log.d(TAG, "getEMMCLife==: " + mEMMCLifeInfo[0] + mEMMCLifeInfo[1] + mEMMCLifeInfo[2]);
            return mEMMCLifeInfo[0] == 3 || mEMMCLifeInfo[1] == 11 || mEMMCLifeInfo[2] == 11;
        }
        return false;
    }

    @Override
    public boolean isEMMCUnhealthy() {
        int[] mEMMCLifeInfo = oldSystemApi.getEMMCLife();

        if (mEMMCLifeInfo != null && mEMMCLifeInfo.length == 3) {
            Log.d(TAG, "getEMMCLife==: " + mEMMCLifeInfo[0] + mEMMCLifeInfo[1] + mEMMCLifeInfo[2]);
            return mEMMCLifeInfo[0] >= 2 || mEMMCLifeInfo[1] >= 9 || mEMMCLifeInfo[2] >= 9;
        }
        return false;
    }

    @Override
    public int getStreamType() {
        return mSystemManagerApi.getStreamType();
    }

    @Override
    public boolean isSingleKeyEnable() {
        return SalCcosSystemUtils.isSingleKeyEnable();
    }

    @Override
    public boolean isSupportEnvironmentLight() {

        boolean isSupport = TCSystemApi.getInstance(context).isSupportEnvironmentLight();

        Log.d(TAG, "isSupportEnvironmentLight==: " + isSupport);

        return isSupport;
    }

    @Override
    public void setEnvironmentLight(boolean enable) {
        TCSystemApi.getInstance(context).setEnvironmentLight(enable);
    }

    @Override
    public boolean getEnvironmentLight() {
        boolean state = TCSystemApi.getInstance(context).getEnvironmentLight();

        Log.d(TAG, "getEnvironmentLight==: " + state);

        return state;
    }

    /**
     * Only the exact string "false" disables self-starting; a missing property counts as enabled.
     */
    @Override
    public boolean isSupportDESelfStarting() {
        // true 配置了自启动 false 配置没有自启动
        return !("false".equals(SkyGeneralProperties.getProperty("DE_Self-Starting")));
    }

    @Override
    public boolean setSportMode(boolean enable) {
        return mSystemManagerApi.setSportMode(enable);
    }

    @Override
    public boolean getSportMode() {
        return mSystemManagerApi.getSportMode();
    }

    @Override
    public List<CCUsageStats> getCCUsageStats(long beginTime, long endTime) {
        List<CCUsageStats> ccUsageStatsList = new ArrayList<>();
        // Each JSON record from the data store becomes one CCUsageStats. When the store yields no
        // records, the method returns null, not an empty list.
        JSONArray skyUsageStatsArray = DataRecordStore.getInstance().getSkyUsageStats(beginTime, endTime);
        Log.d(TAG, "getCCUsageStats=======>skyUsageStatsArray: " + skyUsageStatsArray);


        if (skyUsageStatsArray.size() > 0) {

            Log.d(TAG, "getCCUsageStats=======>skyUsageStatusArray.size(): " + skyUsageStatsArray.size());
            for (int i = 0; i < skyUsageStatsArray.size(); i++) {

                CCUsageStats ccUsageStats = new CCUsageStats();

                JSONObject skyUsageObject = skyUsageStatsArray.getJSONObject(i);

                // PKN, BTM and CTM are read for every record; the skyType value decides which
                // other keys are copied.
                if (skyUsageObject.containsKey("PKN")) {
                    ccUsageStats.packageName = skyUsageObject.getString("PKN");
                }


                // A record without skyType keeps only the package, uptime and current time.
                String skyType = skyUsageObject.getString("skyType");
                if (skyType != null) {
                    switch (skyType) {

                        case "startApp":
                            if (skyUsageObject.containsKey("ACN")) {
                                ccUsageStats.className = skyUsageObject.getString("ACN");
                            }

                            if (skyUsageObject.containsKey("ASD")) {
                                ccUsageStats.activityStartupDuration = skyUsageObject.getInteger("ASD");
                            }

                            // TYPE 2 counts as one create, and TYPE 1 or 3 as one resume. Any
                            // other TYPE sets neither counter.
                            if (skyUsageObject.containsKey("TYPE")) {
                                int type = skyUsageObject.getInteger("TYPE");
                                if (type == 2) {
                                    ccUsageStats.activityOnCreateTimes = 1;
                                } else if (type == 1 || type == 3) {
                                    ccUsageStats.activityResumeTimes = 1;
                                }

                                break;

                            }

                            break;

                        case "activityResume":
                            if (skyUsageObject.containsKey("ACN")) {
                                ccUsageStats.className = skyUsageObject.getString("ACN");
                            }

                            if (skyUsageObject.containsKey("ASC")) {
                                ccUsageStats.activityStartupCaller = skyUsageObject.getString("ASC");
                            }

                            if (skyUsageObject.containsKey("CTM")) {
                                // For resume records, CTM is taken as the activity start time; for
                                // pause records, the same key becomes the exit time.
                                ccUsageStats.activityStartupTime = skyUsageObject.getLong("CTM");
                            }

                            break;

                        case "activityPause":
                            if (skyUsageObject.containsKey("ACN")) {
                                ccUsageStats.className = skyUsageObject.getString("ACN");
                            }

                            if (skyUsageObject.containsKey("CTM")) {
                                ccUsageStats.activityExitTime = skyUsageObject.getLong("CTM");
                            }

                            break;

                        case "startService":
                            if (skyUsageObject.containsKey("SCN")) {
                                ccUsageStats.className = skyUsageObject.getString("SCN");
                            }

                            if (skyUsageObject.containsKey("SSC")) {
                                ccUsageStats.serviceStartupCaller = skyUsageObject.getString("SSC");
                            }

                            if (skyUsageObject.containsKey("CTM")) {
                                ccUsageStats.serviceStartupTime = skyUsageObject.getLong("CTM");
                            }

                            break;

                        case "stopService":
                            if (skyUsageObject.containsKey("SCN")) {
                                ccUsageStats.className = skyUsageObject.getString("SCN");
                            }

                            if (skyUsageObject.containsKey("CTM")) {
                                ccUsageStats.serviceExitTime = skyUsageObject.getLong("CTM");
                            }

                            break;
                        case "startProc":
                            // A process-start record only sets the count to 1; it copies no class
                            // name.
                            ccUsageStats.processStartTimes = 1;
                            break;
                        default:
                            break;
                    }
                }

                // A short class name is expanded with the package. For example, PKN "a.b" and ACN
                // ".Main" give "a.b.Main".
                if (ccUsageStats.className != null && ccUsageStats.className.startsWith(".")) {
                    ccUsageStats.className = ccUsageStats.packageName + ccUsageStats.className;
                }


                if (skyUsageObject.containsKey("BTM")) {
                    ccUsageStats.uptime = skyUsageObject.getLong("BTM");
                }

                // CTM fills currentTime for every record, in addition to any start or exit time
                // the skyType case already set from it.
                if (skyUsageObject.containsKey("CTM")) {
                    ccUsageStats.currentTime = skyUsageObject.getLong("CTM");
                }


                ccUsageStatsList.add(ccUsageStats);
            }
            Log.d(TAG, "getCCUsageStats=======>ccUsageStatsList: " + ccUsageStatsList);
            return ccUsageStatsList;
        }

        return null;
    }

    @Override
    public boolean setSleepTimerData(int mSleepTimerData) {
        return oldSystemApi.setSleepTimerData(mSleepTimerData);
    }

    @Override
    public int getSleepTimerData() {
        return oldSystemApi.getSleepTimerData();
    }

    @Override
    public void setHealthEyeMode(ISystem.EYE_TIME_SWITCH eye_time_switch) {
        // Conversion between the SAL and platform eye modes goes through enum names, so both enums
        // must share constant names; otherwise valueOf throws IllegalArgumentException. Below
        // major 9 the call only logs.
        if (CCOS.getVersion().getMajor() >= 9) {
            TCSystemApi.getInstance(context).setHealthEyeMode(SkyConfigDefs.SKY_CFG_TV_HEALTH_EYE_MODE_ACTION_ENUM.valueOf(eye_time_switch.toString()));
        } else {
            Log.e(TAG, "setHealthEyeMode failed, Only Acme os 9.0 or above is supported;");
        }
    }

    @Override
    public String getHealthEyeMode() {
        if (CCOS.getVersion().getMajor() >= 9) {
            // The platform mode is turned into its name and parsed back as the SAL enum. The
            // result is that enum's name, so the string returned matches the platform's constant
            // name.
            ISystem.EYE_TIME_SWITCH eye_switch = ISystem.EYE_TIME_SWITCH.valueOf(TCSystemApi.getInstance(context).getHealthEyeMode().toString());
            return eye_switch.toString();
        }
        Log.e(TAG, "getHealthEyeMode failed, Only Acme os 9.0 or above is supported;");
        return null;
    }

    @Override
    public boolean isSupportHealthEyeMode() {
        if (CCOS.getVersion().getMajor() >= 9) {
            return TCSystemApi.getInstance(context).isSupportHealthEyeMode();
        }
        Log.e(TAG, "setHealthEyeMode failed, Only Acme os 9.0 or above is supported;");
        return false;
    }

    @Override
    public int getVideoPlayState() {
        // Reads the fullscreen-video property, giving 0 when it is unset.
        int ret = SystemProperties.getInt("sys.video.fullscreen", 0);
        Log.d(TAG, "getVideoPlayState...ret: " + ret);
        return ret;
    }


    @Override
    public boolean getPrivacyPolicyState() {
        // All privacy-policy methods share persist.sys.guide.legal. An empty value means
        // unsupported, "unauthorized" means not accepted, and any other value is the accepted
        // version.
        String privacyPolicyState = SystemProperties.get("persist.sys.guide.legal", "");
        Log.d(TAG, "getPrivacyPolicyState==: " + privacyPolicyState);
        return !"unauthorized".equals(privacyPolicyState);
    }

    @Override
    public boolean isSupportPrivacyPolicy() {
        String privacyPolicyState = SystemProperties.get("persist.sys.guide.legal", "");
        Log.d(TAG, "isSupportPrivacyPolicy== privacyPolicyState: " + privacyPolicyState);
        return !("".equals(privacyPolicyState));
    }

    @Override
    public String getPrivacyPolicyVersion() {
        String privacyPolicyState = SystemProperties.get("persist.sys.guide.legal", "");
        Log.d(TAG, "getPrivacyPolicyVersion==: " + privacyPolicyState);
        return privacyPolicyState;
    }

    @Override
    public boolean setPrivacyPolicyVersion(String policyVersion) {
        if (TextUtils.isEmpty(policyVersion)) {
            return false;
        }

        // Success is judged by reading the property back and comparing it. A write that did not
        // take effect therefore returns false.
        SystemProperties.set("persist.sys.guide.legal", policyVersion);

        String ret = SystemProperties.get("persist.sys.guide.legal", "");
        Log.d(TAG, "setPrivacyPolicyVersion==: " + ret);

        return policyVersion.equals(ret);
    }

    @Override
    public String getPrivacyServicesJsonUrl() {
        return "https://cdn.vendor.example/cfg/policy_files_os9/system/2907ae74-1b66-4980-9618-5065932a2298.json";
    }

    @Override
    public String getPrivacyServicesWebUrl() {
        return "https://web.vendor.example/ccos/agreement/index.html";
    }


    @Override
    public int setShortTimeBl(int type, int time) {
        return oldSystemApi.setShortTimeBl(type, time);
    }

    @Override
    public int setShortTimeScene(String packageName, int enable) {
        return oldSystemApi.setShortTimeScene(packageName, enable);
    }

    @Override
    public int cleanShortTimeScene() {
        return oldSystemApi.cleanShortTimeScene();
    }

    @Override
    public int cleanShortTimeBl() {
        return oldSystemApi.cleanShortTimeBl();
    }

    @Override
    public int systemBootDuration() {
        int ret = oldSystemApi.systemBootDuration();
        Log.d(TAG, "systemBootDuration: " + ret);
        return ret;
    }

    @Override
    public boolean isSupportRgbQuickPanel() {
        return oldSystemApi.isSupportRgbQuickPanel();
    }

    @Override
    public boolean getChildDistanceRemindStatus() {
        return TCSystemApi.getInstance(context).getChildDistanceRemindStatus();
    }

    @Override
    public void setChildDistanceRemind(boolean state) {
        TCSystemApi.getInstance(context).setChildDistanceRemind(context, state);
    }

    @Override
    public boolean getWallpaperMode() {
        // The wallpaper-mode state is read through the platform's getWisaMode call.
        boolean state = TCSystemApi.getInstance(context).getWisaMode();

        Log.d(TAG, "getWallpaperMode==: " + state);

        return state;
    }

    @Override
    public void setWallpaperModeActive(boolean state) {
        TCSystemApi.getInstance(context).setWallpaperModeActive(state);
    }

    @Override
    public boolean isSupportNewEyeProtect() {
        return TCSystemApi.getInstance(context).getIsSupportEyeProtect();
    }

    @Override
    public void setNewEyeProtectMode(boolean state) {
        TCSystemApi.getInstance(context).setNewEyeProtectMode(state);
    }

    @Override
    public boolean getNewEyeProtectMode() {
        return TCSystemApi.getInstance(context).getNewEyeProtectMode();
    }

    @Override
    public boolean isSupportDistanceRemind() {
        return TCSystemApi.getInstance(context).getIsSupportDistanceRemind(context);
    }


    @Override
    public String getWallpaperColorTemperature() {
        // Converted by enum name from the platform's color-temperature enum, so both enums must
        // keep matching constant names.
        ISystem.SALWallpaperEnumColorTemperature colorTemperature = ISystem.SALWallpaperEnumColorTemperature.valueOf(TCSystemApi.getInstance(context).getWallpaperColorTemperature().toString());
        Log.d(TAG, "getWallpaperColorTemperature==: " + colorTemperature);
        return colorTemperature.toString();
    }

    @Override
    public void setWallpaperColorTemperature(ISystem.SALWallpaperEnumColorTemperature salWallpaperEnumColorTemperature) {
        Log.d(TAG, "setWallpaperColorTemperature==: " + salWallpaperEnumColorTemperature);
        TCSystemApi.getInstance(context).setWallpaperColorTemperature(SkyConfigDefs.TCWallpaperEnumColorTemperature.valueOf(salWallpaperEnumColorTemperature.toString()));
    }

    @Override
    public void setWallpaperModeAutoSleepTime(int time) {
        // The wallpaper auto-sleep time is the only call routed through the setting API rather
        // than the system APIs.
        tcSettingApi.setWallpaperModeAutoSleepTime(time);
    }

    @Override
    public int getWallpaperModeAutoSleepTime() {
        int time = tcSettingApi.getWallpaperModeAutoSleepTime();
        Log.d(TAG, "getWallpaperModeAutoSleepTime==: " + time);
        return time;
    }

    @Override
    public String getActiveId() {
        // The persistent property wins when it is non-empty. Otherwise the platform API is asked,
        // with an empty string returned if it throws.
        String activeId = SystemProperties.get("persist.sys.active_id");
        if (!TextUtils.isEmpty(activeId)) {
            return activeId;
        }

        try {
            return TCSystemApi.getInstance(context).getActiveId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public long getAppVersionCode() {
        return 0;
    }

    @Override
    public void killCurrentRunningPackage(Context context, String packageName) {
        // Uses the context passed in, not the stored application context.
        SystemUtil.killCurrentRunningPackage(context, packageName);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void setBluetooth(boolean enable) {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null) {
            Log.e(TAG, "bluetoothAdapter is null...");
            return;
        }
        // Enable or disable is called only when the current state differs, so a repeated request
        // does nothing.
        if (enable) {
            if (!bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.enable();
            }
        } else if (bluetoothAdapter.isEnabled()) {
            bluetoothAdapter.disable();
        }
    }

    @Override
    public void registerKeepAliveServiceByAction(String packageName, String action, boolean keepForever) {
        // true maps to type 1 and false to 0 before delegating to the int overload.
        registerKeepAliveServiceByAction(packageName, action, keepForever ? 1 : 0);
    }

    @Override
    public void registerKeepAliveServiceByAction(String packageName, String action, int type) {
        if (SalUtils.isDebug()){
            Log.d(TAG, "registerKeepAliveServiceByAction pkg=" + packageName + ", action=" + action + ", flag=" + type);
        }
        try{
            // Any exception from the legacy API is logged and not rethrown, so callers cannot tell
            // whether registration happened.
            oldSystemApi.registerKeepLiveApp(packageName, action, type);
        }catch (Exception e){
            Log.e(TAG, "registerKeepAliveServiceByAction error, e=" + e.toString());
        }
    }

    @Override
    public void unRegisterKeepAliveServiceByAction(String packageName) {
        try{
            oldSystemApi.unregisterKeepLiveApp(packageName);
        }catch (Exception e){
            Log.e(TAG, "unRegisterKeepAliveServiceByAction error, e=" + e.toString());
        }
    }
}

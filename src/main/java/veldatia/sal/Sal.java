/*
 * Static entry point to the module layer. It re-exports the module key classes from SalModule as
 * constants, forwards init and module lookup to SalManager, and reads or sets the debug flag in
 * SalUtils. Callers pass one of these keys to getModule to get the matching interface
 * implementation.
 */
package veldatia.sal;

import android.content.Context;

import sal.SalManager;
import veldatia.sal.ad.IAD;
import veldatia.sal.ai.IAI;
import veldatia.sal.audio.IAudio;
import veldatia.sal.click.IClickEvent;
import veldatia.sal.hardware.ICamera;
import veldatia.sal.hardware.IIr;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.wifi.IWifi;
import veldatia.sal.pack.IPackage;
import veldatia.sal.picture.IPicture;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.screensaver.IScreensaver;
import veldatia.sal.setting.ISetting;
import veldatia.sal.storage.IStorage;
import veldatia.sal.system.ISystem;
import veldatia.sal.tv.ITv;
import sysutils.SalUtils;

public class Sal {

    /**
     * Each constant copies the same-named SalModule field when Sal is initialised. SalModule also
     * declares PROJECTOR, which has no constant here.
     */
    public static final Class<? extends IAI> AI = SalModule.AI;
    public static final Class<? extends IAudio> AUDIO = SalModule.AUDIO;
    public static final Class<? extends ICamera> CAMERA = SalModule.CAMERA;
    public static final Class<? extends IIr> IR = SalModule.IR;
    public static final Class<? extends IScreen> SCREEN = SalModule.SCREEN;
    public static final Class<? extends INetwork> NETWORK = SalModule.NETWORK;
    public static final Class<? extends IPackage> PACKAGE = SalModule.PACKAGE;
    public static final Class<? extends IPicture> PICTURE = SalModule.PICTURE;
    public static final Class<? extends IDeviceInfo> DEVICE_INFO = SalModule.DEVICE_INFO;
    public static final Class<? extends ISystemInfo> SYSTEM_INFO = SalModule.SYSTEM_INFO;
    public static final Class<? extends ISetting> SETTING = SalModule.SETTING;
    public static final Class<? extends IStorage> STORAGE = SalModule.STORAGE;
    public static final Class<? extends ISystem> SYSTEM = SalModule.SYSTEM;
    public static final Class<? extends ITv> TV = SalModule.TV;
    public static final Class<? extends IAD> AD = SalModule.AD;
    public static final Class<? extends IScreensaver> SCREEN_SAVER = SalModule.SCREEN_SAVER;
    public static final Class<? extends IWifi> WIFI = SalModule.WIFI;
    public static final Class<? extends IClickEvent> CLICK = SalModule.CLICK;

    public static void init(Context context) {
        SalManager.init(context);
    }

    /**
     * The key's type parameter fixes the return type, so Sal.SYSTEM yields an ISystem without a
     * cast at the call site.
     */
    public static <T extends IModule> T getModule(Context context, Class<T> key) {
        return SalManager.getModule(context, key);
    }

    public static void setDebugMode(boolean enable) {
        SalUtils.setDebug(enable);
    }

    public static boolean isDebugMode() {
        return SalUtils.isDebug();
    }

    public static void main(String[] args) {
        // Looks up the system module with a null context and prints what comes back.
        ISystem system = Sal.getModule(null, Sal.SYSTEM);
        System.out.println("system="+system);
    }

}

/*
 * An annotation type used as a holder for the module key constants. RetentionPolicy.SOURCE means
 * the annotation is dropped at compile time, but its fields still act as constants. Fields
 * declared in an annotation type are implicitly public, static and final, so no key can be
 * reassigned. Each key is the interface class that a BaseSalModules subclass registers an
 * implementation under and that callers pass to getModule.
 */
package veldatia.sal;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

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
import veldatia.sal.projector.IProjector;
import veldatia.sal.screensaver.IScreensaver;
import veldatia.sal.setting.ISetting;
import veldatia.sal.storage.IStorage;
import veldatia.sal.system.ISystem;
import veldatia.sal.tv.ITv;

@Retention(RetentionPolicy.SOURCE)
public @interface SalModule {

    /**
     * Keys are Class objects, so the module HashMap matches them by class identity.
     */
    public static Class<? extends IAI> AI = IAI.class;

    public static Class<? extends IAudio> AUDIO = IAudio.class;

    public static Class<? extends ICamera> CAMERA = ICamera.class;

    public static Class<? extends IIr> IR = IIr.class;

    public static Class<? extends IScreen> SCREEN = IScreen.class;

    public static Class<? extends INetwork> NETWORK = INetwork.class;

    public static Class<? extends IPackage> PACKAGE = IPackage.class;

    public static Class<? extends IPicture> PICTURE = IPicture.class;

    public static Class<? extends IDeviceInfo> DEVICE_INFO = IDeviceInfo.class;

    public static Class<? extends ISystemInfo> SYSTEM_INFO = ISystemInfo.class;

    public static Class<? extends ISetting> SETTING = ISetting.class;

    public static Class<? extends IStorage> STORAGE = IStorage.class;

    public static Class<? extends ISystem> SYSTEM = ISystem.class;

    public static Class<? extends ITv> TV = ITv.class;

    public static Class<? extends IAD> AD = IAD.class;

    public static Class<? extends IScreensaver> SCREEN_SAVER = IScreensaver.class;

    public static Class<? extends IWifi> WIFI = IWifi.class;

    public static Class<? extends IClickEvent> CLICK = IClickEvent.class;

    /**
     * PROJECTOR can only be reached through SalModule, because Sal does not re-export it.
     */
    public static Class<? extends IProjector> PROJECTOR = IProjector.class;
}

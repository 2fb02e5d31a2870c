/*
 * Registers the AOSP implementation of each SAL module. initModules fills the inherited modules
 * collection with one implementation for each of eighteen SalModule keys, and builds each one from
 * the context it is given. The constructor hands the context to BaseSalModules first and only then
 * keeps it in mContext.
 */
package veldatia.sal.impl.aosp;

import android.content.Context;

import veldatia.sal.BaseSalModules;
import veldatia.sal.SalModule;
import veldatia.sal.impl.aosp.ad.AdImpl;
import veldatia.sal.impl.aosp.audio.AudioImpl;
import veldatia.sal.impl.aosp.click.ClickEventImpl;
import veldatia.sal.impl.aosp.hardware.CameraImpl;
import veldatia.sal.impl.aosp.hardware.IrImpl;
import veldatia.sal.impl.aosp.hardware.ScreenImpl;
import veldatia.sal.impl.aosp.network.NetworkImpl;
import veldatia.sal.impl.aosp.network.WifiImpl;
import veldatia.sal.impl.aosp.pack.PackageImpl;
import veldatia.sal.impl.aosp.picture.PictureImpl;
import veldatia.sal.impl.aosp.platform.DeviceInfoImpl;
import veldatia.sal.impl.aosp.platform.SystemInfoImpl;
import veldatia.sal.impl.aosp.projector.ProjectorImpl;
import veldatia.sal.impl.aosp.screensaver.ScreensaverImpl;
import veldatia.sal.impl.aosp.setting.SettingImpl;
import veldatia.sal.impl.aosp.storage.StorageImpl;
import veldatia.sal.impl.aosp.system.SystemImpl;
import veldatia.sal.impl.aosp.tv.TvImpl;

public class AospSalModules extends BaseSalModules {

    private Context mContext;

    /**
     * super(context) runs before mContext is assigned, so mContext is still null during anything
     * the base constructor does.
     */
    public AospSalModules(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Uses the context argument rather than mContext, so what each implementation receives depends
     * on the caller. The camera, IR, system info, TV and package implementations are built without
     * a context and the rest receive it. No key is put twice, so each key maps to exactly one
     * implementation.
     */
    @Override
    public void initModules(Context context) {
        // impl for aosp
        modules.put(SalModule.NETWORK, new NetworkImpl(context));
        modules.put(SalModule.SETTING, new SettingImpl(context));
        modules.put(SalModule.CAMERA, new CameraImpl());
        modules.put(SalModule.IR, new IrImpl());
        modules.put(SalModule.SCREEN, new ScreenImpl(context));
        modules.put(SalModule.DEVICE_INFO, new DeviceInfoImpl(context));
        modules.put(SalModule.SYSTEM_INFO, new SystemInfoImpl());
        modules.put(SalModule.SYSTEM, new SystemImpl(context));
        modules.put(SalModule.TV, new TvImpl());
        modules.put(SalModule.PICTURE, new PictureImpl(context));
        modules.put(SalModule.AUDIO, new AudioImpl(context));
        modules.put(SalModule.PACKAGE, new PackageImpl());
        modules.put(SalModule.STORAGE, new StorageImpl(context));
        modules.put(SalModule.AD, new AdImpl(context));
        modules.put(SalModule.SCREEN_SAVER, new ScreensaverImpl(context));
        modules.put(SalModule.WIFI, new WifiImpl(context));//WIFI
        modules.put(SalModule.CLICK, new ClickEventImpl(context));//CLICK
        modules.put(SalModule.PROJECTOR, new ProjectorImpl(context));//projector
    }

}

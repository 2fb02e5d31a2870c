/*
 * Builds the module table for this platform by putting one implementation, each constructed with
 * the given context, into the inherited modules map under its SalModule key. The entries are
 * registered in a fixed order. A constructor that throws, other than the WiFi one, propagates and
 * stops every registration after it. The WiFi module alone is guarded, so its failure only leaves
 * the WIFI key absent.
 */
package veldatia.sal.impl.ccos;

import android.content.Context;

import veldatia.sal.BaseSalModules;
import veldatia.sal.SalModule;
import veldatia.sal.impl.ccos.ad.AdImpl;
import veldatia.sal.impl.ccos.audio.AudioImpl;
import veldatia.sal.impl.ccos.click.ClickEventImpl;
import veldatia.sal.impl.ccos.hardware.CameraImpl;
import veldatia.sal.impl.ccos.hardware.IrImpl;
import veldatia.sal.impl.ccos.hardware.ScreenImpl;
import veldatia.sal.impl.ccos.network.NetworkImpl;
import veldatia.sal.impl.ccos.network.WifiImpl;
import veldatia.sal.impl.ccos.picture.PictureImpl;
import veldatia.sal.impl.ccos.platform.DeviceInfoImpl;
import veldatia.sal.impl.ccos.platform.SystemInfoImpl;
import veldatia.sal.impl.ccos.screensaver.ScreensaverImpl;
import veldatia.sal.impl.ccos.setting.SettingImpl;
import veldatia.sal.impl.ccos.storage.StorageImpl;
import veldatia.sal.impl.ccos.system.SystemImpl;
import veldatia.sal.impl.ccos.tv.TvImpl;

public class CcosSalModules extends BaseSalModules {

    public CcosSalModules(Context context) {
        super(context);
    }

    @Override
    public void initModules(Context context) {
        modules.put(SalModule.NETWORK, new NetworkImpl(context));
        modules.put(SalModule.SETTING, new SettingImpl(context));
        modules.put(SalModule.CAMERA, new CameraImpl(context));
        modules.put(SalModule.IR, new IrImpl(context));
        modules.put(SalModule.SCREEN, new ScreenImpl(context));
        modules.put(SalModule.DEVICE_INFO, new DeviceInfoImpl(context));
        modules.put(SalModule.SYSTEM_INFO, new SystemInfoImpl(context));
        modules.put(SalModule.SYSTEM, new SystemImpl(context));
        modules.put(SalModule.TV, new TvImpl(context));
        modules.put(SalModule.PICTURE, new PictureImpl(context));
        modules.put(SalModule.AUDIO, new AudioImpl(context));
        modules.put(SalModule.STORAGE, new StorageImpl(context));
        modules.put(SalModule.AD, new AdImpl(context));
        modules.put(SalModule.SCREEN_SAVER, new ScreensaverImpl(context));
        //wifi模块构建出现异常时catch住，不影响后面模块的构建
        try {
            modules.put(SalModule.WIFI, new WifiImpl(context));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered after the guarded WiFi step, so CLICK is still present when WifiImpl fails.
        modules.put(SalModule.CLICK,new ClickEventImpl(context));
    }

}

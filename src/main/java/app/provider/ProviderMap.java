/*
 * Keeps a registry of named ID requests and the single ID tool they all read, and routes each
 * provider call to the matching handler. Loading the class runs init, which picks the tool and
 * fills the registry before any get or set can run. get and set look up the handler by name and
 * call its getBundle or setBundle. They turn an unknown name or a null result into an empty
 * Bundle, so callers never receive null.
 */
package app.provider;

import android.os.Bundle;

import com.selsarix.os.idmanager.common.IdManager;
import com.selsarix.os.idmanager.common.ISystemTool;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.IdManagerService;

import app.player.log.Logger2;

import idmanager.AppIdManager;
import idmanager.SystemIdTool;

import java.util.HashMap;

public class ProviderMap {

    public static final String PKG_NAME = "pkgName";
    /**
     * Keyed by request name and filled only in init; calling init again replaces each entry with a
     * fresh handler.
     */
    public static final HashMap<String, ProviderMethod> methods = new HashMap<>();
    /**
     * Shared by every handler; assigned in init before any handler is registered.
     */
    public static ISystemTool tool;

    static {
        init();
    }

    public static void init() {
        boolean isHighVersion = IdManager.oneIdSupported;
        Logger2.d("ProviderMap", "ProviderMap init, isHighVersion: "+isHighVersion);
        Logger2.d("ProviderMap", "sdk VersionCode,VersionName: 3, 3.0.1");
        Logger2.d("ProviderMap", "IdManager VersionCode,VersionName: 4, 9.1.23");
        // When the newer ID service is supported it is started before its manager is fetched;
        // otherwise the system-level tool is used.
        if (isHighVersion) {
            IdManagerService.startIdService(IdApplication.appContext);
            tool = AppIdManager.getInstance();
        } else {
            tool = SystemIdTool.getInstance();
        }
        methods.put("getOAID", new OaidMethod());
        methods.put("getUDID", new UdidMethod());
        methods.put("resetOAID", new ResetOaidMethod());
        methods.put("getAAID", new AaidMethod());
        methods.put("getVAID", new VaidMethod());
        methods.put("getCUDID", new CudidMethod());
        methods.put("getServiceTag", new ServiceTagMethod());
        methods.put("getServiceVersion", new ServiceVersionMethod());
        methods.put("registerListener", new RegisterListenerMethod());
    }

    public static Bundle get(String function, Bundle param) {
        // The ID service is started again on every get call, while set never starts it.
        if (IdManager.oneIdSupported) {
            IdManagerService.startIdService(IdApplication.appContext);
        }
        ProviderMethod method = methods.get(function);
        if (method == null) {
            Logger2.e("ProviderMap", "get function is not reg method=" + function);
            return new Bundle();
        }
        Bundle bundle = method.getBundle(param);
        Logger2.d("ProviderMap", "get: bundle(function.getBundle(param)==null): "+( bundle == null));
        return bundle == null ? new Bundle() : bundle;
    }

    public static Bundle set(String function, Bundle param) {
        ProviderMethod method = methods.get(function);
        if (method == null) {
            Logger2.e("ProviderMap", "set function is not reg method=" + function);
            return new Bundle();
        }
        // Only handlers that override setBundle return anything here; a get-only name such as
        // getOAID sent through set yields an empty Bundle.
        Bundle bundle = method.setBundle(param);
        return bundle == null ? new Bundle() : bundle;
    }
}

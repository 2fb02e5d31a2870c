/*
 * Builds the common header map for web-service calls by passing CommonHeader a HeaderValue whose
 * getters read brand, model, chip, device ID, version code, channel, session ID and panel size
 * from SAL modules. The one- and two-argument entry points create one shared value lazily under
 * the class lock. The three-argument overloads take any HeaderValue and bypass that cache. The
 * plain and V2 variants share the cached value and differ only in which CommonHeader method they
 * call.
 */
package veldatia.sal.webservice;

import android.content.Context;

import com.elraro.webservice.framework.CommonHeader;

import java.util.Map;

import veldatia.sal.SalModule;
import veldatia.sal.Sal;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.system.ISystem;

public class SALCommonHeader {
    /**
     * The first synchronized getCommonHeaderMap or getCommonHeaderMapV2 call fills this field, and
     * later calls reuse it. Because it is public and not final, outside code can also replace it.
     */
    public static SALHeaderValue headerValue = null;

    public abstract static class SALHeaderValue extends CommonHeader.DefaultHeaderValue {
        public final IDeviceInfo deviceInfo;
        public final ISystemInfo systemInfo;
        public final ISystem system;
        public final IScreen screen;

        public SALHeaderValue(Context context) {
            super(context);
            // All four modules are fetched once at construction, so every getter afterwards reads
            // from the same module instances.
            deviceInfo = Sal.getModule(context, SalModule.DEVICE_INFO);
            systemInfo = Sal.getModule(context, SalModule.SYSTEM_INFO);
            system = Sal.getModule(context, SalModule.SYSTEM);
            screen = Sal.getModule(context, SalModule.SCREEN);
        }

        @Override
        public String getBrand() {
            return deviceInfo.getBrand();
        }

        @Override
        public String getModel() {
            return deviceInfo.getModel();
        }

        @Override
        public String getVirtualModel() {
            return deviceInfo.getVirtualModel();
        }

        @Override
        public String getTcVersion() {
            // The version code is rendered as text; for example, 123 becomes "123".
            return String.valueOf(systemInfo.getVersionCode());
        }

        @Override
        public String getServerAddress() {
            // The server-address field is filled from the system info channel value.
            return systemInfo.getChannel();
        }

        @Override
        public String getEmmcID() {
            return deviceInfo.getDeviceID();
        }

        @Override
        public String getSID() {
            return system.getSystemSessionId();
        }

        @Override
        public String getPanelSize() {
            return screen.getPanelSize();
        }

        @Override
        public String getChip() {
            return deviceInfo.getChip();
        }
    }

    public static Map<String, String> getCommonHeaderMap(Context context) {
        return getCommonHeaderMap(context, null);
    }

    public static Map<String, String> getCommonHeaderMapV2(Context context) {
        return getCommonHeaderMapV2(context, null);
    }

    /**
     * Both this method and getCommonHeaderMapV2(Context, String) hold the class lock, so only one
     * thread at a time can test and create headerValue.
     */
    public static synchronized Map<String, String> getCommonHeaderMap(Context context, String pkg) {
        if (context == null) {
            throw new NullPointerException("context must be not null, please check context");
        }
        if (headerValue == null) {
            // The cached value is built from the application context instead of the caller's. Only
            // on the call that creates the cache is this switched context also passed on to
            // CommonHeader.
            context = context.getApplicationContext();
            headerValue = new SALHeaderValue(context) {
                @Override
                public Map<String, Object> getAccountInfo() {
                    // This default supplies no account information.
                    return null;
                }
            };
        }
        return getCommonHeaderMap(context, pkg, headerValue);
    }

    public static synchronized Map<String, String> getCommonHeaderMapV2(Context context, String pkg) {
        if (context == null) {
            throw new NullPointerException("context must be not null, please check context");
        }
        if (headerValue == null) {
            context = context.getApplicationContext();
            headerValue = new SALHeaderValue(context) {
                @Override
                public Map<String, Object> getAccountInfo() {
                    return null;
                }
            };
        }
        return getCommonHeaderMapV2(context, pkg, headerValue);
    }

    /**
     * This overload is not synchronized and never touches the cache; the caller supplies the
     * HeaderValue.
     */
    public static Map<String, String> getCommonHeaderMap(Context context, String pkg, CommonHeader.HeaderValue headerValue) {
        return CommonHeader.getInstance().getCommonHeaderMap(context, pkg, headerValue);
    }

    public static Map<String, String> getCommonHeaderMapV2(Context context, String pkg, CommonHeader.HeaderValue headerValue) {
        return CommonHeader.getInstance().getCommonHeaderMapV2(context, pkg, headerValue);
    }

}

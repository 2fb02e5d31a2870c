/*
 * Chooses the push server host and port. getPushAddress() first honours a system property and a
 * debug flag. It then walks the sources in the order the constructor added them and returns the
 * first whose has() is true. Each source's has() works out its candidate from properties, a file,
 * config, a device flag or a server lookup and stores it in its address field, which its
 * getPushAddress() returns, so has() must run first. One shared instance comes from getMgr()
 * through the holder class, and its sources keep their last result between calls.
 */
package com.elraro.push.lib.boot.address;

import android.text.TextUtils;

import app.push2.PushClient;

import com.selsarix.ccpush.core.config.PushAddress;
import com.selsarix.ccpush.core.helper.address.AddressInterface;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.push.lib.utils.DeviceInfo;
import com.elraro.push.lib.utils.PushSystemUtils;
import com.elraro.push.lib.utils.SalProxy;
import com.elraro.push.lib.utils.StringUtils;
import com.elraro.push.lib.utils.UtilsKt;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedList;

import app.player.log.Logger2;

/**
 * 服务端地址管理
 */
public final class PushAddressManager implements AddressInterface {

    /**
     * The holder's static field is initialised when the holder class is first used, which happens
     * in getMgr(), so the shared instance is built once and only on demand.
     */
    public static final class ManagerHolder {
        public static final PushAddressManager manager = new PushAddressManager();
    }

    /**
     * List order is priority: the first source whose has() is true wins, and the DefaultAddress at
     * the end always reports true.
     */
    public final LinkedList<IPushAddress> addresses = new LinkedList<>();

    public static PushAddressManager getMgr() {
        return ManagerHolder.manager;
    }

    /**
     * Resulting priority is prop, test file, config, custom, selsarix, general, default.
     */
    public PushAddressManager() {
        // 顺序不能改变，先查优先级高
        addresses.add(new PropAddress());
        addresses.add(new TestFileAddress());
        addresses.add(new ConfigAddress());
        addresses.add(new CustomAddress());
        addresses.add(new SelsarixAddress());
        addresses.add(new GeneralAddress());
        addresses.add(new DefaultAddress());
    }

    /**
     * Every call evaluates the rules again, so a changed property, file or config takes effect on
     * the next call without a restart.
     */
    @Override
    public PushAddress get() {
        return getPushAddress();
    }

    public PushAddress getPushAddress() {
        // The "push.server.address" setting ("host:port", e.g. a loopback stand-in) comes before every source.
        if (System.getProperty("push.server.address") != null) return PushSystemUtils.parseAddress(System.getProperty("push.server.address"));
        // In debug mode a fixed address is returned and none of the sources below is consulted.
        if (PushClient.isDebug()) return new PushAddress("172.20.151.194", 50030);
        // Sources after the first match are not evaluated, so their address fields can still hold
        // results from an earlier call.
        for (IPushAddress address : addresses) {
            if (address.has()) {
                PushAddress pushAddress = address.getPushAddress();
                Logger2.w("PushAddressManager", "getPushAddress(), " + address.name() + " - " + pushAddress);
                return pushAddress;
            }
        }
        return new PushAddress("push.vendor.example", 50030);
    }

    /**
     * has() must compute and store the candidate, getPushAddress() returns what the last has()
     * stored, and name() only labels the log line.
     */
    public interface IPushAddress {
        boolean has();
        PushAddress getPushAddress();
        String name();
    }

    // 默认域名
    public static final class DefaultAddress implements IPushAddress {
        @Override
        public boolean has() {
            // An unconditional true makes this the last resort of the chain.
            return true;
        }
        @Override
        public PushAddress getPushAddress() {
            return new PushAddress("push.vendor.example", 50030);
        }

        @Override
        public String name() {
            return "default";
        }
    }

    public static final class ConfigAddress implements IPushAddress {
        public PushAddress address;
        @Override
        public boolean has() {
            // Cleared first so that a removed config does not leave the previous result behind.
            address = null;
            String ip = AddressConfig.getAddress();
            Logger2.i("PushAddressManager", "ConfigPushAddress, address = " + ip);
            if (!TextUtils.isEmpty(ip)) {
                int port = AddressConfig.getPort();
                // A port of zero or below falls back to 50030; for example, config port 0 gives
                // port 50030, while port 8080 is kept as is.
                address = new PushAddress(ip, port > 0 ? port : 50030);
            }
            return address != null;
        }

        @Override
        public PushAddress getPushAddress() {
            return address;
        }

        @Override
        public String name() {
            return "config";
        }
    }

    /**
     * 通过属性push_test_url&push_test配置服务端地址
     */
    public static final class PropAddress implements IPushAddress {

        public PushAddress address;

        @Override
        public boolean has() {
            address = null;
            // Active only when this property equals "true" ignoring case, so "TRUE" also counts;
            // any other value leaves address null.
            String testFlag = UtilsKt.getProp("persist.sys.push_test");
            Logger2.i("PushAddressManager", "PropPushAddress, testFlag = " + testFlag);
            if (Boolean.TRUE.toString().equalsIgnoreCase(testFlag)) {
                String url = UtilsKt.getProp("persist.sys.push_test_url");
                Logger2.i("PushAddressManager", "PropPushAddress, testUrl = " + url);
                if (TextUtils.isEmpty(url)) {// 没配置地址，自动配置
                    String localIp = SalProxy.getIp();
                    Logger2.i("PushAddressManager", "PropPushAddress, localIp = " + localIp);
                    // With no URL, the local IP picks one of two fixed servers: an empty IP, or
                    // one starting with the prefix checked here, gets the first, and any other IP
                    // gets the second.
                    if (TextUtils.isEmpty(localIp) || localIp.startsWith("172.20")) {
                        address = new PushAddress("172.20.151.194", 50030);
                    } else {
                        address = new PushAddress("203.0.113.10", 50030);
                    }
                } else {// 有地址直接使用
                    // Any value starting with http, including https, is parsed as a URL;
                    // java.net.URL reports port -1 when none is written, so a URL with :8080
                    // yields 8080 and one without a port yields 50030.
                    if (url.startsWith("http")) {
                        try {
                            URL uri = new URL(url);// 解析出域名或ip
                            Logger2.i("PushAddressManager", "PropPushAddress, uri = " + uri);
                            address = new PushAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 50030);
                        } catch (MalformedURLException e) {
                            Logger2.i("PushAddressManager", "PropPushAddress, URL exception = " + e.getMessage());
                        }
                    } else {
                        // Values without a scheme are handed to parseAddress as they stand.
                        address = PushSystemUtils.parseAddress(url);
                    }
                }
            }
            return address != null;
        }

        @Override
        public PushAddress getPushAddress() {
            return address;
        }

        @Override
        public String name() {
            return "prop";
        }
    }

    public static final class TestFileAddress implements IPushAddress {

        public PushAddress address;

        @Override
        public boolean has() {
            // Without the flag file, address stays cleared.
            address = null;
            // The test flag file's presence turns this source on, and its text is parsed as the
            // address.
            File file = PushSystemUtils.getTestFlagFile(UtilsKt.getContext());
            if (file.exists()) {
                String content = PushSystemUtils.readFileByLines(file);
                Logger2.i("PushAddressManager", "test content == " + content);
                address = PushSystemUtils.parseAddress(content);
            }
            return address != null;
        }

        @Override
        public PushAddress getPushAddress() {
            return address;
        }

        @Override
        public String name() {
            return "test";
        }
    }

    public static final class GeneralAddress implements IPushAddress {
        public PushAddress address;

        @Override
        public boolean has() {
            String entryPoint = SkyGeneralProperties.getProperty(SkyGeneralProperties.GeneralPropKey.CURRENT_PUSH_SERVER);
            Logger2.i("PushAddressManager", "General, entryPoint == " + entryPoint);
            // address is overwritten with parseAddress's result on every call instead of being
            // cleared first.
            address = PushSystemUtils.parseAddress(entryPoint);
            return address != null;
        }

        @Override
        public PushAddress getPushAddress() {
            return address;
        }

        @Override
        public String name() {
            return "general";
        }
    }

    public static final class CustomAddress implements IPushAddress {

        public PushAddress address;

        @Override
        public boolean has() {
            String propFlag = DeviceInfo.getInstance().getSkyServerAddress();
            Logger2.i("PushAddressManager", "Custom, propFlag == " + propFlag);
            // Only two flag values map to fixed servers; any other value clears address.
            if ("JSCN".equals(propFlag)) {
                address = new PushAddress("push.operator-one.example", 50030);
            } else if ("OCN".equals(propFlag)) {
                address = new PushAddress("push.operator-two.example", 50030);
            } else {
                address = null;
            }
            return address != null;
        }

        @Override
        public PushAddress getPushAddress() {
            return address;
        }

        @Override
        public String name() {
            return "custom";
        }
    }

    public static final class SelsarixAddress implements IPushAddress {
        public PushAddress address;

        @Override
        public boolean has() {
            String serverByHost = ServerConfig.getServerByHost("push.skysrt.com");
            Logger2.i("PushAddressManager", "Verification, load remote domain: " + serverByHost);

            // Returns false without clearing address; the old value stays in the field but is not
            // used, because has() reported false.
            if (StringUtils.isNull(serverByHost)) return false;

            if (serverByHost.startsWith("http://")) {
                serverByHost = serverByHost.substring(7);
            }
            if (serverByHost.startsWith("https://")) {
                serverByHost = serverByHost.substring(8);
            }
            address = new PushAddress(serverByHost, 50030);
            return true;
        }

        @Override
        public PushAddress getPushAddress() {
            return address;
        }

        @Override
        public String name() {
            return "selsarix";
        }
    }
}

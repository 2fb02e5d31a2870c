/*
 * Builds HTTP request-header maps in two formats: a V1 map with many device, locale and account
 * fields, and a smaller V2 map. The singleton holds one shared insertion-ordered map per format,
 * seeded with fixed entries in the constructor. Each build call locks its map, refreshes the
 * variable entries from a provider interface plus the Context (screen resolution, package, version
 * code), and returns a copy. Every write goes through putHeader, which removes a key whose value
 * is empty and URL-encodes values with control or non-ASCII characters. DefaultHeaderValue reads
 * most values from system properties and device files, caching some of them. The overloads without
 * a provider fall back to one lazily created BasicHeaderValue.
 */
package com.elraro.webservice.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.obbetia.framework.skysdk.util.JsonHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class CommonHeader {
    /**
     * Shared fallback provider for the overloads that take no provider. It is created from the
     * first Context that reaches them and reused afterwards, so later contexts are not stored in
     * it.
     */
    public static BasicHeaderValue defaultHeaderValue;
    /** 单例 */
    public static CommonHeader instance;

    /**
     * Creates the instance under a class lock and checks for null again inside it, so callers that
     * race past the first check still construct it only once.
     */
    public static CommonHeader getInstance() {
        if (instance == null) {
            synchronized (CommonHeader.class) {
                if (instance == null) {
                    instance = new CommonHeader();
                }
            }
        }
        return instance;
    }

    /**
     * Both maps are shared by every caller and rewritten on each build, which is why every access
     * locks the map itself. Because they are LinkedHashMaps, the fixed constructor entries stay at
     * the front, and re-putting an existing key keeps its original position.
     */
    public final LinkedHashMap headers = new LinkedHashMap(); // v1.0版本请求头
    public final LinkedHashMap headersV2 = new LinkedHashMap(); // v2.0版本请求头

    /**
     * Seeds the fixed entries. V2 carries headerVersion "20" and V1 "10"; only V1 gets aSdk, for
     * example "30" on an API 30 device.
     */
    public CommonHeader() {
        synchronized (headersV2) {
            putHeader(headersV2, "Accept-Charset", "utf-8");
            putHeader(headersV2, "Accept", "application/json,text/*");
            putHeader(headersV2, "headerVersion", "20");
        }

        synchronized (headers) {
            putHeader(headers, "Accept-Charset", "utf-8");
            putHeader(headers, "Accept", "application/json,text/*");
            putHeader(headers, "headerVersion", "10");
            putHeader(headers, "aSdk", String.valueOf(Build.VERSION.SDK_INT));
        }
    }

    /**
     * 获取公共请求头（V2版本）
     *
     * @param pkgName          传递null，则自动取context getPackageName
     * @param headerValueV2 是非固定头的值提供者
     */
    public HashMap<String, String> getCommonHeaderMapV2(Context context, String pkgName, HeaderValueV2 headerValueV2) {
        // Refreshes the variable V2 entries on every call. A value that comes back empty removes
        // its key, so nothing from an earlier call lingers.
        if (null == context) {
            throw new NullPointerException("context must be not null, please check context");
        }
        synchronized (this.headersV2) {
            putHeader(headersV2, "cModel", headerValueV2.getModel());
            putHeader(headersV2, "cChip", headerValueV2.getChip());
            putHeader(headersV2, "cBrand", headerValueV2.getBrand());
            putHeader(headersV2, "cTcVersion", headerValueV2.getTcVersion());
            putHeader(headersV2, "cSize", headerValueV2.getPanelSize());
            putHeader(headersV2, "Resolution", getResolution(context));
            // Uses the caller's package name, or the context's own package when pkgName is null.
            putHeader(headersV2, "cPkg", pkgName != null ? pkgName : context.getPackageName());
            // The version code is looked up for the context's own package even when pkgName is
            // given. It stays 0 if that lookup fails, so cAppVersion becomes "0".
            int versionCode = 0;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            putHeader(headersV2, "cAppVersion", String.valueOf(versionCode));
            putHeader(headersV2, "cVirtualModel", headerValueV2.getVirtualModel());

            // Returns a copy taken inside the lock, so callers can change the result without
            // touching the shared map.
            return new LinkedHashMap<>(headersV2);
        }
    }

    /**
     * Falls back to the shared BasicHeaderValue, whose null virtual model removes cVirtualModel.
     */
    public HashMap<String, String> getCommonHeaderMapV2(Context context, String pkgName) {
        if (null == context) {
            throw new NullPointerException("context must be not null, please check context");
        }
        if (null == defaultHeaderValue) {
            defaultHeaderValue = new BasicHeaderValue(context);
        }
        return getCommonHeaderMapV2(context, pkgName, defaultHeaderValue);
    }

    /**
     * 获取公共请求头（V1.0版本）
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, String> getCommonHeaderMap(Context context, String pkgName, HeaderValue headerValue) {
        // Refreshes every V1 entry from the provider in a fixed order while holding the map lock,
        // then returns a copy.
        if (null == context) {
            throw new NullPointerException("context must be not null, please check context");
        }

        HashMap<String, String> map = null;
        synchronized (headers) {
            putHeader(headers, "cModel", headerValue.getModel());
            putHeader(headers, "cChip", headerValue.getChip());
            putHeader(headers, "cBrand", headerValue.getBrand());
            putHeader(headers, "cUDID", headerValue.getUDID());
            putHeader(headers, "MAC", headerValue.getMac());
            putHeader(headers, "cTcVersion", headerValue.getTcVersion());
            putHeader(headers, "cSwId", headerValue.getSwId());

            putHeader(headers, "cSkyDevice", headerValue.getSkyDevice());
            // A boolean always renders as "true" or "false", so this key is never removed.
            putHeader(headers, "cSkySecurity", String.valueOf(headerValue.getSkySecurity()));
            putHeader(headers, "cFMode", headerValue.getFMode());
            putHeader(headers, "cPattern", headerValue.getPattern());
            putHeader(headers, "cBaseModel", headerValue.getBaseModel());
            putHeader(headers, "cBaseChip", headerValue.getBaseChip());

            putHeader(headers, "Resolution", getResolution(context));
            putHeader(headers, "cSize", headerValue.getPanelSize());
            putHeader(headers, "cCustomId", headerValue.getCustomId());
            putHeader(headers, "cEmmcCID", headerValue.getEmmcID());
            putHeader(headers, "country", headerValue.getCountry());
            putHeader(headers, "language", headerValue.getLanguage());
            putHeader(headers, "cPkg", pkgName != null ? pkgName : context.getPackageName());
            int versionCode = 0;
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            putHeader(headers, "cAppVersion", String.valueOf(versionCode));
            // The int is rendered as text. The default provider's 0 or -1 therefore still produces
            // a non-empty header.
            putHeader(headers, "cHomepageVersion", String.valueOf(headerValue.getHomepageVersion()));

            // Account entries are written first. cOpenId from the account's "open_id" is replaced
            // below only when getOpenId is non-empty; otherwise the account value, or its removal,
            // stands.
            addAccountInfo(headers, headerValue.getAccountInfo());
            String openId = headerValue.getOpenId();
            if (!TextUtils.isEmpty(openId)) {
                putHeader(headers, "cOpenId", openId);
            }
            putHeader(headers, "cSID", headerValue.getSID());
            putHeader(headers, "supportSource", headerValue.getSupportSource());
            putHeader(headers, "cServerAddress", headerValue.getServerAddress());
            putHeader(headers, "cCA", headerValue .getCANumber());
            putHeader(headers, "cAreaCode", headerValue.getAreaCode());
            putHeader(headers, "cSN", headerValue.getSN());
            putHeader(headers, "cThirdAreaId", headerValue.getThirdAreaId());
            // This put runs after addAccountInfo, so the account-derived cThirdUserInfo is
            // replaced by the provider value, or removed when that value is empty.
            putHeader(headers, "cThirdUserInfo", headerValue.getThirdUserInfo());
            putHeader(headers, "cVirtualModel", headerValue.getVirtualModel());

            // LinkedHashMap's clone keeps its runtime class and entry order. The copy is taken
            // inside the lock, so another thread cannot mix its values into this result.
            map = (HashMap<String, String>) headers.clone();
        }
        return map;
    }

    /**
     * The extra argument is ignored. A third argument typed as HeaderValueV2 selects the more
     * specific overload instead.
     */
    public HashMap<String, String> getCommonHeaderMapV2(Context context, String pkgName, Object bindMobileSource) {
        return getCommonHeaderMapV2(context, pkgName);
    }

    /**
     * The extra argument is ignored. A third argument typed as HeaderValue selects the provider
     * overload instead.
     */
    public HashMap<String, String> getCommonHeaderMap(Context context, String pkgName, Object bindMobileSource) {
        return getCommonHeaderMap(context, pkgName);
    }

    public HashMap<String, String> getCommonHeaderMap(Context context, String pkgName) {
        if (null == context) {
            throw new NullPointerException("context must be not null, please check context");
        }
        // With the fallback provider, the account values are empty, which removes those keys
        // unless the later open-id and third-user-info puts add them back; cSID and cVirtualModel
        // are removed.
        if (null == defaultHeaderValue) {
            defaultHeaderValue = new BasicHeaderValue(context);
        }
        return getCommonHeaderMap(context, pkgName, defaultHeaderValue);
    }

    /**
     * 写入请求头；值为空时移除该项，含控制字符或非ASCII字符时做URL编码
     */
    public static void putHeader(Map map, String key, String value) {
        // A null map or empty key leaves the map unchanged.
        if (null == map) return;
        if (key.isEmpty()) return;
        // An empty value means absent. Removing the key keeps a value from an earlier call out of
        // the shared map.
        if (value == null || value.isEmpty()) {
            map.remove(key);
            return;
        }

        // Scans for the first character outside printable ASCII; && binds before ||, so the test
        // is "control character other than tab, or code 127 and above". The first hit URL-encodes
        // the whole value once and stops. For example, "café" has 'é' (233) and becomes
        // "caf%C3%A9", while "a b" is left unchanged.
        for (int i = 0, len = value.length(); i < len; ++i) {
            char vi = value.charAt(i);
            if (vi <= 31 && vi != 9 || vi >= 127) {
                try {
                    value = URLEncoder.encode(value, "utf-8");
                    break;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        map.put(key, value);
    }

    /**
     * Writes eight account-derived headers. Six read the same key from the account map, while
     * cOpenId reads "open_id" and cThirdUserInfo reads "thirdUserInfo". A null account map removes
     * all eight.
     */
    public static void addAccountInfo(LinkedHashMap headers, Map<String, Object> accountInfo) {
        if (null == headers) return;
        putHeader(headers, "cCompAddr", getAccountValue("cCompAddr", accountInfo));
        putHeader(headers, "cCompN", getAccountValue("cCompN", accountInfo));
        putHeader(headers, "cCustOcc", getAccountValue("cCustOcc", accountInfo));
        putHeader(headers, "cRegId", getAccountValue("cRegId", accountInfo));
        putHeader(headers, "cStrId", getAccountValue("cStrId", accountInfo));
        putHeader(headers, "cVillId", getAccountValue("cVillId", accountInfo));

        putHeader(headers, "cOpenId", getAccountValue("open_id", accountInfo));
        putHeader(headers, "cThirdUserInfo", getAccountValue("thirdUserInfo", accountInfo));
    }

    /**
     * Returns "" for a null map, a missing key or a null value, which putHeader treats as removal.
     * Other values go through toString, so Integer 42 gives "42".
     */
    public static String getAccountValue(final String key, Map<String, Object> accountInfo) {
        String value = "";

        if (null != accountInfo && accountInfo.containsKey(key)) {
            Object storedValue = accountInfo.get(key);

            if (null != storedValue) {
                value = storedValue.toString();
            }
        }
        return value;
    }

    /**
     * Formats the default display's size as width x height, for example "1920x1080". A null
     * display gives null, which removes the Resolution key.
     */
    public static String getResolution(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (null == display) {
            return null;
        }
        // 获取屏幕的宽度
        int width = display.getWidth();
        int height = display.getHeight();
        return width + "x" + height;
    }

    /**
     * Returns -1 when there is no package manager or the package is not installed.
     */
    private static int getAppVersionCode(Context context, String pkgName) {
        PackageManager manager = context.getPackageManager();
        int code = -1;
        if (manager != null) {
            try {
                code = manager.getPackageInfo(pkgName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return code;
    }

    /**
     * Supplies most header values from system properties and device files, leaving getAccountInfo,
     * getSID and getVirtualModel to subclasses. Several getters keep their first usable result in
     * instance fields, so one provider instance reuses a value once it has been found.
     */
    public static abstract class DefaultHeaderValue implements HeaderValue {
        /**
         * Used only by the homepage version lookup.
         */
        private Context context;
        private static final String HOMEPAGE_PKG_NAME_PROP_KEY = "persist.service.homepage.pkg";
        private static final String HOMEPAGE_PKG_NAME_VER6 = "com.elraro.movieplatform";
        private String skyServerAddress;

        public DefaultHeaderValue(Context context) {
            this.context = context;
        }

        @Override
        public String getModel() {
            return SystemProperties.get("ro.build.skytype");
        }

        @Override
        public String getChip() {
            return SystemProperties.get("ro.build.skymodel");
        }

        @Override
        public String getUDID() {
            // Falls back to the device-id file when the property is unset or empty.
            String udid = SystemProperties.get("persist.sys.active_id");
            if (null == udid || udid.isEmpty()) {
                udid = getIdFromObbeTiaDist();
            }
            return udid;
        }

        @Override
        public String getMac() {
            // Tries the network-interface file first, then the property, but only while no value
            // is cached.
            if (mac == null || mac.isEmpty()) {
                mac = readFileByLines("/sys/class/net/eth0/address");
            }
            if (mac == null || mac.isEmpty()) {
                mac = SystemProperties.get("third.get.mac");
            }
            if (mac != null && !mac.isEmpty()) {
                // Strips colons and lowercases, so "AA:BB:CC:DD:EE:FF" becomes "aabbccddeeff".
                mac = mac.replace(":", "");
                mac = mac.toLowerCase(Locale.getDefault());
            }
            // 判定mac有效性
            if (mac != null && mac.length() < 12) {
                Log.e(CommonHeader.class.getSimpleName(), "get mac = " + mac + ", reset.");
                mac = "";
            }
            return mac;
        }

        @Override
        public String getMAC() {
            return getMac();
        }

        /**
         * Cached version string; once read, its dots are removed, so "6.1.2" becomes "612".
         */
        private String selsarixVersion = null;

        private String getSelsarixVer() {
            if (null == selsarixVersion || selsarixVersion.isEmpty()) {
                selsarixVersion = readFileByLines("/system/vendor/ElraroVersion");
                if (null != selsarixVersion && !selsarixVersion.isEmpty()) {
                    selsarixVersion = selsarixVersion.replace(".", "");
                }
            }
            return selsarixVersion;
        }

        @Override
        public String getTcVersion() {
            return getSelsarixVer();
        }

        @Override
        public String getSwId() {
            return SystemProperties.get("ro.product.swid");
        }

        @Override
        public String getSkyDevice() {
            return SystemProperties.get("ro.build.skydevice");
        }

        @Override
        public boolean getSkySecurity() {
            return SystemProperties.getBoolean("ro.build.skysecurity", false);
        }

        @Override
        public String getFMode() {
            // Only the exact value "Other" passes through; a missing, empty or any other value
            // reports "Default".
            String profile = SystemProperties.get("persist.sys.sf_mode");

            if (profile != null && profile.equals("Other")) {
                return "Other";
            }
            return "Default";
        }

        @Override
        public String getPattern() {
            // Reports "child" or "aged" when the scene contains that word, checking child first.
            // Any other non-empty value is kept as is, and an empty one becomes "normal".
            String current = SystemProperties.get("third.get.system.scene");
            if (current != null && !current.isEmpty()) {
                if (current.contains("child")) current = "child";
                else if (current.contains("aged")) current = "aged";
            } else {
                current = "normal";
            }

            return current;
        }

        @Override
        public String getBaseModel() {
            return SystemProperties.get("ro.base.skytype");
        }

        @Override
        public String getBaseChip() {
            return SystemProperties.get("ro.base.skymodel");
        }

        @Override
        public String getPanelSize() {
            return SystemProperties.get("persist.sys.panel_size");
        }

        @Override
        public String getBrand() {
            return SystemProperties.get("ro.product.brand");
        }

        @Override
        public String getCustomId() {
            return SystemProperties.get("persist.sys.custom_id");
        }

        @Override
        public String getEmmcID() {
            // Checks the property first, then the storage device's CID file.
            String emmc_id = SystemProperties.get("third.get.cid");

            if (null == emmc_id || emmc_id.isEmpty()) {
                emmc_id = readFileByLines("/sys/block/mmcblk0/device/cid");
            }
            return emmc_id;
        }

        @Override
        public String getCountry() {
            return SystemProperties.get("persist.sys.selectedCountry");
        }

        @Override
        public String getLanguage() {
            // Follows the current default locale, for example "en", and is read fresh on every
            // call.
            return Locale.getDefault().getLanguage();
        }

        @Override
        public int getHomepageVersion() {
            // Only a positive result is cached, so the 0 and -1 cases are re-read on every call.
            if (homeVersion > 0) {
                return homeVersion;
            }
            String homeVerPkg = SystemProperties.get(HOMEPAGE_PKG_NAME_PROP_KEY, "");
            // Only the one fixed package name leads to a version lookup; an empty or different
            // name returns 0.
            if (homeVerPkg == null || homeVerPkg.isEmpty()
                    || !HOMEPAGE_PKG_NAME_VER6.equals(homeVerPkg)) {
                System.out.println("getHomePageVersion: pkg name is empty or not equals "
                        + "ver 6");
                return 0;
            }

            // getAppVersionCode gives -1 when that package is absent.
            homeVersion = getAppVersionCode(context, homeVerPkg);
            return homeVersion;
        }

        @Override
        public String getSupportSource() {
            return isSupport4K() ? "4k" : "";
        }

        @Override
        public String getServerAddress() {
            // Reads the property only until a non-empty address is cached, and never returns null.
            if (null == skyServerAddress || skyServerAddress.length() <= 0) {
                skyServerAddress = SystemProperties.get("ro.skyserver.address");
            }

            return null == skyServerAddress ? "" : skyServerAddress;
        }

        private static boolean isSupport4K() {
            String properties = SystemProperties.get("third.get.4k");
            // Only the exact string "1" counts, so "true" or "01" report no 4K support.
            return !TextUtils.isEmpty(properties) && properties.equals("1");
        }

        @Override
        public String getAreaCode() {
            String areaCode = SystemProperties.get("persist.sys.area_code");

            // Null is mapped to "", which putHeader still treats as absent.
            if (null == areaCode) {
                areaCode = "";
            }
            return areaCode;
        }

        @Override
        public String getCANumber() {
            String caNumber = SystemProperties.get("persist.sys.ca_card_number");
            // Null is mapped to "", so putHeader removes cCA.
            if (null == caNumber) {
                caNumber = "";
            }
            return caNumber;
        }

        @Override
        public String getSN() {
            return SystemProperties.get("persist.sys.deviceSN");
        }

        @Override
        public String getOpenId() {
            return SystemProperties.get("persist.sys.open_id");
        }

        @Override
        public String getThirdAreaId() {
            return SystemProperties.get("persist.sys.thirdAreaId");
        }

        @Override
        public String getThirdUserInfo() {
            return SystemProperties.get("persist.sys.thirdUserInfo");
        }

        /**
         * Reads the whole file into a buffer sized by available(), parses it as JSON into a map
         * and returns the string stored under the device-id key. It returns "" when the directory
         * or file is missing, reading fails, the parse yields null or the key is absent.
         */
        private static String getIdFromObbeTiaDist() {
            if (new File("/obbetia").exists()) {
                File keyFile = new File("/obbetia/device_id.ini");
                if (keyFile.exists()) {
                    FileInputStream input = null;
                    try {
                        input = new FileInputStream(keyFile);
                        byte[] buffer = new byte[input.available()];
                        input.read(buffer);
                        String jsonString = new String(buffer, 0, buffer.length, "UTF-8");
                        Map map = JsonHelper.getInstance().parse(jsonString, HashMap.class);
                        if (null != map) {
                            String id = (String) map.get("KEY_FOR_DEVICE_ID");
                            if (id != null) {
                                return id;
                            }
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (input != null) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
            return "";
        }

        /**
         * Cached MAC, cleared to "" when too short so that getMac retries its sources.
         */
        private String mac = null;

        /**
         * Joins all lines with no separator, which drops the trailing newline; lines "ab" and "cd"
         * give "abcd". A missing file gives "". Each line is also printed to standard output.
         */
        private static String readFileByLines(String fileName) {
            File file = new File(fileName);
            BufferedReader reader = null;
            String line = "";
            String txt = "";
            if (!file.exists()) {
                return line;
            }
            try {
                reader = new BufferedReader(new FileReader(file));
                int num = 1;

                while ((line = reader.readLine()) != null) {
                    txt += line;
                    System.out.println("line " + num + ": " + line);
                    ++num;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Runs in finally, so an IOException mid-read still returns the lines read so far.
                line = txt;
            }
            return line;
        }

        /**
         * Cached homepage version; it stays 0 until a positive code is found.
         */
        private int homeVersion = 0;
    }

    /**
     * The V2 builder needs only these six values.
     */
    public interface HeaderValueV2 {
        String getModel();

        String getChip();

        String getBrand();

        String getTcVersion();

        String getPanelSize();

        String getVirtualModel();
    }

    /**
     * Adds the device, locale, account and network fields that only the V1 builder writes.
     */
    public interface HeaderValue extends HeaderValueV2 {
        String getUDID();
        String getMac();
        String getMAC();

        String getSwId();

        String getSkyDevice();

        boolean getSkySecurity();

        String getFMode();

        String getPattern();

        String getBaseModel();

        String getBaseChip();

        String getEmmcID();

        String getCustomId();

        String getCountry();

        String getLanguage();

        int getHomepageVersion();

        Map<String, Object> getAccountInfo();

        String getSupportSource();

        String getServerAddress();

        String getCANumber();

        String getAreaCode();

        String getSN();

        String getOpenId();

        String getSID();

        String getThirdAreaId();

        String getThirdUserInfo();
    }
}

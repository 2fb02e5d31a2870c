/*
 * Static helpers for a single sign-on flow. They read an advertising identifier from system
 * settings or, failing that, from a bound service. They also encrypt and decrypt Base64 text with
 * AES-CBC, build JSON result objects from listener values, keep configuration in SharedPreferences
 * under MD5-hashed keys, turn HTTP cache headers into cache entries, assemble a request queue with
 * disk cache and dispatcher threads, and collect device IP addresses. The static appContext is
 * shared state that every preference helper dereferences, so it must be assigned before any of
 * them runs. md5String hashes every preference key, and parseDateToMillis feeds parseCacheHeaders.
 */
package sso.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.IBinder;
import android.os.IInterface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.http.impl.cookie.DateParseException;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONException;

import org.json.JSONObject;
import rich.BasicNetwork;
import rich.Cache;
import rich.CacheDispatcher;
import rich.DiskCache;
import rich.IOaidService;
import rich.NetworkDispatcher;
import com.android.volley.NetworkResponse;
import rich.OaidClient;
import rich.OaidServiceProxy;
import rich.RequestQueue;

/**
 * Holder of static methods only; apart from appContext it keeps no state between calls.
 */
public final class SsoUtils {

    /**
     * Every preference helper below reads this field without a null check, so calling them before
     * it is set throws NullPointerException; the lint warning about holding a Context in a static
     * field is suppressed.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static Context appContext;


    /**
     * Two-stage lookup: first cached values in system settings, then a bound service whose
     * callbacks are awaited for at most 3 seconds, so the calling thread can block that long. It
     * throws IOException only when the client reports the service unavailable; otherwise it
     * returns whatever the callbacks filled in by the deadline.
     */
    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws IOException {
        AdvertisingIdInfo info = null;
        try {
            Log.i("AdvertisingIdPlatform", "1.0.3.300 getCache start");
            // Both values must be non-empty to be used; if either is missing from the Global
            // table, both are re-read from Secure, so values from the two tables are never mixed.
            String oaidLimitStatus = Settings.Global.getString(context.getContentResolver(), "oaid_limit_state");
            String oaid = Settings.Global.getString(context.getContentResolver(), "oaid");

            if (TextUtils.isEmpty(oaidLimitStatus) || TextUtils.isEmpty(oaid)) {
                Log.i("AdvertisingIdPlatform", "getCache from sec");
                oaidLimitStatus = Settings.Secure.getString(context.getContentResolver(), "oaid_limit_state");
                oaid = Settings.Secure.getString(context.getContentResolver(), "oaid");
            }

            if (!TextUtils.isEmpty(oaidLimitStatus) && !TextUtils.isEmpty(oaid)) {
                info = new AdvertisingIdInfo();
                // parseBoolean gives true only for "true" in any letter case; any other text, such
                // as "1", gives false.
                info.limitAdTracking = Boolean.parseBoolean(oaidLimitStatus);
                info.id = oaid;
                Log.i("AdvertisingIdPlatform", "getAdvertisingIdInfo cache success");
            }
        } catch (Throwable throwable) {
            // Any failure while reading settings discards a partial result, so the service path
            // below runs instead.
            info = null;
            com.tencent.cos.xml.model.ci.ai.bean.a_2.z("getAdvertisingIdInfo cache error=", "AdvertisingIdPlatform",
                    throwable);
        }

        if (info == null) {
            OaidClient client = new OaidClient();
            client.context = context;
            if (!client.isServiceAvailable(context)) {
                throw new IOException("Service not found or advertisingId not available");
            }
            Log.i("AdvertisingIdPlatform", "bindService start");
            OaidServiceConnection connection = new OaidServiceConnection();
            try {
                Intent intent = new Intent();
                intent.setAction("com.hihonor.id.HnOaIdService");
                intent.setPackage("com.hihonor.id");
                // When binding fails, no requests are sent and client.result is not created here,
                // yet the latch wait below still runs to its full timeout.
                if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    Log.i("AdvertisingIdPlatform", "bind success,start get oaid");
                    client.result = new AdvertisingIdInfo();
                    IBinder binder = connection.getBinder();
                    IOaidService service = null;
                    if (binder != null) {
                        // queryLocalInterface returns the implementation directly when the service
                        // lives in this process; otherwise the raw binder is wrapped in a proxy
                        // for cross-process calls.
                        IInterface localInterface = binder.queryLocalInterface("com.hihonor.cloudservice.oaid.IOAIDService");
                        service = localInterface instanceof IOaidService ? (IOaidService) localInterface
                                : new OaidServiceProxy(binder);
                    }
                    OaidServiceProxy proxy = (OaidServiceProxy) service;
                    proxy.requestOaid(client.oaidCallback);
                    proxy.requestLimitState(client.limitCallback);
                }
                // wait for the service callbacks to fill in the result
                client.latch.await(3000L, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Log.e("AdvertisingIdPlatform",
                        "getAdvertisingIdInfo error=" + e.getMessage() + " : " + e.getClass().getSimpleName());
            } finally {
                // The finally block runs on every path, including a failed bind; unbinding a
                // connection that was never bound throws, which is caught and logged, and release
                // still runs afterwards.
                Log.i("AdvertisingIdPlatform", "unbindService");
                try {
                    client.context.unbindService(connection);
                } catch (Exception e) {
                    Log.e("AdvertisingIdPlatform",
                            StringBuilders.of("OAIDClientImpl#unbindService error::").append(e.getMessage()).toString());
                }
                client.release();
            }
            // Holds only what the callbacks wrote before the latch opened or the 3000 ms wait ran
            // out; a timeout is not reported as an error.
            info = client.result;
        }
        return info;
    }


    /**
     * Returns null on any failure, for example a key that is not 16, 24 or 32 bytes or an IV that
     * is not 16 bytes. Base64 flag 0 is DEFAULT, which wraps long output and appends a newline; a
     * 5-byte UTF-8 input pads to one 16-byte block and encodes to 24 characters plus the newline.
     */
    public static String aesEncrypt(byte[] key, String value, byte[] iv) {
        try {
            SecretKeySpec skySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, skySpec, new IvParameterSpec(iv));
            return Base64.encodeToString(cipher.doFinal(value.getBytes("utf-8")), 0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Inverse of aesEncrypt; the same key and IV must be used. A wrong key usually fails the
     * padding check, which is caught and turned into a null return.
     */
    public static String aesDecrypt(byte[] key, String value, byte[] iv) {
        try {
            byte[] bValue = Base64.decode(value, 0);
            SecretKeySpec skySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE; the DEFAULT Base64 decode above accepts the line
            // breaks that aesEncrypt emits.
            cipher.init(2, skySpec, new IvParameterSpec(iv));
            return new String(cipher.doFinal(bValue), "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Returns a two-field object; any exception is only logged, so the object is still returned.
     */
    public static JSONObject buildResult(String resultCode, String desc) {
        JSONObject jsonObject2 = new JSONObject();
        try {
            jsonObject2.put("resultCode", resultCode);
            jsonObject2.put("desc", desc);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonObject2;
    }

    /**
     * Maps the listener's authType and networktype to a code and description. Every path leaves
     * resultCode, authType and authTypeDes in place, unless parsing fails first. On code 103000 it
     * adds token data from jsonObject2; on any other code it adds desc.
     */
    public static JSONObject buildAuthResult(String resultCode, String desc, AuthListener listener, JSONObject jsonObject2) {
        JSONObject result = new JSONObject();
        try {
            String authTypeDes = "其他";
            // A non-numeric authType throws NumberFormatException before any put, and the caught
            // exception leaves the returned object empty.
            int authType = Integer.parseInt(listener.getString("authType", "0"));
            String authTypePara = "0";
            int mobileNetStatus = listener.getInt("networktype", 0);
            // Worked cases: authType 3 with networktype 3 gives authType "1"; authType 3 with any
            // other network gives "2"; every other authType keeps "0" with the default
            // description.
            if (authType == 3) {
                if (mobileNetStatus == 3) {
                    authTypeDes = "WIFI下网关鉴权";
                    authTypePara = "1";
                } else {
                    authTypeDes = "网关鉴权";
                    authTypePara = "2";
                }
            }
            result.put("resultCode", resultCode);
            result.put("authType", authTypePara);
            result.put("authTypeDes", authTypeDes);
            // optString returns "" when token or tokenExpiresIn is absent, so both keys are always
            // written on this branch; openId is added only when logintype is 1.
            if ("103000".equals(resultCode)) {
                int loginType = listener.getInt("logintype", 0);
                if (1 == loginType) {
                    result.put("openId", listener.getString("openId", ""));
                }
                result.put("token", jsonObject2.optString("token"));
                result.put("tokenExpiresIn", jsonObject2.optString("tokenExpiresIn"));
            } else {
                result.put("desc", desc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.debug("AuthnResult", StringBuilders.of("返回参数:").append(result.toString()).toString());
        return result;
    }

    /**
     * Returns null when the package manager cannot find this app's own package; callers below
     * check for that.
     */
    public static PackageInfo getPackageInfo2(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Always yields resultCode 103000 with desc "true".
     */
    public static JSONObject buildSuccessResult(String securityPhone) {
        JSONObject result = new JSONObject();
        try {
            result.put("resultCode", "103000");
            result.put("desc", "true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in this package; that
     * case becomes a NotFoundException carrying the name, and the two methods below follow the
     * same rule for anim and drawable.
     */
    public static int getIdResource(Context context, String resourceString) {
        int resourceId = context.getResources().getIdentifier(resourceString, "id", context.getPackageName());
        if (resourceId == 0) {
            throw new Resources.NotFoundException(resourceString);
        }
        return resourceId;
    }

    public static int getAnimResource(Context context, String resourceString) {
        int resourceId = context.getResources().getIdentifier(resourceString, "anim", context.getPackageName());
        if (resourceId == 0) {
            throw new Resources.NotFoundException(resourceString);
        }
        return resourceId;
    }

    public static int getDrawableResource(Context context, String resourceString) {
        int resourceId = context.getResources().getIdentifier(resourceString, "drawable", context.getPackageName());
        if (resourceId == 0) {
            throw new Resources.NotFoundException(resourceString);
        }
        return resourceId;
    }

    /**
     * Produces a 17-digit local-time string: year, month, day, hour (24-hour), minute, second,
     * then milliseconds. A new formatter is created each call because SimpleDateFormat is not
     * thread-safe.
     */
    public static String formatTimestamp() {
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return sdf.format(d);
    }

    /**
     * Null or empty input returns "" rather than the hash of an empty string; other text is hashed
     * from its UTF-8 bytes.
     */
    public static String md5String(String string) {
        byte[] bytesOfMessage = null;
        try {
            if (TextUtils.isEmpty(string)) {
                return "";
            }
            bytesOfMessage = string.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
        return md5Hex(bytesOfMessage);
    }

    /**
     * The key is hashed before lookup, so values written elsewhere must use the same md5String
     * hashing to be found.
     */
    public static String getStringFromPrefs(String spName, String key, String defValue) {
        return appContext.getSharedPreferences(spName, Context.MODE_PRIVATE).getString(md5String(key), defValue);
    }

    /**
     * Skips the first segment, the media type, and returns the first charset parameter. For
     * "text/html; charset=UTF-8" the second segment trims to "charset=UTF-8", splits into two
     * parts, and "UTF-8" is returned. The header name and the word charset are matched
     * case-sensitively.
     */
    public static String getCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2 && pair[0].equals("charset")) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    // 解析 HTTP 缓存头，返回一个 CacheEntry 对象
    public static Cache.CacheEntry parseCacheHeaders(NetworkResponse response) {
        // A single timestamp is taken up front so both expiry values below are measured from the
        // same instant.
        long now = System.currentTimeMillis();

        Map<String, String> headers = response.headers;
        long serverDate = 0;
        long lastModified = 0;
        long serverExpires = 0;
        long softExpire = 0;
        long finalExpire = 0;
        long maxAge = 0;
        long staleWhileRevalidate = 0;
        boolean hasCacheControl = false;
        boolean mustRevalidate = false;

        String serverEtag = null;
        String headerValue;

        headerValue = headers.get("Date");
        if (headerValue != null) {
            serverDate = parseDateToMillis(headerValue);
        }

        headerValue = headers.get("Cache-Control");
        if (headerValue != null) {
            hasCacheControl = true;
            String[] tokens = headerValue.split(",");
            for (int i = 0; i < tokens.length; i++) {
                String token = tokens[i].trim();
                // A null return tells the caller the response must not be cached at all.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                } else if (token.startsWith("max-age=")) {
                    try {
                        // 8 is the length of "max-age="; a malformed number is ignored and maxAge
                        // keeps its earlier value.
                        maxAge = Long.parseLong(token.substring(8));
                    } catch (Exception e) {
                    }
                } else if (token.startsWith("stale-while-revalidate=")) {
                    try {
                        // 23 is the length of "stale-while-revalidate=".
                        staleWhileRevalidate = Long.parseLong(token.substring(23));
                    } catch (Exception e) {
                    }
                } else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
                    mustRevalidate = true;
                }
            }
        }

        headerValue = headers.get("Expires");
        if (headerValue != null) {
            serverExpires = parseDateToMillis(headerValue);
        }

        headerValue = headers.get("Last-Modified");
        if (headerValue != null) {
            lastModified = parseDateToMillis(headerValue);
        }

        serverEtag = headers.get("ETag");

        // Cache-Control wins over Expires. With max-age=60 and stale-while-revalidate=30, softTtl
        // is now+60000 and ttl is now+90000; must-revalidate makes both now+60000. Cache-Control
        // without max-age gives both equal to now, so the entry is stale at once.
        if (hasCacheControl) {
            softExpire = now + maxAge * 1000;
            finalExpire = mustRevalidate
                    ? softExpire
                    : softExpire + staleWhileRevalidate * 1000;
        } else if (serverDate > 0 && serverExpires >= serverDate) {
            // Without Cache-Control, the server's own Expires minus Date is added to the local
            // clock, so skew between server and device clocks does not matter. Date 12:00:00 with
            // Expires 12:10:00 gives now+600000. If either header is missing or unparseable, both
            // TTLs stay 0.
            softExpire = now + (serverExpires - serverDate);
            finalExpire = softExpire;
        }

        Cache.CacheEntry entry = new Cache.CacheEntry();
        entry.data = response.data;
        entry.etag = serverEtag;
        entry.softTtl = softExpire;
        entry.ttl = finalExpire;
        entry.serverDate = serverDate;
        entry.lastModified = lastModified;
        entry.responseHeaders = headers;

        return entry;
    }

    // 将 HTTP 日期字符串解析为毫秒值
    public static long parseDateToMillis(String httpDate) {
        // Accepts the standard HTTP date formats; unparseable text gives 0, which
        // parseCacheHeaders treats as an absent header.
        try {
            return DateUtils.parseDate(httpDate).getTime();
        } catch (DateParseException e) {
            return 0;
        }
    }

    public static RequestQueue newRequestQueue(Context context) {

        try {
            String packageName = context.getPackageName();
            int versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The disk cache lives in a "volley" subfolder of the app cache directory.
        File cacheDir = new File(context.getCacheDir(), "volley");


        UrlConnectionStack stack = new UrlConnectionStack();

        BasicNetwork network = new BasicNetwork(stack);

        // The size limit is 5 * 1024 * 1024 = 5,242,880 bytes.
        RequestQueue queue = new RequestQueue(new DiskCache(cacheDir, 5 * 1024 * 1024), network);

        // stop any running dispatchers, then start the cache and network dispatchers
        CacheDispatcher cacheDispatcher = queue.cacheDispatcher;
        if (cacheDispatcher != null) {
            cacheDispatcher.quit = true;
            cacheDispatcher.interrupt();
        }
        for (NetworkDispatcher dispatcher : queue.networkDispatchers) {
            if (dispatcher != null) {
                dispatcher.quit = true;
                dispatcher.interrupt();
            }
        }
        // One cache dispatcher plus as many network dispatchers as the queue's array holds. All of
        // them share the queue's cache, network and delivery, and they start immediately, so the
        // returned queue is already processing.
        queue.cacheDispatcher = new CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery);
        queue.cacheDispatcher.start();
        for (int i = 0; i < queue.networkDispatchers.length; i++) {
            NetworkDispatcher dispatcher = new NetworkDispatcher(queue.networkQueue, queue.network, queue.cache,
                    queue.delivery);
            queue.networkDispatchers[i] = dispatcher;
            dispatcher.start();
        }
        return queue;
    }

    /**
     * 16 random bytes match the AES block size, so the result fits as an IV for aesEncrypt and
     * aesDecrypt.
     */
    public static byte[] generateRandomBytes() {
        byte[] nonce = new byte[16]; //128 bits
        SecureRandom random = new SecureRandom();
        random.nextBytes(nonce);
        return nonce;
    }

    /**
     * Adds an operatorType label taken from a five-entry array. Any exception is only logged, and
     * the object is returned without operatorType.
     */
    public static JSONObject putOperatorType(String resultCode, AuthListener listener, JSONObject result) {
        String[] operators = new String[]{"未知", "移动", "联通", "电信", "香港移动"};
        String mobileOpt = "";
        try {
            mobileOpt = listener.getString("operatortype", "0");

            // "0", null or empty picks index 1 when the code is 103000 and index 0 otherwise.
            if ("0".equals(mobileOpt) || TextUtils.isEmpty(mobileOpt)) {
                mobileOpt = "103000".equals(resultCode) ? operators[1] : operators[0];
            } else {
                // Any other value is used as an index. "3" picks the fourth label, while a value
                // outside 0 to 4 or a non-numeric value throws and is caught.
                mobileOpt = operators[Integer.parseInt(mobileOpt)];
            }
            result.put("operatorType", mobileOpt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Builds "packageName&versionName", for example "com.example.app&1.2.0". It returns "" when
     * package info is missing, and a null versionName appears as the text "null".
     */
    public static String getAppVersionTag(Context context) {
        String vars = "";
        try {
            PackageInfo info = getPackageInfo2(context);
            if (null != info) {
                String packageName = "";
                PackageInfo info2 = getPackageInfo2(context);
                if (null != info2) {
                    packageName = info2.packageName;
                }
                vars = packageName + "&" + info.versionName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vars;
    }

    /**
     * Tries the package manager's application label first, then falls back to the label resource
     * id; exceptions are logged and the current appName is returned.
     */
    public static String getAppName(Context context) {
        String appName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo info = getPackageInfo2(context);
            appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(info == null ? ""
                    : info.packageName, 0));
            if (appName != null) {
                return appName;
            }
            PackageInfo info2 = getPackageInfo2(context);
            if (info2 == null) {
                return null;
            }
            // labelRes is the resource id of the label in the manifest.
            int labelRes = info2.applicationInfo.labelRes;
            appName = context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    /**
     * A null input returns "", and so does an unavailable MD5 algorithm.
     */
    public static String md5Hex(byte[] preDigest) {
        if (preDigest == null) {
            return "";
        }

        byte[] digest = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(preDigest);
            digest = md.digest();
        } catch (Exception e) {
            return "";
        }

        // The 16-byte MD5 digest is turned into hex text.
        return ClickListener.toHex(digest);
    }

    /**
     * The config helpers share the "ssoconfigs" file with hashed keys; reading a key stored under
     * a different type throws ClassCastException.
     */
    public static String getStringConfig(String key, String defValue) {
        return appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).getString(md5String(key), defValue);
    }

    public static void putStringConfig(String key, String value) {
        SharedPreferences prefs = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        // commit writes synchronously and returns a success flag, which is ignored here.
        prefs.edit().putString(md5String(key), value).commit();
    }


    /**
     * The default is returned only when the hashed key is absent.
     */
    public static int getIntConfig(String key, int defVar) {
        return appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).getInt(md5String(key), defVar);
    }

    public static long getLongConfig(String key, long defVar) {
        return appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).getLong(md5String(key), defVar);
    }

    /**
     * Each call wraps a fresh editor, so writes through it are independent of other editors until
     * they are committed.
     */
    public static PrefsEditor getSsoEditor() {
        SharedPreferences prefs = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE);
        return new PrefsEditor(prefs.edit());
    }

    public static PrefsEditor getPrefsEditor(String spName) {
        SharedPreferences prefs = appContext.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return new PrefsEditor(prefs.edit());
    }

    /**
     * Returns a two-element array: comma-joined IPv4 addresses at index 0 and IPv6 at index 1.
     * Both stay "" when nothing matches or an exception occurs before assignment.
     */
    public static String[] getIpAddresses(boolean onlyMobileData) {
        StringBuilder stringBuilderInet6 = new StringBuilder();
        StringBuilder stringBuilderInet4 = new StringBuilder();
        String[] ipArr = new String[]{"", ""};
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                // With onlyMobileData set, any interface whose name contains "wlan" is skipped;
                // without it every interface is scanned.
                if (!onlyMobileData || !networkInterface.getName().toLowerCase().contains("wlan")) {
                    Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                    while (inetAddresses.hasMoreElements()) {
                        InetAddress inetAddress = inetAddresses.nextElement();
                        // Loopback and link-local addresses are excluded, so only routable
                        // addresses are collected.
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                            String hostAddress = inetAddress.getHostAddress();
                            if (!TextUtils.isEmpty(hostAddress)) {
                                if (inetAddress instanceof Inet6Address) {
                                    stringBuilderInet6.append(hostAddress);
                                    stringBuilderInet6.append(",");
                                } else if (inetAddress instanceof Inet4Address) {
                                    stringBuilderInet4.append(hostAddress);
                                    stringBuilderInet4.append(",");
                                }
                            }
                        }
                    }
                }
            }
            // Every address was followed by a comma, so the last character is dropped: "a,b,"
            // becomes "a,b".
            if (!TextUtils.isEmpty(stringBuilderInet6)) {
                stringBuilderInet6 = stringBuilderInet6.delete(stringBuilderInet6.length() - 1, stringBuilderInet6.length());
            }
            if (!TextUtils.isEmpty(stringBuilderInet4)) {
                stringBuilderInet4 = stringBuilderInet4.delete(stringBuilderInet4.length() - 1, stringBuilderInet4.length());
            }
            ipArr[0] = stringBuilderInet4.toString();
            ipArr[1] = stringBuilderInet6.toString();
            LogUtils.debug("UmcIPUtils", "onlyMobileDataIp " + onlyMobileData + " IPV6 ip：" + stringBuilderInet6.toString());
            LogUtils.debug("UmcIPUtils", "onlyMobileDataIp " + onlyMobileData + " IPV4 ip：" + stringBuilderInet4.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ipArr;
    }

    /**
     * Null or empty input writes nothing and skips commit; otherwise all entries go out in one
     * commit.
     */
    public static void putAll(Map<String, Object> config) {
        if (config != null && !config.isEmpty()) {
            SharedPreferences.Editor prefsEdit = appContext.getSharedPreferences("ssoconfigs", Context.MODE_PRIVATE).edit();
            for (String key : config.keySet()) {
                Object val = config.get(key);
                // The value is fetched before the key is hashed, since the map holds the plain
                // keys; values that are not String, Integer, Long or Boolean are silently skipped.
                key = md5String(key);
                if (val instanceof String) {
                    prefsEdit.putString(key, (String) val);
                } else if (val instanceof Integer) {
                    prefsEdit.putInt(key, (Integer) val);
                } else if (val instanceof Long) {
                    prefsEdit.putLong(key, (Long) val);
                } else if (val instanceof Boolean) {
                    prefsEdit.putBoolean(key, (Boolean) val);
                }
            }
            prefsEdit.commit();
        }
    }

    /**
     * Reads a platform system property by reflection, because SystemProperties is not in the
     * public SDK.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // get is static, so the receiver passed to invoke is ignored.
            value = (String) (get.invoke(c, key, defaultValue));
        } catch (Exception e) {
            LogUtils.error("OAIDRom", "System property invoke error: " + e);
        }
        // Both a failed lookup and a null result come back as "", so callers never receive null.
        return value == null ? "" : value;
    }

}

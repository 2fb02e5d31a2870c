/*
 * Static helpers for a device-side voice app. Wake-up and multi-audio capability are decided by
 * combining system properties, stored preferences and static fields read reflectively from the
 * app's BuildConfig. USB microphones are found by matching packed vendor/product ids against a
 * shared id pool. A device id is derived from network MAC addresses and cached, and the class also
 * offers hashing, string parsing, NTP time sync, receiver registration and a reflective WebView
 * provider setup. Static mutable fields hold process-wide state for all callers, and the
 * "factoryReset" flag written by the receiver from registerFactoryResetReceiver is later consumed
 * by clearDataIfNeeded or clearDataIfNeed, which wipe preferences and reset properties.
 */
package com.obbetia.ai.ourex.common.utils;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.net.SntpClient;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.selsarix.agent.butler.adapter.NotificationAndReceiverUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DeviceUtils2 {
  public static final String TAG = "d";
  public static final String KEY_PERSIST_SYS_MULTIAUDIO_ENABLE = "persist.sys.multiaudio.enable";
  public static final String KEY_PERSIST_SYS_BUILTIN_MICROPHONE = "persist.sys.multiaudio.builtin_mic";
  public static final String KEY_PERSIST_SYS_BUILTIN_MICROPHONE_SHORTLY = "persist.sys.multiaudio.builtin";
  public static final String KEY_PERSIST_SYS_FACSINGLE_KEY = "persist.sys.facSingleKey";
  public static final String KEY_FULL_LOG_SWITCH = "persist.ourex.log.full";
  public static final String KEY_FULL_LOG_SWITCH_TEMP = "ourex.log.full";
  public static final String KEY_DCS_LOG_SWITCH = "persist.ourex.log.dcs";
  public static final String KEY_DCS_LOG_SWITCH_TEMP = "ourex.log.dcs";
  public static final String KEY_CONFIG_FORCE_WAKEUP_ENABLE = "config_force_wakeup_enable";
  public static final String KEY_CONFIG_SCREENSHOT_PATH = "config_screenshot_path";
  public static final String KEY_FACTORY_MICTEST = "factory.test.mictest";
  public static final String KEY_BAIDU_SPEAKER_CONTROLLER_ENABLE = "baidu_speaker_controller_enable";
  public static final String KEY_LOG_TAG_DCSAUDIO = "log.tag.dcsaudio";
  public static final String KEY_LOG_TAG_BDSPEECH = "log.tag.BDSPEECH";
  public static final String KEY_LOG_TAG_DCSLOG = "log.tag.dcslog";
  public static final String KEY_LOG_TAG_DUER = "log.tag.Duer";

  /**
   * Lookup table used by digest to turn each 4-bit nibble into a lowercase hex character.
   */
  public static final char[] hexDigits = "0123456789abcdef".toCharArray();
  /**
   * Cache filled by getDeviceId; once it is non-empty, getDeviceId returns it without reading
   * files or preferences again.
   */
  public static volatile String deviceId;
  public static String screenshotPath;
  /**
   * In-memory switch, true by default; isWakeupModeAvailable needs both this and
   * isWakeupModeSettable to hold.
   */
  public static boolean wakeupModeEnabled = true;
  /**
   * Stays true until updateBaiduSpeakerControllerEnable recomputes it;
   * getBaiduSpeakerControllerEnable only reads this field.
   */
  public static boolean baiduSpeakerControllerEnabled = true;

  public static void initFactoryMicTest() {
    String key = KEY_FACTORY_MICTEST;
    // When isRGBnewSystem is true, the property lives under a "vendor.cc." prefix, and
    // setFactoryMicTestValue must build the key the same way.
    if ( SystemProperty.isRGBnewSystem() ) {
      key = "vendor.cc."+KEY_FACTORY_MICTEST;
    }
    // Resets the flag to "0" so that a later setFactoryMicTestValue call will flip it to "1".
    SystemProperty.set(key, "0");
  }

  public static boolean isWakeupModeAvailable(Context context) {
    return wakeupModeEnabled && isWakeupModeSettable(context);
  }

  public static boolean isWakeUpSupport(Context context) {
    // A lite build never supports wake-up. Otherwise multi-audio support is required, and then the
    // stored force status decides. A status of -1 means no override and yields !isExcept(), which
    // is true because isExcept returns false. A status of 1 forces support on, and any other
    // value, such as 0, forces it off.
    if (isLiteSDK(context)) {
      return false;
    } else {
      if (!isMultiAudioSupport(context)) {
        return false;
      } else if (getForceWakeupEnableStatus(context) == -1 ? !isExcept()
          : getForceWakeupEnableStatus(context) == 1) {
        return true;
      } else {
        return false;
      }
    }
  }

  public static boolean isWakeupModeEnabled() {
    return wakeupModeEnabled;
  }

  public static void updateBaiduSpeakerControllerEnable(Context context) {
    // -1 means no override, either because nothing is stored or because the stored text did not
    // parse. The flag is then cleared only when the device has a built-in mic and also supports
    // wake-up. Any other stored number overrides this: "2" enables the flag, while "0" or "-5"
    // disable it.
    int force = getForceBaiduSpeakerControllerStatus(context);
    if (force == -1) {
      baiduSpeakerControllerEnabled = !hasBuiltinMicrophone(context) || !isWakeUpSupport(context);
    } else {
      baiduSpeakerControllerEnabled = force > 0;
    }
  }

  public static String getScreenshotPath(Context context) {
    // Loaded lazily from preferences, falling back to the default path, and then kept in memory.
    // Later reads return the cached value until setScreenshotPath replaces it.
    if (screenshotPath == null) {
      screenshotPath = (String) PreferenceUtils
          .get(context, KEY_CONFIG_SCREENSHOT_PATH, "/skyshm/screenPic3.jpg");
    }
    return screenshotPath;
  }

  public static void setWakeupModeEnabled(boolean enabled) {
    wakeupModeEnabled = enabled;
  }

  public static void setFactoryMicTestValue() {
    String key = KEY_FACTORY_MICTEST;
    if ( SystemProperty.isRGBnewSystem() ) {
      key = "vendor.cc."+KEY_FACTORY_MICTEST;
    }
    // Flips the flag only while it reads "0"; an unset property counts as "0" through the default,
    // and any other value is left unchanged.
    if("0".equals(SystemProperty.get(key, "0"))){
      SystemProperty.set(key, "1");
    }
  }

  public static void setScreenshotPath(Context context, String screenshotPath) {
    // A null or empty path is ignored, so both the cached value and the stored value stay as they
    // were.
    if (!TextUtils.isEmpty(screenshotPath)) {
      DeviceUtils2.screenshotPath = screenshotPath;
      PreferenceUtils.put(context, KEY_CONFIG_SCREENSHOT_PATH, screenshotPath);
    }
  }

  public static void setDcsLogEnabled(boolean enabled) {
    // Enabled maps to verbose levels and disabled to "E". getDcsLogEnabled later checks only the
    // dcslog tag, not the Duer one.
    SystemProperty.set(KEY_LOG_TAG_DCSLOG, enabled ? "V" : "E");
    SystemProperty.set(KEY_LOG_TAG_DUER, enabled ? "VERBOSE" : "E");
  }

  public static void setDcsAudioEnabled(boolean enabled) {
    SystemProperty.set(KEY_LOG_TAG_DCSAUDIO, enabled ? "V" : "E");
  }

  public static void setBDSpeechLogEnabled(boolean enabled) {
    SystemProperty.set(KEY_LOG_TAG_BDSPEECH, enabled ? "V" : "E");
  }

  public static boolean getDcsLogEnabled() {
    // equalsIgnoreCase returns false for a null value, so an unset property reads as disabled.
    String value = SystemProperty.get(KEY_LOG_TAG_DCSLOG);
    return "V".equalsIgnoreCase(value);
  }

  public static boolean getDcsAudioEnabled() {
    String value = SystemProperty.get(KEY_LOG_TAG_DCSAUDIO);
    return "V".equalsIgnoreCase(value);
  }

  public static boolean dcsLogEnabled() {
    // Either the persistent or the non-persistent property turns the switch on; both default to
    // off.
    return SystemProperty.getBoolean(KEY_DCS_LOG_SWITCH, false) ||
        SystemProperty.getBoolean(KEY_DCS_LOG_SWITCH_TEMP, false);
  }

  public static boolean fullLogEnabled() {
    return SystemProperty.getBoolean(KEY_FULL_LOG_SWITCH_TEMP, false) ||
        SystemProperty.getBoolean(KEY_FULL_LOG_SWITCH, false);
  }

  /**
   * Synchronized, so only one thread at a time can run the generate-and-store path; the volatile
   * field lets a later caller return the cached id immediately.
   */
  public static synchronized String getDeviceId(Context context) {
    if (!TextUtils.isEmpty(deviceId)) {
      Log.i(TAG, "Return deviceId: " + deviceId + " in memory.");
      return deviceId;
    }

    // Uses the preferences file named "", which also holds the factoryReset flag and is wiped by
    // clearPreferences. The in-memory deviceId is not cleared along with it.
    SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = sp.edit();

    String eth0Mac = readFirstLine(new File("/sys/class/net/eth0/address"));
    String wlan0Mac = getWlan0MacAddress();
    Log.i(TAG, "Read eth0 mac: " + eth0Mac + ", wlan0 mac: " + wlan0Mac);

    // Placeholder or empty addresses become null here so they add nothing to the origin string.
    eth0Mac = filterMacAddress(eth0Mac);
    wlan0Mac = filterMacAddress(wlan0Mac);
    Log.i(TAG, "Valid eth0 mac: " + eth0Mac + ", " +
        "wlan0 mac: " + wlan0Mac);

    String id;
    String oid = sp.getString("__Device_Identity_ORIGIN__", null);
    id = sp.getString("__Device_Identity__", null);
    Log.i(TAG, "Read oid: " + oid + ", id: " + id);
    // The id is regenerated when either stored value is missing, and also whenever at least one
    // valid MAC is readable. This means a MAC-based id is recomputed from hardware on every cold
    // call, and the stored pair is used only when no valid MAC is readable.
    if (TextUtils.isEmpty(id) || TextUtils.isEmpty(oid) || eth0Mac != null || wlan0Mac != null) {
      Log.i(TAG, "Generate oid and id, id: " + id +
          ", oid: " + oid +
          ", eth0 mac: " + eth0Mac +
          ", wlan0 mac: " + wlan0Mac);
      // The origin is the eth0 MAC followed by the wlan0 MAC, with "|" appended only when both are
      // present. For example, "a" and "b" give "ab|", while "a" alone gives "a".
      StringBuilder sb = new StringBuilder();
      if (eth0Mac != null) {
        sb.append(eth0Mac);
      }
      if (wlan0Mac != null) {
        sb.append(wlan0Mac);
      }

      if (eth0Mac != null && wlan0Mac != null) {
        sb.append("|");
      }

      oid = sb.toString();
      Log.i(TAG, "Generated oid: " + oid);
      // With no valid MAC, a random UUID becomes the origin and the id gets an "r-" prefix, which
      // sets it apart from MAC-derived ids. sha1 returns 40 hex characters in either case.
      if (TextUtils.isEmpty(oid)) {
        oid = UUID.randomUUID().toString();
        id = "r-" + sha1(oid);
      } else {
        id = sha1(oid);
      }

      Log.i(TAG, "Generated id: " + id + " with oid: " + oid);
      editor.putString("__Device_Identity_ORIGIN__", oid);
      editor.putString("__Device_Identity__", id);
    }
    // apply() writes asynchronously and also runs when nothing was put, in which case it commits
    // no change.
    editor.apply();
    deviceId = id;
    return id;
  }

  /**
   * Returns null when the file is missing, unreadable or empty; exceptions are printed, never
   * thrown.
   */
  public static String readFirstLine(File file) {
    BufferedReader reader = null;
    String content = null;
    try {
      reader = new BufferedReader(new FileReader(file));
      content = reader.readLine();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return content;
  }

  /**
   * Reads len bytes in big-endian order. For in={0x01,0x02}, off=0 and len=2, the first byte is
   * shifted by 8 to give 0x100, and the second adds 0x02, so the result is 0x102, or 258.
   */
  public static int bytes2Int(byte[] in, int off, int len) {
    int val = 0;
    int tail = off + len;
    while (off < tail) {
      val += (in[off++] & 0xFF) << 8 * --len;
    }
    return val;
  }

  public static boolean contains(String target, String condition) {
    return !TextUtils.isEmpty(target) && target.contains(condition);
  }

  public static String filterMacAddress(String macAddress) {
    // Rejects empty values, anything starting with "00" or "01", the all-ff broadcast address and
    // two specific listed addresses. The comparison against the listed addresses ignores case.
    if (TextUtils.isEmpty(macAddress)
        || macAddress.startsWith("00")
        || macAddress.startsWith("01")
        || macAddress.equalsIgnoreCase("ff:ff:ff:ff:ff:ff")
        || macAddress.equalsIgnoreCase("1c:a7:70:a8:8b:0f")
        || macAddress.equalsIgnoreCase("28:35:45:6a:d6:9e")) {
      return null;
    }
    return macAddress;
  }

  /**
   * A null argument is ignored, and an IOException from close is printed rather than thrown.
   */
  public static void closeQuietly(Closeable closeable) {
    if (closeable == null) {
      return;
    }
    try {
      closeable.close();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public static byte[] shortToBytes(short[] out) {
    if (out == null) {
      return null;
    }
    // Each sample becomes two bytes in the platform's native byte order, so 3 samples give 6
    // bytes. The short view shares storage with audio, so put fills the returned array.
    byte[] audio = new byte[out.length * 2];
    ByteBuffer.wrap(audio).order(ByteOrder.nativeOrder()).asShortBuffer().put(out);
    return audio;
  }

  public static <T> T getAppBuildConfigValue(Context context, String key, T defaultValue) {
    try {
      // Reads a static field of <package name>.BuildConfig by reflection. Any failure, such as a
      // missing class or field, returns defaultValue. The cast to T is unchecked, so a field of
      // another type surfaces as a ClassCastException in the caller, for example when isLiteSDK
      // unboxes it.
      String className = context.getPackageName() + ".BuildConfig";
      Class<?> clazz = Class.forName(className);
      Field field = clazz.getDeclaredField(key);
      field.setAccessible(true);
      @SuppressWarnings("unchecked")
      T value = (T) field.get(null);
      return value != null ? value : defaultValue;
    } catch (Exception ignored) {
      return defaultValue;
    }
  }

  public static boolean isLiteSDK(Context context) {
    // A BUILD_SIZE_TYPE of 1 marks a lite build, and a missing field reads as 0.
    return getAppBuildConfigValue(context, "BUILD_SIZE_TYPE", 0) == 1;
  }

  public static boolean isJDProduct(Context context) {
    // A BuildConfig product type of 1 is enough, and so is any non-empty value of the product
    // model property.
    return getAppBuildConfigValue(context, "BUILD_PRODUCT_TYPE", 0) == 1
        || !TextUtils.isEmpty(SystemProperty.get("ro.jd.product.model"));
  }

  public static boolean isStdProduct(Context context) {
    return getAppBuildConfigValue(context, "BUILD_PRODUCT_TYPE", 0) == 0;
  }

  public static boolean isMultiAudioSupport(Context context) {
    // Only a String BuildConfig field equal to "1" counts; an int field of 1 is not equal to the
    // string "1".
    return SystemProperty.getBoolean(KEY_PERSIST_SYS_MULTIAUDIO_ENABLE, false) ||
        "1".equals(getAppBuildConfigValue(context, "OUREX_MULTIAUDIO_ENABLE", null));
  }

  public static boolean isExcept() {
    return false;
  }

  //check if wakeup mode can be set
  public static boolean isWakeupModeSettable(Context context) {
    // The checks run in order: multi-audio support, not a lite build, at least one built-in or
    // matching USB microphone, and finally an enabling switch.
    if (!isMultiAudioSupport(context)) {
      return false;
    }
    if (isLiteSDK(context)) {
      return false;
    }
    if (!hasBuiltinMicrophone(context) && !hasUsbMicrophone(context, getSelvaFenIdPool())) {
      return false;
    }
    // && binds tighter than ||, so this reads as: single key enabled, OR (no override AND
    // !isExcept()), OR a forced 1. A stored 0 therefore disables wake-up unless the single-key
    // property is set.
    if (isSingleKeyEnable() || getForceWakeupEnableStatus(context) == -1
        && !isExcept() || getForceWakeupEnableStatus(context) == 1) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean isSingleKeyEnable() {
    return SystemProperty.getBoolean(KEY_PERSIST_SYS_FACSINGLE_KEY, false);
  }

  public static boolean hasBuiltinMicrophone(Context context) {
    // Any one of the two properties or the BuildConfig string "1" reports a built-in microphone.
    return SystemProperty.getBoolean(KEY_PERSIST_SYS_BUILTIN_MICROPHONE, false) ||
        SystemProperty.getBoolean(KEY_PERSIST_SYS_BUILTIN_MICROPHONE_SHORTLY, false) ||
        "1".equals(getAppBuildConfigValue(context, "OUREX_MULTIAUDIO_BUILTIN", null));
  }

  public static boolean hasUsbMicrophone(Context context) {
    return hasUsbMicrophone(context, new int[0]);
  }

  /**
   * Sorts targetIds in place, so passing getSelvaFenIdPool() reorders the shared pool. The match
   * itself is decided by isTargetUsbMicrophone, which reads the pool again.
   */
  public static boolean hasUsbMicrophone(Context context, int[] targetIds) {
    Arrays.sort(targetIds);
    // Returns true at the first matching device, and false when no devices are listed.
    Collection<UsbDevice> devices = listUsbDevices(context);
    for (UsbDevice device : devices) {
      if (isTargetUsbMicrophone(device)) {
        return true;
      }
    }
    return false;
  }

  public static Collection<UsbDevice> listUsbDevices(Context context) {
    // Without a USB service, an empty set lets callers iterate over nothing.
    UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
    if (manager == null) {
      return Collections.emptySet();
    }
    return manager.getDeviceList().values();
  }

  public static List<Integer> getCurrMicrophoneList(Context context) {
    // With a built-in mic, the list holds only the configured mic id (default 0), and USB devices
    // are not scanned.
    if (hasBuiltinMicrophone(context)) {
      return Collections.singletonList(SystemProperty.getInt("persist.sys.multiaudio.mic_id", 0));
    }

    int[] targetIds = getSelvaFenIdPool();
    Collection<UsbDevice> devices = listUsbDevices(context);
    List<Integer> result = new ArrayList<>();
    for (UsbDevice device : devices) {
      // Packs the vendor id into the high 16 bits and the product id into the low 16. For vendor
      // 0x1234 and product 0x5678 this gives 0x12345678. binarySearch expects the pool to be
      // sorted, which updateSelvaFenIdPool's sort provides.
      int id = (device.getVendorId() << 16) | (device.getProductId() & 0xFFFF);
      // An empty pool accepts any audio-input device; otherwise the packed id must be in the pool.
      if (targetIds.length != 0 && Arrays.binarySearch(targetIds, id) <= -1) {
        continue;
      }

      if (isMicrophone(device)) {
        result.add(id);
      }
    }

    return result;
  }

  public static boolean isTargetUsbMicrophone(UsbDevice device) {
    int[] targetIds = getSelvaFenIdPool();
    int id = (device.getVendorId() << 16) | (device.getProductId() & 0xFFFF);
    // Applies the same rule as getCurrMicrophoneList: an empty pool or a pool hit, and the device
    // must also have an audio input.
    return (targetIds.length == 0 || Arrays.binarySearch(targetIds, id) > -1) && isMicrophone(device);
  }

  public static boolean isMicrophone(UsbDevice device) {
    if (device == null) {
      return false;
    }

    for (int idx = 0; idx < device.getInterfaceCount(); ++idx) {
      UsbInterface uif = device.getInterface(idx);
      // In the USB standard, interface class 0x01 is Audio, and endpoint direction 0x80 is
      // device-to-host (IN). A device therefore counts as a microphone when any audio interface
      // has an IN endpoint.
      if (uif.getInterfaceClass() != 0x01) {
        continue;
      }

      for (int ec = 0; ec < uif.getEndpointCount(); ++ec) {
        if (uif.getEndpoint(ec).getDirection() == 0x80) {
          return true;
        }
      }
    }

    return false;
  }

  // Known USB microphone ids: (vendor id << 16) | product id
  public static int[] selvaFenIdPool = new int[] {
      548470801,
      548470803,
      180893056,
      640292032,
      91362452
  };

  public static int[] getSelvaFenIdPool() {
    return selvaFenIdPool;
  }

  public static void updateSelvaFenIdPool() {
    String key = "persist.sys.ums.ids-";
    // The pool is replaced only by a non-null, non-empty property result; otherwise the current
    // pool is kept and then sorted so that binarySearch works.
    int[] val = PropertyUtil.getPropertyByKey(key);
    if (val != null && val.length > 0) {
      selvaFenIdPool = val;
    }
    if (selvaFenIdPool != null && selvaFenIdPool.length > 0) {
      //sort
      Arrays.sort(selvaFenIdPool);
    }
  }

  public static boolean getBaiduSpeakerControllerEnable(Context context) {
    return baiduSpeakerControllerEnabled;
  }

  public static int getForceBaiduSpeakerControllerStatus(Context context) {
    // The override is stored as a string. Empty or non-numeric text yields -1, and so does a
    // stored "-1", which callers treat as no override.
    String result = "";
    result = (String) PreferenceUtils.get(context, KEY_BAIDU_SPEAKER_CONTROLLER_ENABLE, result);
    if (TextUtils.isEmpty(result)) {
      return -1;
    }

    try {
      return Integer.parseInt(result);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return -1;
  }

  public static int getForceWakeupEnableStatus(Context context) {
    // -1 is passed as the default, and callers read -1 as no override; the result is cast to
    // Integer and unboxed.
    return (Integer) PreferenceUtils.get(context, KEY_CONFIG_FORCE_WAKEUP_ENABLE, -1);
  }

  public static boolean isNetworkConnected(Context context) {
    // Returns false without querying the connectivity service unless both permissions are granted.
    if (context.checkCallingOrSelfPermission("android.permission.INTERNET") == PackageManager.PERMISSION_GRANTED
        && context.checkCallingOrSelfPermission("android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
      try {
        NetworkInfo ni = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
            .getActiveNetworkInfo();
        // No active network, or any exception, gives false.
        if (ni != null) {
          ni.isAvailable();
          return ni.isAvailable();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    return false;
  }

  public static void clearPreferences(Context context) {
    // Wipes three preference files, including "", which holds the stored device id and the
    // factoryReset flag.
    String[] settings = {"", "config", "SkyIotService"};
    for (String set : settings) {
      SharedPreferences sp = context.getSharedPreferences(set, Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = sp.edit();
      editor.clear();
      editor.apply();
    }
  }

  /**
   * Returns the digest as lowercase hex, two characters per byte: 32 for MD5, 40 for SHA-1 and 64
   * for SHA-256. The input bytes use the platform default charset. If the algorithm is unknown,
   * the input is returned unchanged.
   */
  public static String digest(String algorithm, String input) {
    MessageDigest digsest = null;
    try {
      digsest = MessageDigest.getInstance(algorithm);
      digsest.update(input.getBytes());
      byte[] digestBytes = digsest.digest();
      char[] chars = new char[digestBytes.length * 2];
      for (int i = 0; i < digestBytes.length; ++i) {
        int k = i * 2;
        // For example, byte 0xA7 has a high nibble of 10, which gives 'a', and a low nibble of 7,
        // which gives '7'.
        chars[k] = hexDigits[(digestBytes[i] & 0xF0) >> 4];
        chars[k + 1] = hexDigits[digestBytes[i] & 0xF];
      }
      return new String(chars);
    } catch (NoSuchAlgorithmException e1) {
      e1.printStackTrace();
    }
    return input;
  }

  public static String sha1(String input) {
    return digest("SHA-1", input);
  }

  public static String md5(String input) {
    return digest("MD5", input);
  }

  public static String sha256(String input) {
    return digest("SHA-256", input);
  }

  public static String getFormatDate() {
    // Produces a 17-digit local-time stamp that ends in milliseconds. A new formatter is built on
    // each call because SimpleDateFormat is not thread-safe.
    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA);
    return df.format(System.currentTimeMillis());
  }

  public static String hmacsign(String data, String key) throws Exception {
    Charset charSet = StandardCharsets.UTF_8;
    // Key and data are encoded as UTF-8, and JCA algorithm names match regardless of case. The
    // 32-byte MAC becomes 44 Base64 characters with no line breaks, and exceptions propagate to
    // the caller.
    Mac mac = Mac.getInstance("hmacsha256");
    mac.init(new SecretKeySpec(key.getBytes(charSet), "hmacsha256"));
    byte[] signData = mac.doFinal(data.getBytes(charSet));
    return Base64.encodeToString(signData, Base64.NO_WRAP);
  }

  /**
   * timeSynced becomes true once one server's time has been applied; timeSyncing keeps a second
   * updateTime run from starting while one is active.
   */
  public static boolean timeSynced = false;
  public static volatile boolean timeSyncing = false;

  public static void timeSync(final long delay) {
    // A one-shot executor: shutdown still lets the submitted task run, so updateTime blocks this
    // worker thread instead of the caller.
    ExecutorService executor = Executors.newSingleThreadExecutor();
    executor.submit(new Runnable() {
      @Override
      public void run() {
        // request ntp time only while the device time is not later than this timestamp
        if (System.currentTimeMillis() <= 1658299129245L) {
          updateTime(delay);
        }
      }
    });
    executor.shutdown();
  }

  public static boolean tryPutSystemSettingValue(Context context, String key,
      String value) {
    try {
      ContentResolver resolver = context.getContentResolver();
      // Writing system settings can throw, for example a SecurityException without the settings
      // permission; any exception yields false.
      return Settings.System.putString(resolver, key, value);
    } catch (Exception e) {
      e.printStackTrace();
    }

    return false;
  }

  public static void updateTime(long delay) {
    String servers[] = {
        "0.cn.pool.ntp.org",
        "1.cn.pool.ntp.org",
        "2.cn.pool.ntp.org",
        "3.cn.pool.ntp.org",
    };
    // Checking and setting the flag under the class lock lets only one caller proceed, while
    // concurrent callers return immediately.
    synchronized (DeviceUtils2.class) {
      if (timeSyncing) {
        return;
      }
      timeSyncing = true;
      timeSynced = false;
    }

    // The caller holds lock while scheduling and then waits on it, and wait releases the lock.
    // Tasks need lock to call notifyAll, so no notification can fire before the caller is waiting.
    final Object lock = new Object();
    // Three threads serve four servers, and each server's first attempt runs after delay seconds.
    ScheduledExecutorService scheduledService = Executors.newScheduledThreadPool(3);
    synchronized (lock) {
      for (int i = 0; i < servers.length; ++i) {
        final String server = servers[i];
        scheduledService.schedule(new Runnable() {

          private int retryCount = 0;

          @Override
          public void run() {
            Log.i("TimeSync", "Request time form NTP server " + server);
            SntpClient sntp = new SntpClient();
            // Each request times out after 3000 ms.
            boolean result = sntp.requestTime(server, 3000);
            long now = 0;
            boolean success = false;
            if (result) {
              now = sntp.getNtpTime();
              // a time not later than this timestamp is considered invalid
              success = now > 1658299129245L;
              Log.i("TimeSync", server + " - " + new Date(now) + (success ? " is available" : " is NOT available"));
            } else {
              Log.w("TimeSync", "Request time got error from NTP server " + server);
            }

            // Only the first successful server sets the clock; later successes just log. Every
            // success notifies the waiting caller.
            if (success) {
              synchronized (lock) {
                if (!timeSynced) {
                  Log.i("TimeSync", "Set " + new Date(now) + " to system");
                  SystemClock.setCurrentTimeMillis(now);
                  timeSynced = true;
                } else {
                  Log.i("TimeSync", "Sync time succeed already ignore this time");
                }

                lock.notifyAll();
              }
            } else {
              // Stop retrying once the counter reaches Integer.MAX_VALUE.
              if (retryCount++ < Integer.MAX_VALUE && retryCount++ < Integer.MAX_VALUE) {
                // Reschedules this same instance 30 seconds later, so its retryCount carries over.
                scheduledService.schedule(this, 30, TimeUnit.SECONDS);
              }
            }
          }
        }, delay, TimeUnit.SECONDS);
      }

      try {
        // Blocks until some task reports success. After that, the scheduler is shut down and
        // timeSyncing is cleared so that a later updateTime can start a new run.
        lock.wait();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      Log.i("TimeSync", "Time sync success, shutdown sync service");
      scheduledService.shutdown();
      timeSyncing = false;
    }
  }

  public static String getWlan0MacAddress() {
    String content = null;
    BufferedReader reader = null;
    try {
      // Works the same way as readFirstLine on the wlan0 address file and returns null if the file
      // cannot be read.
      reader = new BufferedReader(new FileReader(new File("/sys/class/net/wlan0/address")));
      content = reader.readLine();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return content;
  }

  public static boolean getBooleanByString(String val, boolean defVal) {
    if (TextUtils.isEmpty(val)) {
      return defVal;
    }
    try {
      // Boolean.parseBoolean never throws: only "true", in any case, gives true. Any other
      // non-empty text, such as "yes", returns false rather than defVal.
      return Boolean.parseBoolean(val);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defVal;
  }

  public static int getIntByString(String val, int defVal) {
    if (TextUtils.isEmpty(val)) {
      return defVal;
    }
    try {
      // Text that does not parse, such as "12a" or " 5" (parseInt does not trim spaces), returns
      // defVal after printing the exception.
      return Integer.parseInt(val);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defVal;
  }

  public static float getFloatByString(String val, float defaultValue) {
    if (TextUtils.isEmpty(val)) {
      return defaultValue;
    }
    try {
      // Float.parseFloat trims surrounding whitespace, so " 1.5" gives 1.5, while "abc" returns
      // defaultValue.
      return Float.parseFloat(val);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return defaultValue;
  }

  public static void registerFactoryResetReceiver(Context context) {
    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("com.obbetia.broadcast.recovery.start");
    registerReceiver(context, new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
        if ("com.obbetia.broadcast.recovery.start".equalsIgnoreCase(intent.getAction())) {
          SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = sp.edit();
          // Only records the flag; the actual wipe happens later in clearDataIfNeeded or
          // clearDataIfNeed.
          editor.putBoolean("factoryReset", true);
          editor.apply();
        }
      }
    }, intentFilter);
  }

  public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
    // On API 33 (TIRAMISU) and above, registration goes through
    // NotificationAndReceiverUtils.registerPrivateReceiver; on older versions it uses plain
    // Context.registerReceiver.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      NotificationAndReceiverUtils.registerPrivateReceiver(context, receiver, filter);
    } else {
      context.registerReceiver(receiver, filter);
    }
  }

  /** @noinspection ConstantConditions */
  public static void hookWebView() {
    // Builds the WebView provider through reflection and stores it in
    // WebViewFactory.sProviderInstance. The provider class comes from getProviderClass and a
    // WebViewDelegate from its non-public no-arg constructor. The provider is built with its
    // public constructor taking the delegate, or through its static create method if that fails.
    // Any Throwable is logged, never rethrown.
    try {
      Class<?> factoryClass = Class.forName("android.webkit.WebViewFactory");
      Field field = factoryClass.getDeclaredField("sProviderInstance");
      field.setAccessible(true);
      Object sProviderInstance = field.get(null);
      // A provider that already exists is left untouched.
      if (sProviderInstance != null) {
        Log.d("HookWebView","sProviderInstance isn't null");
        return;
      }

      Method getProviderClassMethod = factoryClass.getDeclaredMethod("getProviderClass");
      getProviderClassMethod.setAccessible(true);
      // getProviderClass is static, so the receiver passed to invoke is ignored.
      Class<?> providerClass = (Class<?>) getProviderClassMethod.invoke(factoryClass);
      Class<?> delegateClass = Class.forName("android.webkit.WebViewDelegate");
      Constructor<?> delegateConstructor = delegateClass.getDeclaredConstructor();
      delegateConstructor.setAccessible(true);
      Object webViewDelegate = delegateConstructor.newInstance();

      Object providerInstance = null;
      try {
        Constructor<?> providerConstructor = providerClass.getConstructor(delegateClass);
        if (providerConstructor != null) {
          providerConstructor.setAccessible(true);
          providerInstance = providerConstructor.newInstance(webViewDelegate);
        }
      } catch (Throwable e) {
        // Fall back to the provider's static factory method
        Method staticFactory = providerClass.getMethod("create", delegateClass);
        providerInstance = staticFactory.invoke(null, webViewDelegate);
      }

      if (providerInstance == null) {
        throw new Exception("Create sProviderInstance fail");
      }

      Log.i("HookWebView", "sProviderInstance:" + providerInstance);
      // Writing the static field makes later WebView use pick up this provider instance.
      field.set(null, providerInstance);
      Log.i("HookWebView", "Hook done!");
    } catch (Throwable e) {
      Log.e("HookWebView", "" + e.getMessage());
    }
  }

  public static boolean checkAppInstalled(Context context, String packagename) {
    // A null or empty name returns false. getPackageInfo throws NameNotFoundException for a
    // package that is not installed, which also yields false.
    if (packagename == null || "".equals(packagename)) {
      return false;
    }

    PackageInfo packageInfo = null;
    try {
      packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
    } catch (PackageManager.NameNotFoundException e) {
      Log.e(TAG, "checkAppInstalled: " + packagename + " not Found!");
    }
    return packageInfo != null;
  }

  /**
   * -1 means not yet resolved; getWakeupSource(Context) resolves it once and then reuses it.
   */
  public static int cachedWakeupSource = -1;
  public static int getWakeupSource(Context context) {
    if (cachedWakeupSource != -1) {
      return cachedWakeupSource;
    }

    // Read from persistent system property.
    cachedWakeupSource = SystemProperty.getInt("persist.sys.wakeup-source", -1);

    // A negative property value falls through to BuildConfig and then to the 1111 default.
    if (cachedWakeupSource >= 0) {
      return cachedWakeupSource;
    }

    // Otherwise read from the app's BuildConfig.
    String configValue = getAppBuildConfigValue(context, "OUREX_WAKEUP_SOURCE", null);
    if (configValue != null) {
      try {
        cachedWakeupSource = Integer.parseInt(configValue);
        return cachedWakeupSource;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // Use default value if neither the system property nor BuildConfig provides one
    cachedWakeupSource = 1111;
    return 1111;
  }

  public static int getWakeupSource() {
    // Reads the property on every call with a default of 1111, and ignores both the cache and
    // BuildConfig.
    return SystemProperty.getInt("persist.sys.wakeup-source", 1111);
  }

  public static boolean clearDataIfNeeded(Context context) {
    SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
    // The flag is in the "" file that clearPreferences wipes, so a reset is reported only once.
    boolean reset = sp.getBoolean("factoryReset", false);
    if (reset) {
      clearPreferences(context);
      SystemProperty.set(KEY_FULL_LOG_SWITCH, "0");
      SystemProperty.set(KEY_DCS_LOG_SWITCH, "0");
    }
    return reset;
  }

  public static boolean clearDataIfNeed(Context context) {
    // Unlike clearDataIfNeeded, this always resets the force-log property first, and on a reset it
    // also clears the iot id and verify properties.
    SystemProperty.set("persist.ourex.force_log", "0");
    SharedPreferences sp = context.getSharedPreferences("", Context.MODE_PRIVATE);
    boolean reset = sp.getBoolean("factoryReset", false);
    if (reset) {
      clearPreferences(context);
      SystemProperty.set(KEY_FULL_LOG_SWITCH, "0");
      SystemProperty.set(KEY_DCS_LOG_SWITCH, "0");
      SystemProperty.set("persist.iot.did", "");
      SystemProperty.set("persist.sys.iot.did", "");
      SystemProperty.set("persist.sys.iot.verify", "0");
    }
    return reset;
  }
}

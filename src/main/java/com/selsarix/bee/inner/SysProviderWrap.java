/*
 * Device-information provider for the SDK. Most getters delegate to the ISysProvider set in the
 * BeeInner configuration and return null when none is set; the fields it does not supply always
 * return null or -1. It also produces the device ID, encrypting it when a SensorsDataEncrypt is
 * set and caching the Base64 result. getProfileData builds a JSON profile of user identity, device
 * model and brand, CPU ABI, memory and storage sizes and OS version, then lets an optional
 * IParamsListener extend it. The configuration is read without a null check, so delegating getters
 * need BeeInner.init to have run first.
 */
package com.selsarix.bee.inner;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;

import com.selsarix.bee.ISysProvider;
import com.selsarix.bee.analytics.encrypt.SensorsDataEncrypt;
import com.selsarix.bee.analytics.encrypt.param.Base64;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONException;

public class SysProviderWrap implements ISysProvider {
        /**
         * Holds the plain device ID from the last getDeviceId call not served from the encrypted
         * cache.
         */
        public String oriId;
        /**
         * Cache of the encrypted, Base64-encoded ID. Once non-empty, getDeviceId returns it
         * without asking the provider again, and getEncryptedKey reports aes.
         */
        public String encryptedDeviceId;
        private IParamsListener iParamsListener;
        private SensorsDataEncrypt sensorsDataEncrypt;

        public static SysProviderWrap getInstance() {
                return InstanceHolder.INSTANCE;
        }

        @Override
        public String getDeviceModel() {
                ISysProvider sysProvider = BeeInner.getInstance().getConfiguration().getSysProvider();
                if (sysProvider != null) {
                        return sysProvider.getDeviceModel();
                }
                return null;
        }

        @Override
        public String getDeviceChip() {
                ISysProvider sysProvider = BeeInner.getInstance().getConfiguration().getSysProvider();
                if (sysProvider != null) {
                        return sysProvider.getDeviceChip();
                }
                return null;
        }

        @Override
        public String getDeviceBrand() {
                ISysProvider sysProvider = BeeInner.getInstance().getConfiguration().getSysProvider();
                if (sysProvider != null) {
                        return sysProvider.getDeviceBrand();
                }
                return null;
        }

        @Override
        public String getDevicePlatform() {
                ISysProvider sysProvider = BeeInner.getInstance().getConfiguration().getSysProvider();
                if (sysProvider != null) {
                        return sysProvider.getDevicePlatform();
                }
                return null;
        }

        @Override
        public String getDeviceType() {
                return null;
        }

        @Override
        public String getSource() {
                return null;
        }

        @Override
        public String getDeviceId() {
                // Once cached, the encrypted value is reused even if the provider's ID later
                // changes.
                if (isEncrypted()) {
                        return encryptedDeviceId;
                }
                String deviceId = getDeviceIdReal();
                Log.i("SysProviderWrap", "getDeviceId: getDeviceIdReal present: " + !TextUtils.isEmpty(deviceId));
                oriId = deviceId;
                // Without an encryptor the plain ID is returned and nothing is cached, so the
                // provider is asked again on every call.
                if (sensorsDataEncrypt == null) {
                        return deviceId;
                }

                String enDeviceId = sensorsDataEncrypt.encryptString(deviceId);
                Log.i("SysProviderWrap", "getDeviceId: enDeviceId: " + enDeviceId);
                // An empty or null encryption result falls back to the plain ID; the cache stays
                // empty, so the next call tries again.
                if (TextUtils.isEmpty(enDeviceId)) {
                        return deviceId;
                }
                try {
                        // The encrypted string is Base64-encoded once more before caching, using
                        // the platform default charset for its bytes.
                        encryptedDeviceId = Base64.getEncoder().encodeToString(enDeviceId.getBytes());
                } catch (Exception e) {
                        e.printStackTrace();
                }
                // If encoding threw, the cache was never set, so this returns its previous empty
                // or null value.
                return encryptedDeviceId;
        }

        public String getDeviceIdReal() {
                ISysProvider sysProvider = BeeInner.getInstance().getConfiguration().getSysProvider();
                if (sysProvider != null) {
                        String deviceId = sysProvider.getDeviceId();
                        // Both an empty ID and "0" count as no ID, so callers get null for either.
                        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
                                return deviceId;
                        }
                }
                return null;
        }

        @Override
        public String getGroupID() {
                return null;
        }

        public String getAndroidSDKVersion() {
                // Starts empty so that a failure yields a value getProfileData skips.
                String sdkVersion = "";
                try {
                        sdkVersion = Build.VERSION.RELEASE;
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return sdkVersion;
        }

        @Override
        public String getOpenID() {
                ISysProvider sysProvider = BeeInner.getInstance().getConfiguration().getSysProvider();
                if (sysProvider != null) {
                        return sysProvider.getOpenID();
                }
                return null;
        }

        @Override
        public int getAppVersionDate() {
                // -1 stands for no app version date being supplied.
                return -1;
        }

        @Override
        public String getChannelCustomer() {
                return null;
        }

        @Override
        public String getUserMode() {
                return null;
        }

        @Override
        public String getLicence() {
                return null;
        }

        public static final class InstanceHolder {
                static final SysProviderWrap INSTANCE = new SysProviderWrap();

                private InstanceHolder() {
                }
        }

        private String getTotalMemory(Context context) {
                long mem = 0;
                try {
                        FileReader fr = new FileReader("/proc/meminfo");
                        BufferedReader br = new BufferedReader(fr, 8192);
                        String firstLine = br.readLine();
                        // Only the first line of /proc/meminfo is read, taken as the total in kB,
                        // with the number at index 1 after splitting on whitespace. For example,
                        // "MemTotal: 3905672 kB" gives 3905672 * 1024 = 3999408128 bytes.
                        String[] mfirstlineinfo = firstLine.split("\\s+");
                        for (String num : mfirstlineinfo) {
                                Log.i(firstLine, num + "\t");
                        }
                        // total Memory
                        mem = Integer.valueOf(mfirstlineinfo[1]);
                        mem = new Long(mem * 1024);
                        br.close();
                } catch (IOException e) {
                }

                // When the read throws an IOException, mem stays 0 and the formatted result is a
                // zero size.
                return Formatter.formatFileSize(context, mem);
        }

        private String getStorageTotalSize(Context context) {
                long blockSize = 0, totalBlockSize = 0;
                try {
                        String rootPath = Environment.getDataDirectory().getPath();
                        StatFs statFs = new StatFs(rootPath);
                        // Total bytes are block size times block count for the data partition; if
                        // either read fails, both stay 0 and the result formats as zero.
                        blockSize = statFs.getBlockSizeLong();
                        totalBlockSize = statFs.getBlockCountLong();
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return Formatter.formatFileSize(context, blockSize * totalBlockSize);
        }

        private String getStorageAvailableSize(Context context) {
                long blockSize = 0, availableBlockSize = 0;
                try {
                        String rootPath = Environment.getDataDirectory().getPath();
                        StatFs statFs = new StatFs(rootPath);
                        blockSize = statFs.getBlockSizeLong();
                        // Counts only the blocks available to apps, which can be fewer than all
                        // free blocks.
                        availableBlockSize = statFs.getAvailableBlocksLong();
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return Formatter.formatFileSize(context, blockSize * availableBlockSize);
        }

        public JSONObject getProfileData(Context context, String selsarixId) {

                JSONObject profile = new JSONObject();

                try {

                        // An explicit selsarixId takes priority, with the open ID as the fallback.
                        // With neither, selsarix_id and is_login are left out entirely. When
                        // is_login is written, it is always true.
                        if (!TextUtils.isEmpty(selsarixId)) {
                                BeeInner.getInstance().getLogger().d("getProfileData", "user login id==" + selsarixId);
                                profile.put("selsarix_id", selsarixId);
                                profile.put("is_login", !TextUtils.isEmpty(selsarixId));
                        } else {
                                // getOpenID is called twice here, so the configured provider is
                                // asked twice.
                                if (!TextUtils.isEmpty(getOpenID())) {
                                        selsarixId = getOpenID();
                                        BeeInner.getInstance().getLogger().d("getProfileData", "from getOPenID coid===" + selsarixId);
                                        profile.put("selsarix_id", selsarixId);
                                        profile.put("is_login", !TextUtils.isEmpty(selsarixId));
                                }
                        }

                        // With no provider these getters return null, and JSONObject.put with a
                        // null value removes the key, so model and brand are then left out.
                        profile.put("model", getDeviceModel());
                        profile.put("brand", getDeviceBrand());
                        profile.put("os", "Android");
                        // Reports only the first entry of SUPPORTED_ABIS, the device's most
                        // preferred ABI.
                        profile.put("cpu", Build.SUPPORTED_ABIS[0]);
                        profile.put("meminfo", getTotalMemory(context));
                        profile.put("storage", getStorageTotalSize(context));
                        profile.put("available_storage", getStorageAvailableSize(context));

                        // add sdk version
                        String androidSDKVersion = getAndroidSDKVersion();
                        if (!TextUtils.isEmpty(androidSDKVersion)) {
                                profile.put("android_sdk_version", androidSDKVersion);
                        }

                        // The listener receives the finished profile object itself, so fields it
                        // adds or overwrites appear in the returned profile.
                        if (iParamsListener != null) {
                                iParamsListener.profileData(profile);
                        }
                        BeeInner.getInstance().getLogger().d("DeviceInfo", "deviceinfo--" + profile.toString());
                } catch (JSONException e) {
                        // A JSONException stops the filling, and the profile is returned with the
                        // fields put so far.
                        e.printStackTrace();
                }
                return profile;
        }

        private boolean isEncrypted() {
                return !TextUtils.isEmpty(encryptedDeviceId);
        }

        public String getEncryptedKey() {
                if (isEncrypted()) {
                        // The label applies only once an encrypted ID is cached; before that, null
                        // means the ID is sent plain.
                        return "aes";
                }
                return null;
        }


        /**
         * Replaces any earlier listener, since only one is held.
         */
        public void addDeviceInfoProvider(IParamsListener deviceInfoProvider) {
                this.iParamsListener = deviceInfoProvider;
        }

        public IParamsListener getParamsListener() {
                return iParamsListener;
        }

        /**
         * Only getDeviceId calls made after this one can encrypt; IDs returned earlier stay plain
         * and uncached.
         */
        public void setSensorsDataEncrypt(SensorsDataEncrypt sensorsDataEncrypt) {
                this.sensorsDataEncrypt = sensorsDataEncrypt;
        }
}

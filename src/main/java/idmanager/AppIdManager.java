package idmanager;

import android.content.Context;
import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.selsarix.os.idmanager.common.ISystemTool;
import com.selsarix.os.idmanager.service.IdApplication;

import cipher.CryptoManager;
import cipher.EncryptedText;
import idstore.AidCredentials;
import idstore.AidDatabase;
import util.IdGenerator;
import app.player.log.Logger2;
import util.IdPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Hands out per-package AAID and VAID values and one device OAID. They are persisted through
 * AidDatabase, encrypted when encryption succeeds. idMaps guards the per-package state and
 * oaidLock guards cachedOaid, and no method here holds both at once.
 */
public final class AppIdManager implements ISystemTool {
    /**
     * Maps a package name to the list [AAID, VAID]. Every access in this class holds this map's
     * monitor.
     */
    public static final HashMap idMaps = new HashMap();
    /**
     * Read and written only under oaidLock. Null or empty means the next getOAID reloads it from
     * the database.
     */
    public static String cachedOaid = null;
    public static final Object oaidLock = new Object();

    /**
     * The JVM initialises this holder class lazily and only once, so the singleton needs no
     * explicit locking.
     */
    public static final class InstanceHolder {
        public static final AppIdManager instance = new AppIdManager();
    }

    public static AppIdManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * str is the AAID value and str2 the package name. The "insecure" secKey is the marker that
     * decryptId checks for.
     */
    public static void saveAaid(Context context, String str, String str2) {
        EncryptedText encryptedText = new EncryptedText();
        try {
            encryptedText.encryptText(str);
        } catch (Exception e) {
            Logger2.e("HighSystemTool", "aaid encryptText called with: " + e.getMessage());
        }
        String encryptData = encryptedText.getEncryptData();
        String iv = encryptedText.getIv();
        String secKey = encryptedText.getSecKey();
        // Falls back to storing the plain value when encryption failed
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(secKey)) {
            AidDatabase.getInstance(context).insertAAID(new AidCredentials(str2, str, "null", "insecure"));
        } else {
            AidDatabase.getInstance(context).insertAAID(new AidCredentials(str2, encryptData, iv, secKey));
        }
    }

    /**
     * Rows marked "insecure" hold the value as-is. Any decryption error returns an empty string
     * instead of throwing.
     */
    public static String decryptId(AidCredentials aidCredentials) {
        try {
            if (TextUtils.equals("insecure", aidCredentials.getSecKey())) {
                return aidCredentials.getEncryptData();
            }
            return CryptoManager.getInstance().decryptData(aidCredentials.getEncryptData(), aidCredentials.getEncryptIV(), aidCredentials.getSecKey());
        } catch (Exception e) {
            Logger2.e("HighSystemTool", "decryptData() called with: " + e.getMessage(), e);
            return "";
        }
    }

    /**
     * Returns the stored AAID for this package, or creates one from the package and its UID. A
     * null package gives null.
     */
    public static String getAaid(String str) {
        if (str == null) {
            return null;
        }
        AidDatabase instance = AidDatabase.getInstance(IdApplication.appContext);
        String str2 = "";
        AidCredentials aaid = instance.getAAID(str);
        if (aaid != null) {
            CharSequence encryptData = aaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData)) {
                Logger2.d("HighSystemTool", "getAAID: exist: " + str);
                return decryptId(aaid);
            }
            // A row with empty data is removed so the freshly generated value replaces it.
            instance.deleteAAID(str);
        }
        if (TextUtils.isEmpty(str2)) {
            Logger2.d("HighSystemTool", "getAAID: not exist, create... " + str);
            int uid = IdGenerator.getUid(IdApplication.appContext, str);
            str2 = IdGenerator.generateAAID(str, uid);
        }
        saveAaid(IdApplication.appContext, str2, str);
        // Reached only when a new AAID was created, since existing ones return early above.
        UploadIdManager.getInstance().startUploadAllAppId();
        return str2;
    }

    /**
     * Same lookup-or-create flow as getAaid, with no package key. getOAID calls this while holding
     * oaidLock.
     */
    public static String getOaid(Context context) {
        AidCredentials oaid = AidDatabase.getInstance(context).getOAID();
        String str = "";
        if (oaid != null) {
            CharSequence encryptData = oaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData)) {
                Logger2.d("HighSystemTool", "getOAID: exist.");
                return decryptId(oaid);
            }
            AidDatabase.getInstance(context).deleteOAID();
        }
        if (TextUtils.isEmpty(str)) {
            Logger2.d("HighSystemTool", "getOAID: not exist, create... ");
            str = IdGenerator.generateOAID();
        }
        saveOaid(context, str);
        Logger2.d("HighSystemTool", "getOAID: start upload app id");
        UploadIdManager.getInstance().startUploadAllAppId();
        return str;
    }

    /**
     * Needs both sign info and a non-empty sign id, or returns null. Lookup order is this
     * package's row, then any row with the same signature, and only then a newly generated VAID.
     */
    public static String getVaid(String str) {
        if (str == null) {
            return null;
        }
        String signInfo = IdGenerator.getSignInfo(IdApplication.appContext, str);
        String signId = IdGenerator.getSignId(IdApplication.appContext, str);
        if (signInfo == null || TextUtils.isEmpty(signId)) {
            Logger2.e("HighSystemTool", "Can not get sign info for " + str);
            return null;
        }
        AidDatabase instance = AidDatabase.getInstance(IdApplication.appContext);
        String str2 = "";
        AidCredentials vaid = instance.getVAID(str2, str);
        if (vaid != null) {
            CharSequence encryptData = vaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData)) {
                Logger2.d("HighSystemTool", "getVAID: exist: " + str);
                return decryptId(vaid);
            }
            instance.deleteVAID(str);
        }
        // A VAID with the same signature may already have been created for another package
        vaid = instance.getVAID(signInfo);
        if (vaid != null) {
            CharSequence encryptData2 = vaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData2)) {
                Logger2.d("HighSystemTool", "getVAID: is generated by other apps: " + str);
                // The shared VAID is stored again under this package so later lookups find it
                // directly.
                vaid.setPkgName(str);
                instance.insertVAID(vaid);
                UploadIdManager.getInstance().startUploadAllAppId();
                return decryptId(vaid);
            }
            instance.deleteVAIDBySign(signInfo);
        }
        if (TextUtils.isEmpty(str2)) {
            Logger2.d("HighSystemTool", "getVAID: not exist, create... " + str);
            str2 = IdGenerator.generateVAID(signInfo);
        }
        saveVaid(IdApplication.appContext, str2, signInfo, str);
        UploadIdManager.getInstance().startUploadAllAppId();
        return str2;
    }

    /**
     * The three-argument record carries no package. The fallback matches saveAaid.
     */
    public static void saveOaid(Context context, String str) {
        EncryptedText encryptedText = new EncryptedText();
        try {
            encryptedText.encryptText(str);
        } catch (Exception e) {
            Logger2.e("HighSystemTool", "oaid encryptText called with: " + e.getMessage());
        }
        String encryptData = encryptedText.getEncryptData();
        String iv = encryptedText.getIv();
        String secKey = encryptedText.getSecKey();
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(secKey)) {
            AidDatabase.getInstance(context).insertOAID(new AidCredentials(str, "null", "insecure"));
        } else {
            AidDatabase.getInstance(context).insertOAID(new AidCredentials(encryptData, iv, secKey));
        }
    }

    public static void saveVaid(Context context, String str, String str2, String str3) {
        EncryptedText encryptedText = new EncryptedText();
        try {
            encryptedText.encryptText(str);
        } catch (Exception e) {
            Logger2.e("HighSystemTool", "vaid encryptText called with: " + e.getMessage());
        }
        String encryptData = encryptedText.getEncryptData();
        String iv = encryptedText.getIv();
        String secKey = encryptedText.getSecKey();
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(secKey)) {
            AidDatabase.getInstance(context).insertVAID(new AidCredentials(str2, str3, str, "null", "insecure"));
        } else {
            AidDatabase.getInstance(context).insertVAID(new AidCredentials(str2, str3, encryptData, iv, secKey));
        }
    }

    @Override
    public List<String> getAppId(String str) {
        HashMap hashMap = idMaps;
        synchronized (hashMap) {
            if (hashMap.containsKey(str)) {
                List<String> list = (List) hashMap.get(str);
                if (list != null && list.size() == 2) {
                    Logger2.d("HighSystemTool", "getAppId:" + str + ",A:" + ((String) list.get(0)) + ",V:" + ((String) list.get(1)));
                }
                return list;
            }
            List<String> arrayList = new ArrayList<>();
            String aaid = getAaid(str);
            String vaid = getVaid(str);
            if (!(TextUtils.isEmpty(aaid) || TextUtils.isEmpty(vaid))) {
                arrayList.add(aaid);
                arrayList.add(vaid);
                hashMap.put(str, arrayList);
            }
            return arrayList;
        }
    }

    @Override
    public String getCUDID() {
        return IdPreferences.getString(IdApplication.appContext, "key_cudid");
    }

    @Override
    public String getOAID() {
        // The setting defaults to 1 when absent. Only an explicit 0 disables OAID, and then null
        // is returned without touching the cache.
        if (Settings.System.getInt(IdApplication.appContext.getContentResolver(), "allow_oaid_used", 1) == 0) {
            Logger2.d("HighSystemTool", "getOAID: allow_oaid_used is 0.");
            return null;
        }
        String oaid;
        synchronized (oaidLock) {
            // An empty cached value also triggers a reload, so an empty result from getOaid is
            // retried on the next call.
            if (TextUtils.isEmpty(cachedOaid)) {
                cachedOaid = getOaid(IdApplication.appContext);
            }
            oaid = cachedOaid;
        }
        return oaid;
    }

    @Override
    public String getServiceTag() {
        return IdPreferences.getString(IdApplication.appContext, "key_service_tag");
    }

    @Override
    public String getUDID() {
        return IdPreferences.getString(IdApplication.appContext, "key_udid");
    }

    /**
     * The old row is deleted before the new one is saved, so only the given value remains.
     * Clearing the cache makes the next getOAID read it back from the database.
     */
    public void oaidCopyToDb(String str) {
        synchronized (oaidLock) {
            Logger2.d("HighSystemTool", "oaidCopyToDb: " + str);
            AidDatabase.getInstance(IdApplication.appContext).deleteOAID();
            cachedOaid = null;
            saveOaid(IdApplication.appContext, str);
            SystemProperties.set("persist.sys.id.oaid", "");
        }
    }

    /**
     * Removes the cache entry and both database rows under the idMaps lock, so a concurrent
     * getAppId cannot re-cache this package's ids midway.
     */
    public void pkgRemoveDeleteData(String str) {
        HashMap hashMap = idMaps;
        synchronized (hashMap) {
            if (hashMap.containsKey(str)) {
                Logger2.d("HighSystemTool", "pkgRemoveDeleteData: idmaps remove pkg: " + str);
                hashMap.remove(str);
            }
            AidDatabase instance = AidDatabase.getInstance(IdApplication.appContext);
            if (instance.getVAID("", str) != null) {
                instance.deleteVAID(str);
            }
            if (instance.getAAID(str) != null) {
                instance.deleteAAID(str);
            }
        }
    }

    public void recoveryDeleteData() {
        HashMap hashMap = idMaps;
        synchronized (hashMap) {
            Logger2.d("HighSystemTool", "recoveryDeleteData: clear idmaps");
            hashMap.clear();
            AidDatabase.getInstance(IdApplication.appContext).deleteAllAAID();
            AidDatabase.getInstance(IdApplication.appContext).deleteAllVAID();
        }
        // The OAID is reset after the idMaps lock is released, under oaidLock alone.
        resetOAID();
    }

    @Override
    public void resetOAID() {
        synchronized (oaidLock) {
            cachedOaid = null;
            if (AidDatabase.getInstance(IdApplication.appContext).getOAID() != null) {
                AidDatabase.getInstance(IdApplication.appContext).deleteOAID();
            }
        }
    }

    /**
     * str2 is only logged before it is replaced by the signature from getSignInfo. All VAIDs and
     * the cache are wiped even when that signature is null, in which case nothing is saved.
     */
    public void vaidCopyToDb(String str, String str2, String str3) {
        HashMap hashMap = idMaps;
        synchronized (hashMap) {
            Logger2.d("HighSystemTool", "vaidCopyToDb: signId: " + str2 + ", vaid: " + str3);
            AidDatabase.getInstance(IdApplication.appContext).deleteAllVAID();
            hashMap.clear();
            str2 = IdGenerator.getSignInfo(IdApplication.appContext, str);
            if (str2 != null) {
                saveVaid(IdApplication.appContext, str3, str2, str);
                // The AAID for this package is regenerated from its UID to go with the copied
                // VAID.
                String generateAAID = IdGenerator.generateAAID(str, IdGenerator.getUid(IdApplication.appContext, str));
                saveAaid(IdApplication.appContext, generateAAID, str);
            } else {
                Logger2.e("HighSystemTool", "Can not get sign info for ccos.");
            }
        }
    }
}

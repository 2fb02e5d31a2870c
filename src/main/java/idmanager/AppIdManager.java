/*
 * Hands out per-package AAID and VAID values and one device-wide OAID. Each getter first reads
 * AidDatabase and decrypts a stored row; an empty row is deleted, and a missing value is generated
 * through IdGenerator. New values are encrypted with EncryptedText, stored, and followed by
 * UploadIdManager.startUploadAllAppId. idMaps caches each package's AAID/VAID pair under its own
 * monitor, and cachedOaid holds the OAID under oaidLock. The remove, recovery, reset and copy
 * methods clear these caches together with the matching database rows, so the next read reloads or
 * regenerates.
 */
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

public final class AppIdManager implements ISystemTool {
    /**
     * Maps package name to a two-element list [aaid, vaid]; only pairs with both values non-empty
     * are put here, and every access synchronizes on the map itself.
     */
    public static final HashMap idMaps = new HashMap();
    /**
     * Read and written only inside synchronized (oaidLock) blocks in this class.
     */
    public static String cachedOaid = null;
    public static final Object oaidLock = new Object();

    /**
     * The JVM initializes the holder class on first access, so the single instance is created
     * lazily and only once without explicit locking.
     */
    public static final class InstanceHolder {
        public static final AppIdManager instance = new AppIdManager();
    }

    public static AppIdManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * aaid is the AAID value and pkgName the package name. The "insecure" secKey is the marker that
     * decryptId checks for.
     */
    public static void saveAaid(Context context, String aaid, String pkgName) {
        // A failure in encryptText is only logged; the emptiness check below then decides which
        // row form is stored.
        EncryptedText encryptedText = new EncryptedText();
        try {
            encryptedText.encryptText(aaid);
        } catch (Exception e) {
            Logger2.e("HighSystemTool", "aaid encryptText called with: " + e.getMessage());
        }
        String encryptData = encryptedText.getEncryptData();
        String iv = encryptedText.getIv();
        String secKey = encryptedText.getSecKey();
        // Falls back to storing the plain value when encryption failed
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(secKey)) {
            AidDatabase.getInstance(context).insertAAID(new AidCredentials(pkgName, aaid, "null", "insecure"));
        } else {
            AidDatabase.getInstance(context).insertAAID(new AidCredentials(pkgName, encryptData, iv, secKey));
        }
    }

    /**
     * Rows marked "insecure" hold the plain value and are returned as is; all others are decrypted
     * with their stored IV and key. Any exception yields "" rather than null, which getAppId and
     * getOAID treat as missing, so they do not cache it.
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

    public static String getAaid(String pkgName) {
        if (pkgName == null) {
            return null;
        }
        AidDatabase instance = AidDatabase.getInstance(IdApplication.appContext);
        String newAaid = "";
        AidCredentials aaid = instance.getAAID(pkgName);
        if (aaid != null) {
            CharSequence encryptData = aaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData)) {
                Logger2.d("HighSystemTool", "getAAID: exist: " + pkgName);
                return decryptId(aaid);
            }
            // A row with empty data counts as absent and is removed before a replacement is
            // created.
            instance.deleteAAID(pkgName);
        }
        // Reaching here means no usable row exists, so the AAID is derived from the package name
        // and its uid.
        if (TextUtils.isEmpty(newAaid)) {
            Logger2.d("HighSystemTool", "getAAID: not exist, create... " + pkgName);
            int uid = IdGenerator.getUid(IdApplication.appContext, pkgName);
            newAaid = IdGenerator.generateAAID(pkgName, uid);
        }
        // Each newly created AAID is stored and then triggers a full upload of app ids.
        saveAaid(IdApplication.appContext, newAaid, pkgName);
        UploadIdManager.getInstance().startUploadAllAppId();
        return newAaid;
    }

    /**
     * Follows the same read, delete-empty, generate, save and upload sequence as getAaid, but for
     * a single device-wide row with no package key.
     */
    public static String getOaid(Context context) {
        AidCredentials oaid = AidDatabase.getInstance(context).getOAID();
        String newOaid = "";
        if (oaid != null) {
            CharSequence encryptData = oaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData)) {
                Logger2.d("HighSystemTool", "getOAID: exist.");
                return decryptId(oaid);
            }
            AidDatabase.getInstance(context).deleteOAID();
        }
        if (TextUtils.isEmpty(newOaid)) {
            Logger2.d("HighSystemTool", "getOAID: not exist, create... ");
            newOaid = IdGenerator.generateOAID();
        }
        saveOaid(context, newOaid);
        Logger2.d("HighSystemTool", "getOAID: start upload app id");
        UploadIdManager.getInstance().startUploadAllAppId();
        return newOaid;
    }

    public static String getVaid(String pkgName) {
        if (pkgName == null) {
            return null;
        }
        String signInfo = IdGenerator.getSignInfo(IdApplication.appContext, pkgName);
        String signId = IdGenerator.getSignId(IdApplication.appContext, pkgName);
        // Both the signature and the sign id must be present; otherwise no VAID is looked up or
        // created and null is returned.
        if (signInfo == null || TextUtils.isEmpty(signId)) {
            Logger2.e("HighSystemTool", "Can not get sign info for " + pkgName);
            return null;
        }
        AidDatabase instance = AidDatabase.getInstance(IdApplication.appContext);
        String newVaid = "";
        AidCredentials vaid = instance.getVAID(newVaid, pkgName);
        if (vaid != null) {
            CharSequence encryptData = vaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData)) {
                Logger2.d("HighSystemTool", "getVAID: exist: " + pkgName);
                return decryptId(vaid);
            }
            instance.deleteVAID(pkgName);
        }
        // A VAID with the same signature may already have been created for another package
        vaid = instance.getVAID(signInfo);
        if (vaid != null) {
            CharSequence encryptData2 = vaid.getEncryptData();
            if (!TextUtils.isEmpty(encryptData2)) {
                Logger2.d("HighSystemTool", "getVAID: is generated by other apps: " + pkgName);
                // Packages with the same signature share one VAID: the existing encrypted row is
                // relabelled with this package and inserted, so ciphertext, IV and key are reused
                // rather than re-encrypted.
                vaid.setPkgName(pkgName);
                instance.insertVAID(vaid);
                UploadIdManager.getInstance().startUploadAllAppId();
                return decryptId(vaid);
            }
            // Rows for this signature with empty data are cleared before a new VAID is generated
            // from the signature.
            instance.deleteVAIDBySign(signInfo);
        }
        if (TextUtils.isEmpty(newVaid)) {
            Logger2.d("HighSystemTool", "getVAID: not exist, create... " + pkgName);
            newVaid = IdGenerator.generateVAID(signInfo);
        }
        // Stored with both the signature and the package name, so later lookups by either route
        // find it.
        saveVaid(IdApplication.appContext, newVaid, signInfo, pkgName);
        UploadIdManager.getInstance().startUploadAllAppId();
        return newVaid;
    }

    /**
     * Same storage scheme as saveAaid, with a three-argument AidCredentials that carries no
     * package name.
     */
    public static void saveOaid(Context context, String oaid) {
        EncryptedText encryptedText = new EncryptedText();
        try {
            encryptedText.encryptText(oaid);
        } catch (Exception e) {
            Logger2.e("HighSystemTool", "oaid encryptText called with: " + e.getMessage());
        }
        String encryptData = encryptedText.getEncryptData();
        String iv = encryptedText.getIv();
        String secKey = encryptedText.getSecKey();
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(secKey)) {
            AidDatabase.getInstance(context).insertOAID(new AidCredentials(oaid, "null", "insecure"));
        } else {
            AidDatabase.getInstance(context).insertOAID(new AidCredentials(encryptData, iv, secKey));
        }
    }

    /**
     * The signature is passed first so the row can be found by getVAID(signInfo) as well as by
     * package.
     */
    public static void saveVaid(Context context, String vaid, String signature, String pkgName) {
        EncryptedText encryptedText = new EncryptedText();
        try {
            encryptedText.encryptText(vaid);
        } catch (Exception e) {
            Logger2.e("HighSystemTool", "vaid encryptText called with: " + e.getMessage());
        }
        String encryptData = encryptedText.getEncryptData();
        String iv = encryptedText.getIv();
        String secKey = encryptedText.getSecKey();
        if (TextUtils.isEmpty(encryptData) || TextUtils.isEmpty(iv) || TextUtils.isEmpty(secKey)) {
            AidDatabase.getInstance(context).insertVAID(new AidCredentials(signature, pkgName, vaid, "null", "insecure"));
        } else {
            AidDatabase.getInstance(context).insertVAID(new AidCredentials(signature, pkgName, encryptData, iv, secKey));
        }
    }

    /**
     * The whole lookup, including database access and id generation, runs under the idMaps
     * monitor, so concurrent calls are serialized. A cached list is returned as stored.
     */
    @Override
    public List<String> getAppId(String pkgName) {
        HashMap hashMap = idMaps;
        synchronized (hashMap) {
            if (hashMap.containsKey(pkgName)) {
                List<String> list = (List) hashMap.get(pkgName);
                if (list != null && list.size() == 2) {
                    Logger2.d("HighSystemTool", "getAppId:" + pkgName + ",A:" + list.get(0) + ",V:" + list.get(1));
                }
                return list;
            }
            List<String> arrayList = new ArrayList<>();
            String aaid = getAaid(pkgName);
            String vaid = getVaid(pkgName);
            // If either id is empty or null, an empty list is returned and nothing is cached, so
            // the next call tries again; getAaid may already have saved and uploaded its part by
            // then.
            if (!(TextUtils.isEmpty(aaid) || TextUtils.isEmpty(vaid))) {
                arrayList.add(aaid);
                arrayList.add(vaid);
                hashMap.put(pkgName, arrayList);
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
        // A missing setting reads as 1, so only an explicit 0 disables the OAID; the cache is left
        // untouched in that case.
        if (Settings.System.getInt(IdApplication.appContext.getContentResolver(), "allow_oaid_used", 1) == 0) {
            Logger2.d("HighSystemTool", "getOAID: allow_oaid_used is 0.");
            return null;
        }
        String oaid;
        // An empty result from getOaid (for example "" from decryptId) leaves the cache looking
        // empty, so the next call reloads.
        synchronized (oaidLock) {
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

    public void oaidCopyToDb(String oaid) {
        synchronized (oaidLock) {
            Logger2.d("HighSystemTool", "oaidCopyToDb: " + oaid);
            AidDatabase.getInstance(IdApplication.appContext).deleteOAID();
            // Clearing the cache after deleting the row makes the next getOAID read the value
            // saved here instead of a stale one.
            cachedOaid = null;
            saveOaid(IdApplication.appContext, oaid);
            // Runs only after the value has been saved to the database.
            SystemProperties.set("persist.sys.id.oaid", "");
        }
    }

    /**
     * Drops the cached pair and this package's AAID and VAID rows. VAID rows of other packages
     * with the same signature stay, so getVaid can still find them by signature later.
     */
    public void pkgRemoveDeleteData(String pkgName) {
        HashMap hashMap = idMaps;
        synchronized (hashMap) {
            if (hashMap.containsKey(pkgName)) {
                Logger2.d("HighSystemTool", "pkgRemoveDeleteData: idmaps remove pkg: " + pkgName);
                hashMap.remove(pkgName);
            }
            AidDatabase instance = AidDatabase.getInstance(IdApplication.appContext);
            if (instance.getVAID("", pkgName) != null) {
                instance.deleteVAID(pkgName);
            }
            if (instance.getAAID(pkgName) != null) {
                instance.deleteAAID(pkgName);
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
        // Called after the idMaps block ends, so this method never holds idMaps and oaidLock at
        // the same time.
        resetOAID();
    }

    /**
     * After this, getOAID finds no cache and no row and generates a new OAID.
     */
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
     * signId is only logged before it is replaced by the signature from getSignInfo. All VAIDs and
     * the cache are wiped even when that signature is null, in which case nothing is saved.
     */
    public void vaidCopyToDb(String pkgName, String signId, String vaid) {
        HashMap hashMap = idMaps;
        synchronized (hashMap) {
            Logger2.d("HighSystemTool", "vaidCopyToDb: signId: " + signId + ", vaid: " + vaid);
            // Clearing idMaps as well forces every package's AAID/VAID pair to be rebuilt from the
            // database on its next getAppId call.
            AidDatabase.getInstance(IdApplication.appContext).deleteAllVAID();
            hashMap.clear();
            signId = IdGenerator.getSignInfo(IdApplication.appContext, pkgName);
            if (signId != null) {
                saveVaid(IdApplication.appContext, vaid, signId, pkgName);
                // This package also gets a freshly generated AAID; unlike getVaid, this method
                // starts no upload.
                String generateAAID = IdGenerator.generateAAID(pkgName, IdGenerator.getUid(IdApplication.appContext, pkgName));
                saveAaid(IdApplication.appContext, generateAAID, pkgName);
            } else {
                Logger2.e("HighSystemTool", "Can not get sign info for ccos.");
            }
        }
    }
}

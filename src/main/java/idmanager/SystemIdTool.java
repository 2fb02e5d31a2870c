/*
 * Supplies per-package and device-wide identifiers from system properties and a preference store,
 * and generates and persists any that are missing. The AAID sits in preferences under a single
 * key, each VAID in a system property keyed by signing id, and the OAID in a system property gated
 * by a settings switch. Creating an AAID or VAID schedules a full upload through UploadIdManager
 * only when a UDID exists; creating an OAID always schedules one. Reading an existing VAID runs
 * the daily check in uploadOneIdIfDue instead.
 */
package idmanager;

import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.selsarix.os.idmanager.common.ISystemTool;
import com.selsarix.os.idmanager.service.IdApplication;

import util.IdGenerator;
import app.player.log.Logger2;
import util.IdPreferences;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import unnamed.MessageFormatter;

/**
 * Process-wide singleton. aaId and vaId are filled by getAppId and then act as caches. getAaid
 * returns aaId before any lookup; getVaid returns vaId only when it is the VAID of the package's
 * signing id.
 */
public class SystemIdTool implements ISystemTool {
  public String aaId;
  public String vaId;
  /**
   * The same list is cleared, refilled and returned on every getAppId call, so a list a caller
   * held earlier changes too.
   */
  public ArrayList appIds = new ArrayList<>();

  /**
   * The holder class defers building the singleton until the first getInstance call.
   */
  public static SystemIdTool getInstance() {
    return SystemToolHolder.instance;
  }

  public static final class SystemToolHolder {
    public static final SystemIdTool instance = new SystemIdTool();
  }

  public final String getAaid(String pkg) {
    String localAaid;

    int uid;
    String keyAaid;

    if (pkg == null) {
      return null;
    }

    // Once getAppId has stored aaId, this value is returned for every package. The preference key
    // is also shared, so the persisted AAID is the same for all packages.
    if (!TextUtils.isEmpty(aaId)) {
      return aaId;
    }

    keyAaid = "key_id_aaid";
    String aaid = IdPreferences.getString(IdApplication.appContext, keyAaid);

    if (TextUtils.isEmpty(aaid)) {
      Logger2.d("LowSystemTool", "getAAID: not exist, create... " + pkg);
      // Derived from the package name and its uid. It is stored before the upload is scheduled so
      // that DefaultUploadId can read it back from preferences.
      uid = IdGenerator.getUid(IdApplication.appContext, pkg);
      localAaid = IdGenerator.generateAAID(pkg, uid);
      IdPreferences.putString(IdApplication.appContext, keyAaid, localAaid);

      String udid = SystemProperties.get("persist.sys.id.udid");
      if (!TextUtils.isEmpty(udid)) {
        UploadIdManager.getInstance().startUploadAllAppId();
      }
    } else {
      localAaid = aaid;
    }
    return localAaid;
  }

  public final String getVaid(String pkg) {
    String vaid;

    if (pkg == null) {
      return null;
    }

    String signId = IdGenerator.getSignId(IdApplication.appContext, pkg);
    Logger2.d("LowSystemTool", "getVAID: " + pkg + " , " + signId);
    if (TextUtils.isEmpty(signId)) {
      Logger2.e("LowSystemTool", "Can not get sign info for " + pkg);
      return null;
    }

    // The cached vaId is used only if it still equals this signing id's property. A value cached
    // for another signer, or one whose property changed, falls through to a fresh read.
    if (!TextUtils.isEmpty(vaId)
        && vaId.equals(SystemProperties.get(MessageFormatter.buildKey("persist.sys.id.vaid_", signId)))) {
      return vaId;
    }

    String vaidKey = MessageFormatter.buildKey("persist.sys.id.vaid_", signId);
    vaid = SystemProperties.get(vaidKey);
    if (!TextUtils.isEmpty(vaid)) {
      Logger2.d("LowSystemTool", "getVAID: exist: " + pkg + ", " + vaid);

      // Only the existing-VAID path runs the daily check; the creation path below schedules an
      // upload straight away.
      uploadOneIdIfDue();

      return vaid;
    } else {
      Logger2.d("LowSystemTool", "getVAID: not exist, create... " + pkg);
      String signInfo = IdGenerator.getSignInfo(IdApplication.appContext, pkg);
      vaid = IdGenerator.generateVAID(signInfo);

      // Persisted before the upload is scheduled so that DefaultUploadId finds it under the same
      // key.
      SystemProperties.set(vaidKey, vaid);
      String udid = SystemProperties.get("persist.sys.id.udid");
      if (!TextUtils.isEmpty(udid)) {
        UploadIdManager.getInstance().startUploadAllAppId();
      }
    }
    return vaid;
  }

    /**
     * Uploads all app ids again when more than 1440 minutes passed since the last upload.
     */
    public static void uploadOneIdIfDue() {
        // The first call ever only records the current time and does not upload. The time is
        // stored as local-time text and compared in whole minutes, truncated. For example, a
        // stored 10:00:00 and a current time of 10:01:30 the next day give 1441, which is more
        // than 1440, so an upload runs; exactly 24 hours gives 1440 and does not.
        String oldDate = IdPreferences.getString(IdApplication.appContext, "key_upload_oneid_time");
        if (TextUtils.isEmpty(oldDate)) {
            Date now = new Date(System.currentTimeMillis());
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String nowDateStr = sdf.format(now);
            IdPreferences.putString(IdApplication.appContext, "key_upload_oneid_time", nowDateStr);
        } else {
            String udid = SystemProperties.get("persist.sys.id.udid");
            if (!TextUtils.isEmpty(oldDate)) {
                Date now = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss");
                String nowDateStr = sdf.format(now);
                Logger2.d("LowSystemTool", "timeInterval: StartDate: " + oldDate);
                Logger2.d("LowSystemTool", "timeInterval: EndDate: " + nowDateStr);
                Date oldTime = null;
                try {
                    oldTime = sdf.parse(oldDate);
                    long diff = (now.getTime() - oldTime.getTime()) / (60 * 1000);
                    if (diff > 1440) {
                        Logger2.d("LowSystemTool", "timeInterval: More than 1440 minutes.");
                        // The timestamp moves only when an upload is scheduled. Without a UDID it
                        // keeps its old value, so every later call checks again.
                        if (!TextUtils.isEmpty(udid)) {
                            Logger2.d("LowSystemTool", "uploadOneIdAgain: ");
                            UploadIdManager.getInstance().startUploadAllAppId();
                            Date uploadDate = new Date(System.currentTimeMillis());
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String sdfStr = sdf1.format(uploadDate);
                            IdPreferences.putString(IdApplication.appContext, "key_upload_oneid_time", sdfStr);
                        }
                    } else {
                        Logger2.d("LowSystemTool", "timeInterval: Less than 1440 minutes.");
                    }
                } catch (ParseException e) {
                    // A stored value that cannot be parsed is left unchanged, so every later call
                    // fails the same way.
                    e.printStackTrace();
                }

            }
        }
    }

  @Override
  public List<String> getAppId(String pkg) {
    if (appIds == null) {
      appIds = new ArrayList<>();
    }
    // getAaid runs before getVaid, and both results are kept as caches for later calls. Either one
    // may be null and is still added.
    appIds.clear();
    aaId = getAaid(pkg);
    vaId = getVaid(pkg);
    appIds.add(aaId);
    appIds.add(vaId);
    Logger2.d("LowSystemTool", "getAppId: pkgName:" + pkg + ", aaid:" + aaId + ", vaid:" + vaId);
    return appIds;
  }

  @Override
  public String getCUDID() {
    return SystemProperties.get("persist.sys.id.cudid");
  }

  @Override
  public String getUDID() {
    return SystemProperties.get("persist.sys.id.udid");
  }

  @Override
  public String getServiceTag() {
    return SystemProperties.get("persist.sys.id.stag");
  }

    @Override
    public String getOAID() {
        int allow_oaid_used = Settings.System.getInt(IdApplication.appContext.getContentResolver(), "allow_oaid_used", 1);
        if (allow_oaid_used == 0) {
            Logger2.d("LowSystemTool", "getOAID: allow_oaid_used is 0.");
            return null;
        } else {
            String oaid = SystemProperties.get("persist.sys.id.oaid");
            if (TextUtils.isEmpty(oaid)) {
                // A generated OAID is persisted and an upload scheduled without checking for a
                // UDID.
                oaid = IdGenerator.generateOAID();
                SystemProperties.set("persist.sys.id.oaid", oaid);
                UploadIdManager.getInstance().startUploadAllAppId();
            }
            return oaid;
        }
    }

    @Override
    public void resetOAID() {
        // With the property empty, the next getOAID generates and stores a new OAID.
        SystemProperties.set("persist.sys.id.oaid", "");
    }
}

/*
 * Builds the pieces of an identifier report when the one-id reporter is not used. The first piece
 * is a one-entry app list for this service's own package, and the second is a report header of
 * device identifiers. getAllAppIds_V2 returns null unless the UDID system property is set and at
 * least one of the AAID (read from preferences) or the VAID (a system property keyed by signing
 * id) exists. getOneIdInfo_V2 fills the masked MAC, device id and active id once from
 * UploadIdManager's static fields. It then rereads the sid, cudid, udid and oaid properties on
 * every call.
 */
package idmanager;

import android.os.SystemProperties;
import android.provider.Settings;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsarix.os.idmanager.common.IUploadId;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.data.AppInfo;
import com.selsarix.os.idmanager.service.data.OneIdReportInfo;

import crypto.keys.RsaEncryptor;

import util.IdGenerator;
import app.player.log.Logger2;
import util.IdPreferences;

import java.util.ArrayList;
import java.util.List;

import unnamed.MessageFormatter;

public class DefaultUploadId implements IUploadId {

  /**
   * Created on the first getOneIdInfo_V2 call. UploadIdManager makes a new DefaultUploadId for
   * every upload, so this cache lives for one upload.
   */
  public OneIdReportInfo reportInfo;

  @Override
  public List<AppInfo> getAllAppIds_V2() {
    String udid = SystemProperties.get("persist.sys.id.udid");
    if (TextUtils.isEmpty(udid)) {
      Logger2.d("LowUploadId", "getAllAppIds: udid is null,return");
      return null;
    }
    String pkg = IdApplication.appContext.getPackageName();
    String signId = IdGenerator.getSignId(IdApplication.appContext, pkg);
    Logger2.d("LowUploadId", "getAllAppIds: " + pkg + " , " + signId);

    String aaid = IdPreferences.getString(IdApplication.appContext, "key_id_aaid");
    String vaidKey = MessageFormatter.buildKey("persist.sys.id.vaid_", signId);
    String vaid = SystemProperties.get(vaidKey);

    // The entry is skipped only when both ids are empty; if just one exists, the other goes into
    // the report empty.
    if (TextUtils.isEmpty(aaid) && TextUtils.isEmpty(vaid)) {
      Logger2.d("LowUploadId", "getAllAppIds: aaid vaid both ids are null，return");
      return null;
    }

    ArrayList<AppInfo> appInfos = new ArrayList<>();

    AppInfo appInfo = new AppInfo();
    appInfo.appId = pkg;
    appInfo.appSign = signId;
    appInfo.aaId = aaid;
    appInfo.vaId = vaid;
    appInfos.add(appInfo);

    Logger2.d("LowUploadId", "getAllAppIds: " + JSON.toJSONString(appInfos));
    return appInfos;
  }

  @Override
  public OneIdReportInfo getOneIdInfo_V2() {
    if (reportInfo == null) {
      reportInfo = new OneIdReportInfo();
      String maskId = null;
      try {
                // Encrypts the MAC with the inline string constant; if encryption throws, maskId
                // stays null and the report is still built.
                maskId = RsaEncryptor.encrypt(UploadIdManager.mac, "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8G80w45DGBjBTJh+pwO+JcBCqgOy9F0UjtIqZcjU0cWPJBbZdnUd/GsJe9Ih48lU43A++Qet0MJtVFN5G5Ds8FMjfS2WGX2Wl1ZivJ3FeL8rkSr6yWHEaFbi0GgK1k/WffHLdzpH2/1lE1WvJ22P9vMzyBhSuDqIpiVjtG5CsMwIDAQAB");
      } catch (Exception e) {
        e.printStackTrace();
      }
      reportInfo.maskId = maskId;
      reportInfo.emmcId = UploadIdManager.deviceId;
      reportInfo.oldSid = UploadIdManager.activeId;
    }

    String sid = SystemProperties.get("persist.sys.id.sid");
    String cudId = SystemProperties.get("persist.sys.id.cudid");
    String udId = SystemProperties.get("persist.sys.id.udid");
    reportInfo.serviceId = sid;
    reportInfo.cudId = cudId;
    reportInfo.udId = udId;

    String oaid = null;
    // The setting defaults to 1 when absent, so the OAID is reported unless it is explicitly set
    // to 0. Disabled or empty both end as an empty string, never null.
    int allow_oaid_used = Settings.System.getInt(IdApplication.appContext.getContentResolver(), "allow_oaid_used", 1);
    if (allow_oaid_used != 0) {
        oaid = SystemProperties.get("persist.sys.id.oaid");
    }
    if (TextUtils.isEmpty(oaid)) {
      Logger2.d("LowUploadId", "getAllAppIds: User disables the oaid switch");
      oaid = "";
    }
    reportInfo.oaId = oaid;

    // Cleared here because UploadIdManager.uploadAllAppId fills both just before serialising.
    reportInfo.devInfo = null;
    reportInfo.appInfos = null;

    return reportInfo;
  }
}

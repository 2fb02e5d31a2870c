/*
 * Builds the data that is uploaded. getAllAppIds_V2 pairs each stored AAID with the VAID of the
 * same package and adds the app's sign id. getOneIdInfo_V2 keeps one OneIdReportInfo in
 * reportInfo: the first call fills its device fields, taken from UploadIdManager statics and an
 * RSA-encrypted MAC. Each later call refreshes the id fields from preferences and AppIdManager,
 * and the same object is returned every time.
 */
package idmanager;

import android.text.TextUtils;

import com.selsarix.os.idmanager.common.IUploadId;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.data.AppInfo;
import com.selsarix.os.idmanager.service.data.OneIdReportInfo;

import crypto.keys.RsaEncryptor;
import idstore.AidDatabase;
import util.IdGenerator;
import app.player.log.Logger2;
import util.IdPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OneIdReporter implements IUploadId {
    public OneIdReportInfo reportInfo;

    @Override
    public List<AppInfo> getAllAppIds_V2() {
        // An empty UDID makes this return null rather than an empty list.
        if (TextUtils.isEmpty(AppIdManager.getInstance().getUDID())) {
            Logger2.d("HighUploadId", "getAllAppIds: udid is null,return");
            return null;
        }
        List<AppInfo> arrayList = new ArrayList<>();
        Map<String, String> allAppAaid = AidDatabase.getInstance(IdApplication.appContext).getAllAppAaid();
        Map<String, String> allAppVaid = AidDatabase.getInstance(IdApplication.appContext).getAllAppVaid();
        if (allAppAaid != null && allAppAaid.size() > 0) {
            for (Map.Entry<String, String> entry : allAppAaid.entrySet()) {
                AppInfo appInfo = new AppInfo();
                appInfo.appSign = IdGenerator.getSignId(IdApplication.appContext, entry.getKey());
                appInfo.appId = entry.getKey();
                appInfo.aaId = entry.getValue();
                // Only packages that have both an AAID and a non-empty VAID are reported; with no
                // VAID map at all, every app is skipped.
                String vaid = allAppVaid != null ? allAppVaid.get(entry.getKey()) : "";
                if (!TextUtils.isEmpty(vaid)) {
                    appInfo.vaId = vaid;
                    arrayList.add(appInfo);
                }
            }
        }
        return arrayList;
    }

    @Override
    public OneIdReportInfo getOneIdInfo_V2() {
        // The first call fixes maskId, emmcId and oldSid from UploadIdManager's static values at
        // that moment; later changes to those statics are not picked up.
        if (this.reportInfo == null) {
            OneIdReportInfo info = this.reportInfo = new OneIdReportInfo();
            String mac = UploadIdManager.mac;
            String maskId;
            try {
                maskId = RsaEncryptor.encrypt(mac,
                        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8G80w45DGBjBTJh+pwO+JcBCqgOy9F0UjtIqZcjU0cWPJBbZdnUd/GsJe9Ih48lU43A++Qet0MJtVFN5G5Ds8FMjfS2WGX2Wl1ZivJ3FeL8rkSr6yWHEaFbi0GgK1k/WffHLdzpH2/1lE1WvJ22P9vMzyBhSuDqIpiVjtG5CsMwIDAQAB");
            } catch (Exception e) {
                e.printStackTrace();
                // If encryption fails, maskId stays null and the other fields are still filled.
                maskId = null;
            }
            info.maskId = maskId;
            OneIdReportInfo created = this.reportInfo;
            created.emmcId = UploadIdManager.deviceId;
            created.oldSid = UploadIdManager.activeId;
        }
        // Refreshed on every call; getOAID may return null when the OAID setting is 0, and may
        // create and store a new OAID.
        this.reportInfo.serviceId = IdPreferences.getString(IdApplication.appContext, "key_sid");
        this.reportInfo.cudId = AppIdManager.getInstance().getCUDID();
        this.reportInfo.udId = AppIdManager.getInstance().getUDID();
        this.reportInfo.oaId = AppIdManager.getInstance().getOAID();
        OneIdReportInfo result = this.reportInfo;
        // Cleared on each call, so the returned object carries only device-level ids.
        result.devInfo = null;
        result.appInfos = null;
        return result;
    }
}

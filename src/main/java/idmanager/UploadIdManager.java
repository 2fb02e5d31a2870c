/*
 * Reads device descriptors once, in the singleton's constructor, into static fields, and runs
 * report uploads one at a time on its own HandlerThread. startUploadAllAppId posts message 258.
 * The handler then runs uploadAllAppId, which waits for HostRemoteImpl to be ready, picks
 * OneIdReporter or DefaultUploadId according to IdManager.oneIdSupported, and merges the app list,
 * the report header and a DevInfo into JSON. The body is HMAC-signed and posted to the report
 * path. UploadCallback sends failures back as message 259 and notifies listeners registered
 * through addOneIdListener.
 */
package idmanager;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsarix.os.idmanager.client.IUploadOneId;
import com.selsarix.os.idmanager.common.IUploadId;
import com.selsarix.os.idmanager.common.IdManager;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.data.DevInfo;
import com.selsarix.os.idmanager.service.data.OneIdReportInfo;

import hmac.HmacSigner;

import util.IdGenerator;
import app.player.log.Logger2;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import veldatia.sal.Sal;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.system.ISystem;

import udid.UdidHttpMethod;

import net.jalvovia.HostRemoteImpl;

public final class UploadIdManager {

  public IUploadId uploadImpl;
  /**
   * Written once by the constructor and read by DefaultUploadId and uploadAllAppId. A field whose
   * lookup throws stays null.
   */
  public static String model;
  public static String chip;
  public static String screenSize;
  public static String sysVer;
  public static String panelVer;
  public static String activeId;
  public static String mac;
  public static String deviceId;
  public static String tcVer;
  public static String devType;
  public static int sysStatus;
  public static boolean isCcos;
  public DevInfo devInfo;
  /**
   * Starts at 1 and is read and reset by UploadCallback. readyRetryCount counts the waits for host
   * readiness.
   */
  public int retryCount = 1;
  public int readyRetryCount = 0;
  public final HashMap<String, IUploadOneId> oneIdListeners = new HashMap<>();

  public UploadIdManager() {
      IDeviceInfo deviceInfo =
              Sal.getModule(IdApplication.appContext, Sal.DEVICE_INFO);

      try {
          mac = deviceInfo.getMac();
      } catch (Exception e) {
          e.printStackTrace();
      }
      // Falls back to IdGenerator when the device module returns an empty MAC or throws.
      if (TextUtils.isEmpty(mac)) {
          mac = IdGenerator.getMacAddress();
      }

      try {
          deviceId = deviceInfo.getDeviceID();
      } catch (Exception e) {
          e.printStackTrace();
      }

      try {
          model = deviceInfo.getModel();
      } catch (Exception e) {
          e.printStackTrace();
      }

      try {
          chip = deviceInfo.getChip();
      } catch (Exception e) {
          e.printStackTrace();
      }

      try {
          IScreen screen = Sal.getModule(IdApplication.appContext, Sal.SCREEN);
          screenSize = screen.getPanelSize();
      } catch (Exception e) {
          e.printStackTrace();
      }

      try {
          devType = String.valueOf(deviceInfo.getDeviceType()).toLowerCase();

      } catch (Exception e) {
          e.printStackTrace();
      }

      ISystem locSys = Sal.getModule(IdApplication.appContext, Sal.SYSTEM);
      try {
          activeId = locSys.getActiveId();
      } catch (Exception e) {
          e.printStackTrace();
      }

      try {
          PackageManager pm = IdApplication.appContext.getPackageManager();
          PackageInfo packageInfo = pm.getPackageInfo("com.selsarix.os.ccosservice", 0);
          panelVer = String.valueOf(packageInfo.versionCode);
      } catch (PackageManager.NameNotFoundException e) {
          // Set to "-1" when that package is not installed.
          panelVer = "-1";
          Logger2.e("uploadId", "UploadId: mQuickPanelVersion: " + e.getMessage());
      }

      ISystemInfo sysInfo = Sal.getModule(IdApplication.appContext, Sal.SYSTEM_INFO);
      try {
          isCcos = sysInfo.isCCOS();
          tcVer = String.valueOf(sysInfo.getVersionCode());
      } catch (Exception e) {
          e.printStackTrace();
      }

      sysVer = SystemProperties.get("ro.build.skyversion");

      String RoBuildType = SystemProperties.get("ro.build.type");
      if (TextUtils.equals(RoBuildType, "user")) {
          // sysStatus is 1 for "user" builds and 2 for any other build type.
          sysStatus = 1;
      } else {
          sysStatus = 2;
      }

      // The thread must be started before getLooper; all handler messages, and therefore
      // uploadAllAppId, run in order on this thread.
      HandlerThread workThread = new HandlerThread("upload_id");
      workThread.start();
      handler = new UploadHandler(workThread.getLooper());
  }

  public static UploadIdManager getInstance() {
    return ManagerHolder.instance;
  }

  public static final class ManagerHolder {
    public static final UploadIdManager instance = new UploadIdManager();
  }

  public UdidHttpMethod reporter;
  public final UploadHandler handler;

  public class UploadHandler extends Handler {

    public UploadHandler(Looper looper) {
      super(looper);
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 258:
          // No break: a fresh start through 258 resets the readiness counter and falls through to
          // the same upload, while retries through 259 and 260 keep their counters.
          readyRetryCount = 0;
        case 259:
        case 260:
          uploadAllAppId();
          break;
      }
    }
  }

  /**
   * 注册IUploadOneId监听
   */
  public void addOneIdListener(String packageName, IUploadOneId listener) {
    synchronized (oneIdListeners) {
      oneIdListeners.put(packageName, listener);
    }
  }

  public void quitUploadAllAppId() {
    if (handler != null) {
      // Drops every pending 258, 259 and 260 message; an upload already in flight is not stopped.
      handler.removeCallbacksAndMessages(null);
    }
  }

  public void startUploadAllAppId() {
    // Debounces repeated requests. If a 258 is still pending, it and any queued retries are
    // replaced, so three calls within 3 s give one upload 3 s after the last call.
    if (handler.hasMessages(258)) {
      handler.removeCallbacksAndMessages(null);
    }
    handler.sendEmptyMessageDelayed(258, 3 * 1000);
  }

  private void uploadAllAppId() {
      boolean isReady = HostRemoteImpl.getInstance().isReady();
      Logger2.d("uploadId", "uploadAllAppId: baseUrl isReady: " + isReady);
      if (!isReady) {
          // Rechecks at most 10 times, 2 s apart (about 20 s), then gives up until the next start
          // request.
          if (readyRetryCount < 10) {
              readyRetryCount += 1;
              handler.sendEmptyMessageDelayed(260, 2 * 1000);
          }
          return;
      }

      readyRetryCount = 0;

      if (IdManager.oneIdSupported) {
          // A new reporter is built for each upload, so DefaultUploadId's cached header is rebuilt
          // every time.
          uploadImpl = new OneIdReporter();
      } else {
          uploadImpl = new DefaultUploadId();
      }

      List appInfos = uploadImpl.getAllAppIds_V2();
      // A null or empty app list sends nothing and schedules no retry.
      if (appInfos == null) {
          return;
      }
      if (appInfos.size() == 0) {
          Logger2.d("uploadId", "uploadAllAppId: size is 0, return ");
          return;
      }
      Logger2.d("uploadId", "uploadAllAppId: size: >>> " + appInfos.size());

      OneIdReportInfo reportInfo = uploadImpl.getOneIdInfo_V2();
      String body = null;
      if (reportInfo != null) {
          // One DevInfo object is reused and overwritten on each upload.
          if (devInfo == null) {
              devInfo = new DevInfo();
          }
          devInfo.model = model;
          devInfo.chip = chip;
          devInfo.screenSize = screenSize;
          devInfo.panelVer = panelVer;
          devInfo.sysVer = sysVer;
          devInfo.tcVer = tcVer;
          devInfo.sysStatus = sysStatus;
          devInfo.devType = devType;
          devInfo.sourceType = isCcos ? "1" : "2";
          devInfo.oneIdVer = "9.1.23";
          reportInfo.devInfo = devInfo;
          reportInfo.appInfos = appInfos;

          try {
              body = JSON.toJSONString(reportInfo);
              Logger2.i("uploadId", "uploadAllAppId: " + body);
          } catch (Exception e) {
              e.printStackTrace();
          }
      }

      // body is still null if reportInfo was null or serialisation threw.
      if (body == null) {
          return;
      }

      // The signature covers this exact body string, so the request body must be built from the
      // same string.
      String sign = HmacSigner.hmacAuthBodyGenerate(body);
      reporter = new UdidHttpMethod("/oir/oneId/v2/report", sign);
      RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
      // The callback gets the same appInfos list so it can match listeners by app id.
      reporter.uploadDevInfo(requestBody, new UploadCallback(this, appInfos));
  }
}

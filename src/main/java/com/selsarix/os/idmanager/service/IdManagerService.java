/*
 * Runs the long-lived service that obtains and keeps the device udid, sid, cudid and service tag.
 * onCreate starts a check_id HandlerThread and registers four receivers, then queues repair-module
 * setup at once and initData five seconds later. initData either does nothing, re-checks, migrates
 * values left in persist.sys.id.* properties into preferences, or runs a full check through
 * IdCheckManager. A successful check returns through checkFinishListener, is saved on the handler
 * thread and triggers an upload of all app IDs. While no udid is stored, connectivity changes
 * schedule a delayed re-check.
 */
package com.selsarix.os.idmanager.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemProperties;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsarix.os.idmanager.common.IdCheckManager;
import com.selsarix.os.idmanager.compatibe.OutputIdReceiver;
import com.selsarix.os.idmanager.service.data.UdidInfo;
import com.selsarix.os.idmanager.service.receiver.PkgRemovedReceiver;
import com.selsarix.os.idmanager.service.receiver.SwitchSourceReceiver;

import util.IdGenerator;
import app.player.log.Logger2;
import util.IdPreferences;

import veldatia.sal.Sal;
import veldatia.sal.system.ISystem;

import idmanager.AppIdManager;
import idmanager.UploadIdManager;

import repair.RepairManager;

import net.jalvovia.HostRemoteImpl;

public class IdManagerService extends Service {
    private static final String TAG = "IdManagerService";
    public HandlerThread handlerThread;
    public ServiceHandler handler;
    /**
     * Set in onCreate and cleared in onDestroy; startIdService reads it to skip starting a service
     * that is already up in this process.
     */
    public static boolean sRunning = false;
    public PkgRemovedReceiver pkgRemovedReceiver;
    public SwitchSourceReceiver switchSourceReceiver;
    public OutputIdReceiver outputIdReceiver;
    /**
     * Working copies of the preference values, written by the handler thread, the connectivity
     * receiver and repairCopyBug.
     */
    public String udid = null;
    public String sid = null;
    public String cudid = null;

    /**
     * Starts the service unless it is already running or the persist.sys.guide.legal property,
     * read through the Sal system module, equals unauthorized. Any other value, including empty,
     * lets it start, and startService failures are logged rather than thrown.
     */
    public static void startIdService(Context context) {
        if (sRunning) {
            return;
        }
        String TAG_GUIDE_LEGAL = "persist.sys.guide.legal";
        ISystem system = (ISystem) Sal.getModule(IdApplication.appContext, Sal.SYSTEM);
        String agreeLegal = system.getProperty(TAG_GUIDE_LEGAL, "");
        if ("unauthorized".equals(agreeLegal)) {
            Logger2.d(TAG, "agreeLegal: " + agreeLegal + ", return...");
            return;
        }
        Intent intent = new Intent(context, IdManagerService.class);
        try {
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.e(TAG, "startIdService e=" + e.getMessage());
        }
    }

    /**
     * Copies the three IDs into preferences, clears any saved error message, blanks the udid,
     * cudid and sid properties, then runs repairCopyBug with sid in its first slot. Only the udid
     * field is set here; sid and cudid change only if repairCopyBug swaps them.
     */
    public final void saveIds(String udid, String sid, String cudid) {
        this.udid = udid;
        IdPreferences.putString(IdApplication.appContext, "key_udid", udid);
        IdPreferences.putString(IdApplication.appContext, "key_sid", sid);
        IdPreferences.putString(IdApplication.appContext, "key_cudid", cudid);
        IdPreferences.putString(IdApplication.appContext, "key_udid_msg", "");
        SystemProperties.set("persist.sys.id.udid", "");
        SystemProperties.set("persist.sys.id.cudid", "");
        SystemProperties.set("persist.sys.id.sid", "");
        repairCopyBug(sid, cudid);
    }

    /**
     * A non-empty stored tag makes initData return at once on every later start.
     */
    public final void saveServiceTag(String serviceTag) {
        IdPreferences.putString(IdApplication.appContext, "key_service_tag", serviceTag);
        SystemProperties.set("persist.sys.id.stag", "");
    }

    /**
     * Picks the start-up action from what is already stored. A stored tag means nothing to do. A
     * stored udid without a tag clears the properties and re-checks with isCheck false. If nothing
     * is stored but the legacy udid, cudid and sid properties are all set, they are migrated and
     * then the legacy tag is saved or a re-check runs. Otherwise a full check runs with isCheck
     * true.
     */
    public final void initData() {
        Logger2.d(TAG, "initData: ");
        String stag = IdPreferences.getString(IdApplication.appContext, "key_service_tag");
        if (!TextUtils.isEmpty(stag)) {
            //服务标识已经有了，不再处理。
            Logger2.d(TAG, "initData: service tag exists.return.");
            return;
        }
        udid = IdPreferences.getString(IdApplication.appContext, "key_udid");
        if (!TextUtils.isEmpty(udid)) {
            //sp中已有udid，但没有服务标识，清空系统属性后重新校验。
            Logger2.d(TAG, "initData: udid exists, service tag not exists, recheck！");
            clearSystemProperties();
            checkUdid2(false);
        } else {
            String lowUdid = SystemProperties.get("persist.sys.id.udid");
            String lowCudid = SystemProperties.get("persist.sys.id.cudid");
            String lowSid = SystemProperties.get("persist.sys.id.sid");
            String lowServiceTag = SystemProperties.get("persist.sys.id.stag");
            if (!TextUtils.isEmpty(lowUdid) && !TextUtils.isEmpty(lowCudid) && !TextUtils.isEmpty(lowSid)) {
                //系统属性中已有udid、cudid、sid，说明旧版本已校验过，把数据迁移到sp和数据库。
                saveIds(lowUdid, lowSid, lowCudid);
                // Runs after saveIds, which blanks only the udid, cudid and sid properties, so the
                // vaid and oaid properties are still there to copy.
                migrateLegacyIds();

                if (!TextUtils.isEmpty(lowServiceTag)) {
                    //旧版本的服务标识也已存在，保存后结束。
                    Logger2.d(TAG, "initData: lowVersion has been checked, copy data to sp and db.return.");
                    saveServiceTag(lowServiceTag);
                } else {
                    Logger2.d(TAG, "initData: lowVersion checked, udid exists, service tag not exists, recheck！");
                    checkUdid2(false);
                }
            } else {
                Logger2.d(TAG, "initData: start check!");
                checkUdid2(true);
            }
        }
    }

    /**
     * Writes both values and sets both fields only when the second argument is shorter than the
     * first. For example, ("abcdef", "ab") stores key_sid = "ab" and key_cudid = "abcdef", while
     * ("ab", "abcdef") changes nothing. A null or empty argument also changes nothing.
     */
    public final void repairCopyBug(String cudid, String sid) {
        if (TextUtils.isEmpty(sid) || TextUtils.isEmpty(cudid)) {
            //有一个为空时不处理
            return;
        }
        //调用方传入的是(sid, cudid)。正常情况下sid比cudid短，sid比cudid长说明两者存反了，交换后重新保存。
        if (sid.length() < cudid.length()) {
            IdPreferences.putString(IdApplication.appContext, "key_sid", sid);
            IdPreferences.putString(IdApplication.appContext, "key_cudid", cudid);
            this.cudid = cudid;
            this.sid = sid;
            Logger2.d(TAG, "repairCopyBug: sid: " + this.sid + ",cudid: " + this.cudid);
        }
    }

    /**
     * Loads cudid and sid from preferences and lets repairCopyBug correct the fields. It then
     * starts checkUdid with the corrected fields; the result arrives through checkFinishListener.
     */
    public final void checkUdid2(boolean isCheck) {
        cudid = IdPreferences.getString(IdApplication.appContext, "key_cudid");
        sid = IdPreferences.getString(IdApplication.appContext, "key_sid");
        repairCopyBug(sid, cudid);
        IdCheckManager.getInstance().checkUdid(checkFinishListener, cudid, sid, isCheck);
    }

    /**
     * Blanks every ID property this class reads, including the vaid entry for this app's own sign
     * ID.
     */
    public static void clearSystemProperties() {
        String packageName = IdApplication.appContext.getPackageName();
        String signId = IdGenerator.getSignId(IdApplication.appContext, packageName);
        SystemProperties.set("persist.sys.id.udid", "");
        SystemProperties.set("persist.sys.id.cudid", "");
        SystemProperties.set("persist.sys.id.sid", "");
        SystemProperties.set("persist.sys.id.stag", "");
        SystemProperties.set("persist.sys.id.vaid_" + signId, "");
        SystemProperties.set("persist.sys.id.oaid", "");
    }

    /**
     * Copies this app's legacy vaid and the legacy oaid into the database through AppIdManager,
     * skipping empty values.
     */
    public static void migrateLegacyIds() {
        String packageName = IdApplication.appContext.getPackageName();
        String signId = IdGenerator.getSignId(IdApplication.appContext, packageName);
        String vaid = SystemProperties.get("persist.sys.id.vaid_" + signId);
        String oaid = SystemProperties.get("persist.sys.id.oaid");

        if (!TextUtils.isEmpty(vaid)) {
            AppIdManager.getInstance().vaidCopyToDb(packageName, signId, vaid);
            //vaid迁移到数据库后，清空系统属性。oaid不清空。
            SystemProperties.set("persist.sys.id.vaid_" + signId, "");
        }
        if (!TextUtils.isEmpty(oaid)) {
            AppIdManager.getInstance().oaidCopyToDb(oaid);
        }
    }

    public IdManagerService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Points the shared static context at the application context before any receiver or
        // queued message can use it.
        IdApplication.appContext = getApplicationContext();
        Logger2.d(TAG, "onCreate: " + IdApplication.appContext);
        sRunning = true;
        HostRemoteImpl.getInstance().init(IdApplication.appContext);
        // Every handler message, including initData and saving check results, runs in order on
        // this single background thread.
        handlerThread = new HandlerThread("check_id");
        handlerThread.start();
        handler = new ServiceHandler(handlerThread.getLooper());
        //处理卸载的receiver
        pkgRemovedReceiver = new PkgRemovedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(pkgRemovedReceiver, filter);
        //处理SWITCH_SOURCE_OVER广播的receiver
        switchSourceReceiver = new SwitchSourceReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("com.selsarix.action.SWITCH_SOURCE_OVER");
        registerReceiver(switchSourceReceiver, filter2);
        //处理OutputIdReceiver
        outputIdReceiver = new OutputIdReceiver();
        IntentFilter filter3 = new IntentFilter();
        filter3.addAction("com.selsarix.broadcast.oneid.output2");
        registerReceiver(outputIdReceiver, filter3);
        //处理网络状态改变receiver
        IntentFilter filter4 = new IntentFilter();
        filter4.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(netReceiver, filter4);

        //立即初始化修复模块，5秒后初始化数据
        handler.sendEmptyMessage(MSG_CHECK_APP_AID);
        // Both messages go to the same thread, so the repair-module init queued just above is
        // always handled before initData.
        handler.sendEmptyMessageDelayed(MSG_INIT_DATA, 5 * 1000);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared first, so startIdService can start the service again once it is gone.
        sRunning = false;
        unregisterReceiver(pkgRemovedReceiver);
        unregisterReceiver(switchSourceReceiver);
        unregisterReceiver(outputIdReceiver);
        unregisterReceiver(netReceiver);
        if (handler != null) {
            //清空回调和队列里的信息。
            handler.removeCallbacksAndMessages(null);
            if (handlerThread != null && handlerThread.isAlive()) {
                handlerThread.quitSafely();
            }
        }
    }

    /**
     * Message codes for ServiceHandler; they only need to be distinct.
     */
    private final static int MSG_INIT_DATA = 261;
    private final static int MSG_CHECK_APP_AID = 262;
    private final static int MSG_SAVE_ID = 257;
    private final static int MSG_NET_CHECK = 256;

    /**
     * Set true when a delayed MSG_NET_CHECK is queued; only onCheckFailed sets it back to false,
     * so further connectivity broadcasts queue nothing until a check fails.
     */
    public boolean netCheckPending = false;

    /**
     * Runs on each connectivity change. When a network is available and no udid is stored, it
     * queues a MSG_NET_CHECK a minute later. For example, three broadcasts within ten seconds with
     * no udid queue a single check, due 60 s after the first.
     */
    public final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            //网络可用且还没有udid时，延时发消息校验。
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
            if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
                //有网
                udid = IdPreferences.getString(IdApplication.appContext, "key_udid");
                Logger2.d(TAG, "netReceiver: (mUdid==null):" + TextUtils.isEmpty(udid));
                if (!TextUtils.isEmpty(udid)) {
                    return;
                }
                if (!netCheckPending) {
                    netCheckPending = true; // 已经有消息在队列中，避免重复发送
                    if (handler != null) {
                        Logger2.d(TAG, "netCheck: ");
                        Message msg = handler.obtainMessage();
                        msg.what = MSG_NET_CHECK;
                        handler.sendMessageDelayed(msg, 60 * 1000);
                    }
                }
            }
        }
    };
    /**
     * Receives the outcome of checkUdid from both checkUdid2 and the network check.
     */
    public final IdCheckManager.OnCheckFinishLis checkFinishListener = new IdCheckManager.OnCheckFinishLis() {

        @Override
        public void onCheckSuccess(UdidInfo udidInfo) {
            // 检测成功，交给handler保存数据
            Message msg = handler.obtainMessage();
            // Saving is handed to the handler, so the preference writes and field updates run on
            // the check_id thread in order with other messages.
            msg.what = MSG_SAVE_ID;
            msg.obj = udidInfo;
            handler.sendMessage(msg);
        }

        @Override
        public void onCheckFailed(String err) {
            // Resetting the flag lets the next connectivity change schedule a new network check.
            netCheckPending = false;
            // 检测失败保存错误信息
            IdPreferences.putString(IdApplication.appContext, "key_udid_msg", err);
        }
    };

    /**
     * Dispatches the four message codes on the check_id thread and ignores any other code.
     */
    public class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_INIT_DATA) {
                initData();
            } else if (msg.what == MSG_CHECK_APP_AID) {
                RepairManager.getInstance().init(IdApplication.appContext);
            } else if (msg.what == MSG_SAVE_ID) {
                Object object = msg.obj;
                // A message whose obj is not a UdidInfo is dropped without saving.
                if (object instanceof UdidInfo) {
                    UdidInfo udidInfo = (UdidInfo) object;
                    try {
                        Logger2.d(TAG, "saveId: checkUdid callback: " + JSON.toJSONString(udidInfo));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    udid = udidInfo.udid;
                    cudid = udidInfo.cudid;
                    sid = udidInfo.sid;
                    // 保存校验结果
                    IdPreferences.putString(IdApplication.appContext, "key_udid", udid);
                    IdPreferences.putString(IdApplication.appContext, "key_sid", udidInfo.sid);
                    IdPreferences.putString(IdApplication.appContext, "key_cudid", udidInfo.cudid);
                    IdPreferences.putString(IdApplication.appContext, "key_service_tag", udidInfo.serviceTag);
                    IdPreferences.putString(IdApplication.appContext, "key_udid_msg", "");
                    Logger2.d(TAG, "saveId: start upload all id.");
                    UploadIdManager.getInstance().startUploadAllAppId();
                }
            } else if (msg.what == MSG_NET_CHECK) {
                udid = IdPreferences.getString(IdApplication.appContext, "key_udid");
                if (TextUtils.isEmpty(udid)) {
                    Logger2.d(TAG, "netcheck udid isEmpty,check");
                    // These locals shadow the fields, so unlike checkUdid2 this path does not
                    // update the sid and cudid fields or run repairCopyBug.
                    String cudid = IdPreferences.getString(IdApplication.appContext, "key_cudid");
                    String sid = IdPreferences.getString(IdApplication.appContext, "key_sid");
                    IdCheckManager.getInstance().checkUdid(checkFinishListener, cudid, sid, true);
                } else {
                    Logger2.d(TAG, "netcheck udid isNotEmpty,return");
                }
            }
        }
    }
}

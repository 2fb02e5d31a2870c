/*
 * Runs a push client's lifecycle on one background HandlerThread. The constructor starts the
 * thread, records package info and queues a database reload. init() queues the delayed setup that
 * wires listeners into PushManager. PushCallbackListener receives push core callbacks and mostly
 * posts typed messages to MsgHandler, so env requests, client id handling, registration results,
 * errors and cached message delivery run on the handler thread. Shared fields such as clientId,
 * clientIdReady, envSendCount and tmpClientIdCount drive an env request loop that repeats until a
 * non-temporary client id arrives or the send count passes 120, and registerApp only proceeds once
 * clientIdReady is set.
 */
package app.collect;

import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.selsarix.ccpush.core.listener.IPushCallbackListener;
import com.selsarix.ccpush.core.listener.IPushConnectListener;
import com.selsarix.ccpush.core.listener.IPushHbEventListener;
import com.selsarix.ccpush.core.helper.json.JsonInterface;
import com.selsarix.ccpush.core.helper.logger.LoggerInterface;
import com.selsarix.ccpush.core.helper.storage.StorageInterface;
import com.selsarix.ccpush.heartbeat.HBStatusEvent;
import app.netconfig.CauseHolder;
import app.netconfig.ConnectConfig;
import com.selsarix.ccpush.core.protocol.pmtp.Enum.MsgType;
import com.selsarix.ccpush.data.downlink.CmdErrorData;
import com.selsarix.ccpush.data.downlink.EnvAData;
import com.selsarix.ccpush.data.downlink.EnvConfigData;
import com.selsarix.ccpush.data.downlink.PushMsgData;
import com.selsarix.ccpush.data.downlink.PushMsgV2Data;
import com.selsarix.ccpush.data.downlink.RegIdAData;
import com.selsarix.ccpush.data.local.AppInfo;
import com.selsarix.ccpush.data.uplink.DeviceRootData;
import com.selsarix.ccpush.heartbeat.HeartBeatConfig;
import com.selsarix.ccpush.heartbeat.HeartBeatManager;
import com.elraro.push.lib.boot.address.PushAddressManager;
import com.elraro.push.lib.impl.IPushSDKOut;
import com.elraro.push.lib.pre.V2MsgHandler;
import androidx.camera.camera2.internal.compat.workaround.PushLibCallbacks;
import com.elraro.push.lib.utils.DeviceManager;
import com.elraro.push.lib.utils.JsonUtils;
import com.elraro.push.lib.utils.PushCode;
import com.elraro.push.lib.utils.PushId;
import com.elraro.push.lib.utils.PushSystemUtils;
import com.elraro.push.lib.utils.StringUtils;
import com.elraro.push.lib.utils.UtilsKt;
import com.elraro.push.lib.utils.share.ShareDataUtil;

import push.report.ConnectSuccessReporter;
import push.report.MsgConverter;
import com.elraro.push.lib.utils.PushEventReporter;
import pushrequest.CensusSender;
import push.sender.MsgSender;
import app.player.log.Logger2;
import push.info.PushLibInfo;
import push.client.PushManager;
import push.msg.MsgDbUtil;
import push.msg.MsgV2DbUtil;
import push.share.ShareDataRegistry;
import app.push.startup.CacheMessage;
import app.push.startup.MsgEntity;
import app.push2.PushClient;
import app.push2.PushVersion;

import java.io.Serializable;
import java.util.Random;

/**
 * 兼容旧接口的sdk设计
 * */
public final class PushSdkManager {

    /**
     * Holds the client_id, push_code_4 and last_mac keys written once a client id arrives; the
     * same store is handed to the push core through PushSdkOutAdapter.
     */
    public final ShareDataUtil shareData;
    /**
     * Receives onLine, registration success and failure. handleClient2, handleClientTemp,
     * handleError and the what 20 branch dereference it without a null check, so setPushSDKOut
     * must run before those paths are reached.
     */
    public IPushSDKOut pushSdkOut;
    /**
     * Bound to the PushHandle thread started in the constructor; the message what code selects the
     * branch in MsgHandler.handleMessage.
     */
    public final MsgHandler handler;
    /**
     * Created lazily by getDeviceRoot, so callers go through that method rather than reading this
     * field.
     */
    public DeviceRootData deviceRootData;

    /**
     * Set by onGetEnvInfo; when it is null, handleGetEnvInfo2 skips the max heartbeat setting.
     */
    public EnvConfigData envConfigData;
    /**
     * Holds the udid of the last env answer, temporary ids included, so it can be non-null while
     * clientIdReady is false.
     */
    public String clientId;
    /**
     * Set true by handleClient2 for a final id and by handleClientTemp, and cleared at each env
     * request; volatile so registerApp on another thread sees the handler thread's writes.
     */
    public volatile boolean clientIdReady;// 是否已获取到正式ClientId，register状态是可注册
    public final V2MsgHandler v2MsgHandler;
    /**
     * Lets onConnectException report only the first exception in a run; every data callback clears
     * it again.
     */
    public boolean exceptionLogged;
    /**
     * Retry flag of the last scheduled reconnect, which forceReconnect uses to decide whether a
     * pending reconnect should be replaced.
     */
    public boolean reconnecting;
    /**
     * Counts env requests since the last final client id; once it passes 120 the loop stops and a
     * reconnect is forced.
     */
    public int envSendCount;
    /**
     * Counts temporary ids in a row; once it passes 10, the temporary id is accepted through
     * handleClientTemp.
     */
    public int tmpClientIdCount;

    /**
     * Holder idiom: the instance, and with it its HandlerThread, is built on the first getMgr
     * call, and class initialization makes that thread safe.
     */
    public static final class SingletonHolder {
        public static final PushSdkManager manager = new PushSdkManager();
    }

    public static PushSdkManager getMgr() {
        return SingletonHolder.manager;
    }

    /**
     * The check and the enqueue happen under the class lock, so two quick calls leave only one
     * pending setup message, and doInit2 runs 3 seconds later on the handler thread. The reconnect
     * branch also calls this when PushManager is not yet initialized.
     */
    public void init() {
        synchronized (PushSdkManager.class) {
            if (handler.hasMessages(81)) {
                Logger2.w("PushSDKManager", "sendInitMsg(), hasMessages -- break");
                return;
            }

            Logger2.i("PushSDKManager", "sendInitMsg(), delay 3s");
            handler.sendMessageDelayed(handler.obtainMessage(81), 3 * 1000);
        }
    }

    public void destroy() {
        Logger2.i("PushSDKManager", "destroy(), start");
        PushManager.getInstance().destroy();
    }

    /**
     * Test hook that tears down the push core only when the system property is exactly "true".
     */
    public void disconnectByTest() {
        String prop = UtilsKt.getProp("push.test.disconnect");

        Logger2.i("PushSDKManager", "disconnectByTest(), prop = " + prop);

        if ("true".equals(prop)) {
            PushManager.getInstance().destroy();
        }
    }

    /**
     * Forces an immediate heartbeat of type 3. If it cannot be sent, a reconnect with retry is
     * scheduled 1000 to 1999 ms later (nextInt(1000) yields 0..999), and the exception is
     * reported.
     */
    public void handleEntry(String entry) {
        HeartBeatManager.getInstance().setSendHbImmediately(true);

        int hbType = 3;
        boolean sendResult = PushManager.getInstance().sendHbImmediately(hbType);

        HeartBeatManager.getInstance().handleThirdHb(entry, hbType, sendResult);

        if (!sendResult) {
            Logger2.i("PushSDKManager", "handleEntry(), send hb failed -- try reconnect");
            scheduleReconnect("ThirdAppEntry", true, new Random().nextInt(1000) + 1000L);

            reportException("ThirdAppEntry", true);
        }
    }

    public void handleExit() {
        Logger2.i("PushSDKManager", "handleExit(), nothing to do");
    }

    /**
     * Only a connect transition does work: forceReconnect with retry false, which waits 10 to 19
     * seconds.
     */
    public void onHandleNetChange(boolean netConnect) {
        if (netConnect) {
            forceReconnect("onHandleNetChange, net connect", false);
        } else {
            Logger2.w("PushSDKManager", "onHandleNetChange(), net not connect");
        }
    }

    public void setPushSDKOut(IPushSDKOut out) {
        pushSdkOut = out;
    }

    public void testConnect() {
        try {
            PushManager.getInstance().testConnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false without queuing anything while no final client id is known; nothing records
     * the request, so the caller must try again later.
     */
    public boolean registerApp(AppInfo info) {
        if (!clientIdReady) {
            Logger2.w("PushSDKManager", "registerApp, afterGetClientId==false, break");
            return false;
        }

        Logger2.i("PushSDKManager", "registerApp, info==" + info);
        PushManager.getInstance().regQ(info, clientId);
        return true;
    }

    public void submitClientIdConflictLog(String code, String clientId, int count, String emmcId) {
        new PushEventReporter("client_id_conflict")
                .withParam("code", code)
                .withParam("client_id", clientId)
                .withParam("emmc_id", emmcId)
                .withParam("count", String.valueOf(count))
                .submit();
    }

    /**
     * Every env code, mac and emmc id lookup in this class goes through here, so the device data
     * is created on first use.
     */
    public final DeviceRootData getDeviceRoot() {
        if (deviceRootData == null) {
            deviceRootData = DeviceManager.create();
        }
        return deviceRootData;
    }

    /**
     * The handler must exist before the last line, which posts what 60 so cached messages are
     * reloaded from the database 15 seconds after construction.
     */
    public PushSdkManager() {
        exceptionLogged = false;
        reconnecting = false;
        envSendCount = 0;
        tmpClientIdCount = 0;
        shareData = ShareDataRegistry.getDefault();
        pushSdkOut = null;

        envConfigData = null;
        clientIdReady = false;

        HandlerThread thread = new HandlerThread("PushHandle");
        thread.start();
        handler = new MsgHandler(thread.getLooper());

        v2MsgHandler = new V2MsgHandler(new PushLibCallbacks(this, 0));

        String packageName = UtilsKt.getPushPkg();
        // Stays empty when the package info or its version name is missing, so PushLibInfo always
        // gets a non-null version string.
        String packageVersionName = "";
        PackageInfo packageInfo = PushSystemUtils.getPackageInfo(UtilsKt.getContext(), packageName);
        if (packageInfo != null && packageInfo.versionName != null) {
            packageVersionName = packageInfo.versionName;
        }

        Logger2.i("PushSDKManager", "doInit(), " + packageName + " -- " + packageVersionName + " -- " + PushVersion.LIB_VERSION);
        PushLibInfo.init(packageName, packageVersionName, PushVersion.LIB_VERSION);

        sendDelayedMsg(60, null, 15 * 1000);
    }

    /**
     * Runs on the caller's thread instead of being posted to the handler. The heartbeat manager
     * hears of the receipt only when needCollect is true, and the V2 handler and census request
     * then run for every message.
     */
    public final void handleReceiveMsg2(PushMsgV2Data msg) {
        if (msg.needCollect()) {
            HeartBeatManager.getInstance().handleMsgReceive();
        }

        Logger2.i("PushSDKManager", "handleReceiveMsg(), " + msg);

        v2MsgHandler.handleV2Msg(msg);
        new CensusSender(msg).getAsync();

        UtilsKt.gc();
    }

    /**
     * Each temporary id bumps the counter and reports a conflict event with the current code and
     * emmc id. A cached local code equal to the one just used is cleared.
     */
    public void handleTmpClientId() {
        tmpClientIdCount++;
        Logger2.i("PushSDKManager", "handleTmpClientId, count = " + tmpClientIdCount);

        String code = getDeviceRoot().getEnv().getCode();
        submitClientIdConflictLog(code, clientId, tmpClientIdCount, getDeviceRoot().getExt().getEmmcId());

        if (code.equals(PushCode.getLocalCacheCode())) {
            PushCode.clearLocalCacheCode();
            Logger2.w("PushSDKManager", "handleTmpClientId -- clearLocalCacheCode");
        }

        // Example: on the eleventh temporary id the count becomes 11, so what 33 accepts the id
        // instead of asking again.
        if (tmpClientIdCount > 10) {
            sendDelayedMsg(33, null, 0);
        } else {
            // Below that limit, the code is regenerated and a new env request (what 32) is posted
            // after 60 to 179 seconds.
            getDeviceRoot().getEnv().setCode(PushCode.getCode());//重新生成Code

            int delay = (new Random().nextInt(120) + 60);
            Logger2.i("PushSDKManager", "handleTmpClientId,delay==" + delay);
            sendDelayedMsg(32, null, delay * 1000);
        }
    }

    /**
     * Accepts a temporary id as usable. It marks the client ready, resets both counters and stores
     * an empty client_id so the temporary value is not persisted. Unlike handleClient2, it writes
     * no code or mac, does not load the V2 cache and does not clear exceptionLogged.
     */
    public void handleClientTemp() {
        clientIdReady = true;
        envSendCount = 0;
        tmpClientIdCount = 0;

        shareData.setStringData("client_id", "");

        String code = getDeviceRoot().getEnv().getCode();
        Logger2.i("PushSDKManager", "handleClientTemp33(), clientId=" + clientId + ",code=" + code);
        pushSdkOut.onLine(clientId);

        PushStateHolder.getInstance().onReceiveClient(code, clientId);

        String id = clientId == null ? "" : clientId;
        Logger2.i("PushSDKManager", "notifyConnectSuccess(), " + id);
        PushClient.notifyConnectSuccess(id);
    }

    /**
     * Runs on the handler thread through what 81. It sets the three listeners before calling
     * PushManager.init with the logger, JSON, collector and storage adapters.
     */
    public void doInit2() {
        Logger2.i("PushSDKManager", "doInit(), thread = " + UtilsKt.getThreadName());

        PushManager.getInstance().setIPushConnectListener(new PushConnectListener());
        PushManager.getInstance().setIPushHbEventListeners(new PushHbEventListener());
        PushManager.getInstance().setIPushCallbackListener(new PushCallbackListener());

        PushManager.getInstance().init(PushAddressManager.getMgr(), new PushClientCallback(), new PushAddressCallback(), new EventCollector(), new PushSdkOutAdapter(shareData));

        PushStateHolder.getInstance().onInit();

        Logger2.i("PushSDKManager", "doInit() over");
    }

    public static void reportException(String exception, boolean retry) {
        new PushEventReporter("PushOnException")
                .withParam("error_info", exception)
                .withParam("force_re_connect", String.valueOf(retry))
                .submit();
    }

    /**
     * Synchronized so that checking and replacing a pending what 70 is atomic. With nothing
     * pending, it schedules with the given retry after 10 to 19 seconds. A pending non-retry
     * reconnect is replaced when the new request wants retry; for example, a net-change reconnect
     * (false) is replaced by a connect exception with retry true. Any other pending reconnect is
     * kept.
     */
    public final synchronized void forceReconnect(String exception, boolean retry) {
        if (handler.hasMessages(70)) {
            Logger2.i("PushSDKManager", "onConnectException, forceReconnect -- last = " + reconnecting + ", cur = " + retry);
            if (!reconnecting && retry) {
                handler.removeMessages(70);
                long delay = (new Random().nextInt(10) + 10) * 1000L;
                scheduleReconnect(exception, true, delay);
            } else {
                Logger2.w("PushSDKManager", "sendReConnect, " + exception + ", already add to reconnect queue");
            }
        } else {
            long delay = (new Random().nextInt(10) + 10) * 1000L;
            scheduleReconnect(exception, retry, delay);
        }
    }

    /**
     * Records the retry flag, posts what 70 with the boxed flag as its object, and tells the state
     * holder when the next connect is expected.
     */
    public final void scheduleReconnect(String exception, boolean retry, long delay) {
        Logger2.w("PushSDKManager", "onConnectException, delay = " + delay + " - " + exception);

        reconnecting = retry;
        sendDelayedMsg(70, retry, delay);

        PushStateHolder.getInstance().nextConnect(System.currentTimeMillis() + delay);
    }

    /**
     * Rebuilds messages still in state 0 from both stores and posts each as what 40, so MsgSender
     * delivers them on the handler thread. Entries from the first store carry only regId, msgId
     * and data.
     */
    public void reloadDataFromDb() {
        for (MsgEntity entity : MsgDbUtil.getInstance().queryMsgsByState(0)) {
            PushMsgV2Data msg2 = new PushMsgV2Data();
            msg2.regId = entity.getMsgPushId();
            msg2.msgId = entity.getMsgId();
            msg2.data = entity.getMsgContent();

            Logger2.i("PushSDKManager", "_reloadDataFromDb, msg1 = " + msg2);

            sendDelayedMsg(40, msg2, 0);
        }

        for (CacheMessage msg : MsgV2DbUtil.queryMessage(0)) {
            PushMsgV2Data msg2 = new PushMsgV2Data();
            msg2.action = msg.getMsgAction();
            msg2.appId = msg.getMsgAppId();
            msg2.data = msg.getMsgContent();
            msg2.msgId = msg.getMsgId();
            msg2.regId = msg.getMsgPushId();
            msg2.taskId = msg.getMsgTaskId();
            msg2.setParams(msg.getMsgActionParams());

            Logger2.i("PushSDKManager", "_reloadDataFromDb, msg2 = " + msg2);

            sendDelayedMsg(40, msg2, 0);
        }
    }

    public void handleError(CmdErrorData error) {
        Logger2.e("PushSDKManager", "handleErr(), errorData = " + error);

        // Only errors for the REGID_Q command are handled; every other command is just logged.
        if (error != null && error.cmd == MsgType.PMTP_CMD_REGID_Q.getType().intValue()) {
            String appId = "";
            try {
                int indexA = error.err.indexOf(":");
                int indexB = error.err.indexOf(" ");
                // The appId is the text between the first ':' and the first space. For example,
                // "x:app1 bad" gives indexA 1 and indexB 6, so the appId is "app1". With no space,
                // indexB is -1 and substring throws, the appId stays empty and no callback is
                // made.
                appId = error.err.substring(indexA + 1, indexB);//获取注册错误的AppId
                Logger2.i("PushSDKManager", "handleErr(), appId >" + appId + "<");
            } catch (Exception e) {
                Logger2.e("PushSDKManager", "handleErr(), exception = " + e.getMessage());
            }

            if (!TextUtils.isEmpty(appId)) {
                pushSdkOut.registerAppFailed(appId, error.err);
            }
        }
    }

    public void handleGetEnvInfo2() {
        Logger2.i("PushSDKManager", "handleGetEnvInfo:" + envConfigData);
        // Each env request clears readiness until a new client id is handled.
        clientIdReady = false;

        // A null config or an empty maxHb gives -1, and text that does not parse falls back to 0;
        // only a positive value reaches HeartBeatConfig.
        int maxHb = envConfigData == null || TextUtils.isEmpty(envConfigData.getMaxHb()) ? -1 : PushSystemUtils.parseInt(envConfigData.getMaxHb(), 0);
        Logger2.i("PushSDKManager", "setMaxHB, value = " + maxHb);
        if (maxHb > 0) {
            HeartBeatConfig.setMaxHB(maxHb);
        }

        PushId.INSTANCE.setUniqueId(envConfigData);

        // The counter is incremented after each send, so after 121 sends it is 121 and the 122nd
        // call resets it and forces a reconnect instead of sending.
        if (envSendCount > 120) {
            envSendCount = 0;
            String exception = "sendEnvNum>120";
            forceReconnect(exception, false);
            reportException(exception, false);
        } else {
            PushManager.getInstance().envQ(getDeviceRoot());
            Logger2.i("PushSDKManager", "handleGetEnvInfo,sendEnv=" + (envSendCount++));

            PushStateHolder.getInstance().onRegClient();

            // What 1 acts as a timeout that repeats the env request after 90 to 179 seconds;
            // onEnv_AInfo removes it when an answer arrives.
            int delay = (new Random().nextInt(90) + 90);
            Logger2.i("PushSDKManager", "handleGetEnvInfo(), :wait_client_id,delay=" + delay);
            sendDelayedMsg(1, null, delay * 1000);
        }
    }

    public void handleClient2(EnvAData clientIdInfoEvent) {
        String code = getDeviceRoot().getEnv().getCode();
        // Stored before the temporary check, so handleTmpClientId's conflict report carries the
        // temporary id.
        clientId = clientIdInfoEvent.getUdid();

        PushStateHolder.getInstance().onReceiveClient(code, clientId);

        // a client id starting with "tmp_" is only temporary
        if (StringUtils.isNull(clientId) ? false : clientId.startsWith("tmp_")) {
            Logger2.i("PushSDKManager", "handleClient(), IsTmpClientId, clientId=" + clientId);
            sendDelayedMsg(31, null, 0);
        } else {
            // Reached for a final id, and also when StringUtils.isNull reports the udid as null,
            // though onEnv_AInfo filters those out before posting.
            clientIdReady = true;
            envSendCount = 0;
            exceptionLogged = false;
            ConnectSuccessReporter.submit("ConnectSuccess");

            Logger2.i("PushSDKManager", "handleClient(), clientId=" + clientId + ",code=" + code);

            shareData.setStringData("client_id", clientId);
            shareData.setStringData("push_code_4", code);
            shareData.setStringData("last_mac", getDeviceRoot().getEnv().getMac());

            // The order is onLine, then the V2 cache load, then the connect-success broadcast.
            Logger2.i("PushSDKManager", "handleClient(), 1 - onLine");
            pushSdkOut.onLine(clientId);

            Logger2.i("PushSDKManager", "handleClient(), 2 - loadCacheAndStart");
            v2MsgHandler.loadCacheAndStart();

            Logger2.i("PushSDKManager", "handleClient(), 3 - notifyConnectSuccess");
            String id = clientId == null ? "" : clientId;
            Logger2.i("PushSDKManager", "notifyConnectSuccess(), " + id);
            PushClient.notifyConnectSuccess(id);
        }
    }

    /**
     * The object must be Serializable to fit this signature; the delay is in milliseconds, and
     * zero posts the message right away.
     */
    public final void sendDelayedMsg(int what, Serializable serializable, long delay) {
        handler.sendMessageDelayed(handler.obtainMessage(what, serializable), delay);
    }

    public final class MsgHandler extends Handler {

        public MsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Each message's exceptions are caught and printed here, so a failing branch does not
            // stop the looper and later messages still run.
            try {
                switch (msg.what) {
                    case 81:
                        doInit2();
                        break;
                    case 70:
                        // Unboxes the Boolean that scheduleReconnect posted as the retry flag.
                        boolean needSleep = (Boolean) msg.obj;
                        boolean isInit = PushManager.getInstance().isInit();
                        Logger2.i("PushSDKManager", "reStart(), isInit = " + isInit);
                        if (isInit) {
                            PushManager.getInstance().reConnect("reStart", needSleep);
                        } else {
                            // When the core is not yet initialized, init queues what 81 again
                            // instead of reconnecting.
                            init();
                        }
                        break;
                    // What 1 (the env timeout) and what 32 (the retry after a temporary id) both
                    // repeat the env request.
                    case 1:
                        handleGetEnvInfo2();
                        break;
                    case 32:
                        handleGetEnvInfo2();
                        break;
                    case 31:
                        handleTmpClientId();
                        break;
                    case 33:
                        handleClientTemp();
                        break;
                    case 30:
                        EnvAData clientIdInfoEvent = (EnvAData) msg.obj;
                        handleClient2(clientIdInfoEvent);
                        break;
                    case 20:
                        RegIdAData pushIdInfoEvent = (RegIdAData) msg.obj;
                        pushSdkOut.registerAppSuccess(pushIdInfoEvent);
                        break;
                    case 50:
                        CmdErrorData errorData = (CmdErrorData) msg.obj;
                        handleError(errorData);
                        break;
                    case 40:
                        PushMsgV2Data msgData = (PushMsgV2Data) msg.obj;
                        MsgSender sender = new MsgSender();
                        sender.sendMsg(msgData);
                        break;
                    case 60:
                        reloadDataFromDb();
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Every data callback clears exceptionLogged, so the next connect exception is reported again.
     */
    public final class PushCallbackListener implements IPushCallbackListener {

        @Override
        public void onEnv_AInfo(EnvAData clientIdInfoEvent) {
            exceptionLogged = false;
            if (clientIdInfoEvent == null || StringUtils.isNull(clientIdInfoEvent.getUdid())) {
                Logger2.e("PushSDKManager", "onEnv_AInfo, clientIdInfoEvent==null");
                return;
            }

            // Cancels the pending env timeout before handing the answer to the handler thread as
            // what 30.
            handler.removeMessages(1);
            sendDelayedMsg(30, clientIdInfoEvent, 0);
        }

        @Override
        public void onPreMessage(PushMsgV2Data msg) {
            exceptionLogged = false;
            // A null message is replaced by an empty one so that handleReceiveMsg2 can call
            // needCollect on it.
            if (msg == null) {
                msg = new PushMsgV2Data();
            }

            handleReceiveMsg2(msg);
        }

        @Override
        public void onMessage(PushMsgData msg) {
            exceptionLogged = false;

            // Messages in the older format are converted and then take the same path as V2
            // messages.
            PushMsgV2Data msg2 = MsgConverter.convV2Data(msg);//兼容旧版push
            handleReceiveMsg2(msg2);
        }

        @Override
        public void onRegId_AInfo(RegIdAData pushIdInfoEvent) {
            exceptionLogged = false;
            if (pushIdInfoEvent == null) {
                Logger2.e("PushSDKManager", "onRegId_AInfo, pushIdInfoEvent==null");
                return;
            }

            sendDelayedMsg(20, pushIdInfoEvent, 0);
        }

        @Override
        public void onError(CmdErrorData errorData) {
            exceptionLogged = false;
            // Serialized before the null check, so the PushOnError event is submitted even for
            // null error data, while only non-null data is posted as what 50.
            String error = JsonUtils.to(errorData);
            Logger2.e("PushSDKManager", "onError(), " + error);

            if (errorData != null) {
                sendDelayedMsg(50, errorData, 0);
            }

            new PushEventReporter("PushOnError")
                    .withParam("error_info", error)
                    .submit();
        }

        @Override
        public void onGetEnvInfo(EnvConfigData envConfigData) {
            exceptionLogged = false;
            // Stores the config and runs the env request directly on the callback thread rather
            // than through the handler.
            PushSdkManager.this.envConfigData = envConfigData;
            handleGetEnvInfo2();
        }

        @Override
        public void onConnectException(String errorMessage, boolean retry) {
            Logger2.e("PushSDKManager", "onConnectException, exception = "
                    + errorMessage + ", force reconnect = " + retry);

            // A reconnect is requested every time, but the exception event is reported only once
            // until a data callback clears the flag.
            forceReconnect(errorMessage, retry);

            if (exceptionLogged) {
                Logger2.i("PushSDKManager", "onConnectException, has add exception log");
            } else {
                reportException(errorMessage, retry);
            }
            exceptionLogged = true;
        }
    }

    public final class PushConnectListener implements IPushConnectListener {

        @Override
        public void onConnectChanged(ConnectConfig config) {
            Logger2.i("PushSDKManager", "onConnectChanged, connect = " + config.isPushConnect());
            PushStateHolder.getInstance().connect(config.isPushConnect(), config.getServerAddress());
        }

        @Override
        public void onConnectException(CauseHolder causeHolder) {
            Logger2.w("PushSDKManager", "onConnectException, cause = " + causeHolder.getCause());
        }
    }

    public final class PushHbEventListener implements IPushHbEventListener {

        @Override
        public void onEvent(HBStatusEvent event) {
            PushStateHolder.getInstance().onEvent(event);
        }
    }

    /**
     * The push core's log; goes to Logger2's own output, since Logger2.info and warning come here.
     */
    public static final class PushClientCallback implements LoggerInterface {

        @Override
        public void info(String TAG, String msg) {
            Logger2.i(TAG, msg);
        }

        @Override
        public void warning(String TAG, String msg) {
            Logger2.w(TAG, msg);
        }
    }

    /**
     * JSON adapter for the push core that delegates both directions to JsonUtils.
     */
    public static final class PushAddressCallback implements JsonInterface {

        @Override
        public String to(Object object) {
            return JsonUtils.to(object);
        }

        @Override
        public <T> T from(String string, Class<T> clazz) {
            return JsonUtils.from(string, clazz);
        }
    }

    /**
     * The push core's key-value store, kept in the push library's default vault.
     */
    public static final class PushSdkOutAdapter implements StorageInterface {
        public final ShareDataUtil share;

        public PushSdkOutAdapter(ShareDataUtil share) {
            this.share = share;
        }

        @Override
        public boolean setString(String key, String value) {
            return share.setStringData(key, value);
        }

        @Override
        public String getString(String key, String value) {
            // An empty or missing stored value returns the supplied default. For example, after
            // handleClientTemp writes "" for client_id, getString("client_id", "x") returns "x".
            String result = share.getStringData(key);
            return TextUtils.isEmpty(result) ? value : result;
        }

        @Override
        public boolean setInt(String key, int value) {
            return share.setIntData(key, value);
        }

        @Override
        public int getInt(String key, int value) {
            // The default is passed through, so the store decides what a missing key returns.
            return share.getIntData(key, value);
        }

        @Override
        public boolean remove(String key) {
            return share.remove(key);
        }
    }
}

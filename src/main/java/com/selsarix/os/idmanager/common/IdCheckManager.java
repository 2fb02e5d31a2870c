/*
 * Runs the udid check against the server and retries on its own background thread until the check
 * succeeds or a retry limit is reached. checkUdid stores the listener, cudid, sid and update flag
 * in fields, builds or reuses udidCheckBean, signs its JSON body and posts it. The response
 * callback then reports success, reworks the bean and checks again, or calls scheduleRetry.
 * Retries are messages to UdidCheckHandler, whose handleMessage calls checkUdid again with the
 * stored fields. Three counters bound the loops (not-ready waits, server failures and udid
 * conflicts), and each is set back to zero when its limit is reached.
 */
package com.selsarix.os.idmanager.common;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selsarix.os.idmanager.service.IdApplication;
import com.selsarix.os.idmanager.service.data.CheckInfo;
import com.selsarix.os.idmanager.service.data.UdidCheckBean;
import com.selsarix.os.idmanager.service.data.UdidInfo;
import com.selsarix.os.idmanager.service.http.HttpCallback;
import com.selsarix.os.idmanager.service.http.HttpResult;

import net.jalvovia.HostRemoteImpl;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import hmac.HmacSigner;

import veldatia.sal.Sal;
import veldatia.sal.platform.IDeviceInfo;

import udid.UdidHttpMethod;

import util.IdGenerator;
import app.player.log.Logger2;

public class IdCheckManager {
    public static final String TAG = "IdCheckManager";
    /**
     * Created lazily by getInstance with double-checked locking; volatile so a thread that sees it
     * non-null also sees the finished construction.
     */
    public static volatile IdCheckManager instance;
    public UdidHttpMethod udidApi;
    /**
     * Built once by IdGenerator.generateUDID on the first check and then reused, so fields changed
     * after a 10000, 10009 or 10007 response carry into every later request.
     */
    public UdidCheckBean udidCheckBean;
    /**
     * Counts failures handed to scheduleRetry; it picks the backoff delay and is reset on success
     * or after the fifth retry.
     */
    public int udidCheckCount = 0;
    /**
     * Counts udid regenerations after code 10007; once it passes 5, a further conflict fails the
     * check.
     */
    public int conflictCheckCount = 0;
    /**
     * Counts 2-second waits for the host to become ready; after 10 waits the check fails.
     */
    public int notReadyCount = 0;

    // 守护上传失败重试线程
    public HandlerThread checkThread = new HandlerThread("check_id");
    /**
     * Bound to checkThread's looper, so every retry message runs checkUdid on that thread; it is
     * replaced together with the thread once the thread has stopped.
     */
    public UdidCheckHandler handler;
    public OnCheckFinishLis finishListener;
    /**
     * Arguments of the latest checkUdid call, kept so UdidCheckHandler and the conflict path can
     * repeat the call unchanged.
     */
    public String cudid;
    public String sid;
    public boolean updateFlag;

    public IdCheckManager() {
        // The thread is started before its looper is requested; HandlerThread.getLooper waits
        // until the thread has one.
        checkThread.start();
        handler = new UdidCheckHandler(checkThread.getLooper());
    }

    public static IdCheckManager getInstance() {
        if (instance == null) {
            synchronized (IdCheckManager.class) {
                if (instance == null) {
                    instance = new IdCheckManager();
                }
            }
        }
        return instance;
    }

    /**
     * 检查Udid
     *
     * @param l        回调监听器
     * @param cudid    已保存的cudid
     * @param sid      已保存的sid
     * @param isUpdate true: 无udid, 第一次检查
     *                 false: 有udid, 拉取serviceTag，recheck udid
     */
    public void checkUdid(OnCheckFinishLis l, String cudid, String sid, boolean isUpdate) {
        // Saved before any early return, so a delayed retry resumes with these same values.
        finishListener = l;
        this.cudid = cudid;
        this.sid = sid;
        updateFlag = isUpdate;

        // A successful check quits the thread, so a later call needs a fresh thread and handler
        // before it can post delayed retries.
        if (!checkThread.isAlive()) {
            checkThread = new HandlerThread("check_id");
            checkThread.start();
            handler = new UdidCheckHandler(checkThread.getLooper());
        }

        boolean ready = HostRemoteImpl.getInstance().isReady();
        Logger2.d(TAG, "checkUdid: baseUrl isReady: " + ready);
        // While the host is not ready, up to 10 calls in a row wait 2 s each and rerun through
        // RETRY_INIT_NET; the 11th reports failure and resets the count. No request is sent on
        // this path.
        if (!ready) {
            if (notReadyCount < 10) {
                notReadyCount++;
                //等待2s重试
                handler.sendEmptyMessageDelayed(UdidCheckHandler.RETRY_INIT_NET, 2000);
            } else {
                notReadyCount = 0;
                if (finishListener != null) {
                    finishListener.onCheckFailed("baseUrl not ready");
                }
            }
            return;
        } else {
            notReadyCount = 0;
        }


        if (udidCheckBean == null) {
            udidCheckBean = IdGenerator.generateUDID();
        }

        if (udidCheckBean != null) {
            // Defaults to "new"; it becomes "update" only for a recheck (isUpdate false) whose
            // bean has checkInfo, which then carries the saved cudid and sid.
            udidCheckBean.action = "new";
            if (!isUpdate) {
                CheckInfo checkInfo = udidCheckBean.checkInfo;
                if (checkInfo != null) {
                    udidCheckBean.action = "update";

                    checkInfo.cudid = cudid;
                    checkInfo.sid = sid;
                }
            }
        }

        Logger2.d(TAG, "checkUdid: mCheckUdidCount,mCheckConflictCount: " + udidCheckCount + ", " + conflictCheckCount);

        String body = "";
        try {
            body = JSON.toJSONString(udidCheckBean);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger2.d(TAG, "checkUdid: body: " + body);
        // An empty body, left when serialization throws, ends the attempt with no retry and no
        // listener call.
        if (TextUtils.isEmpty(body)) {
            return;
        }

        // The header is computed from this serialized body, and a new UdidHttpMethod for the
        // udidCheck path is built on each attempt.
        String signHeader = HmacSigner.hmacAuthBodyGenerate(body);
        udidApi = new UdidHttpMethod("/oir/udid/udidCheck", signHeader);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body);
        udidApi.udidCheck(requestBody, new HttpCallback<HttpResult>() {
            @Override
            public void error(Throwable e) {
                Logger2.d(TAG, "checkUdid error: " + e);
                scheduleRetry(IdCheckManager.this, e.getMessage());
            }

            @Override
            public void callback(HttpResult httpResult) {
                // A null result counts as a failure and takes the same backoff as a transport
                // error.
                if (httpResult == null) {
                    scheduleRetry(IdCheckManager.this, "httpResult is null");
                    return;
                }

                int code = httpResult.code;
                String msg = httpResult.msg;
                Logger2.d(TAG, "udidCheckResult:code,msg: " + code + ", " + msg);
                // On code 0 both failure counters reset, the listener gets the UdidInfo from data,
                // pending retries are dropped and the check thread is told to quit.
                if (code == 0) {
                    UdidInfo udidInfo = (UdidInfo) httpResult.data;

                    udidCheckCount = 0;
                    conflictCheckCount = 0;
                    if (finishListener != null) {
                        finishListener.onCheckSuccess(udidInfo);
                    }

                    if (handler != null) {
                        handler.removeCallbacksAndMessages(null);
                    }

                    HandlerThread thread = checkThread;
                    if (thread != null && thread.isAlive()) {
                        thread.quitSafely();
                    }
                } else if (code == 10007) {
                    // A conflict is retried while the count is 0 to 5, which allows 6
                    // regenerations; the seventh 10007 in a row reports failure and resets the
                    // count.
                    if (conflictCheckCount > 5) {
                        conflictCheckCount = 0;
                        Logger2.d(TAG, "confictCheckUdid: sorry!");
                        if (finishListener != null) {
                            finishListener.onCheckFailed(msg);
                        }
                    } else {
                        conflictCheckCount++;

                        // The rejected udid is kept in udidCf and also fed into the hash, so each
                        // regeneration yields a new value from the same device fields.
                        udidCheckBean.udidCf = udidCheckBean.udid;
                        String uniqueStr = udidCheckBean.model + udidCheckBean.chip + udidCheckBean.emmcid + udidCheckBean.devMac + udidCheckBean.udidCf;
                        udidCheckBean.udid = IdGenerator.SHA256(uniqueStr);

                        String bodyS = "";
                        try {
                            bodyS = JSON.toJSONString(udidCheckBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Logger2.d(TAG, "(hash conflict): " + bodyS);
                        // Checks again at once with the stored arguments, without the backoff
                        // delay.
                        checkUdid(finishListener, IdCheckManager.this.cudid, IdCheckManager.this.sid, updateFlag);
                    }
                } else if (code == 10000) {
                    // On 10000 the MAC is reread into devMac before the backoff retry; 10009 does
                    // the same for emmcid through getDeviceID.
                    udidCheckBean.devMac = readDeviceId(IdCheckManager.this, "mac");
                    scheduleRetry(IdCheckManager.this, msg);
                } else if (code == 10009) {
                    udidCheckBean.emmcid = readDeviceId(IdCheckManager.this, "emmcid");
                    scheduleRetry(IdCheckManager.this, msg);
                } else {
                    // Any other code simply retries with backoff.
                    scheduleRetry(IdCheckManager.this, msg);
                }
            }
        });
    }

    /**
     * Returns "" when type is neither "mac" nor "emmcid", or when the device-info call throws.
     */
    public static String readDeviceId(IdCheckManager self, String type) {
        IDeviceInfo deviceInfo = Sal.getModule(IdApplication.appContext, Sal.DEVICE_INFO);

        String id = "";
        try {
            if (TextUtils.equals(type, "mac")) {
                id = deviceInfo.getMac();
            } else if (TextUtils.equals(type, "emmcid")) {
                id = deviceInfo.getDeviceID();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return id;
    }

    /**
     * The delay is 2 to the power of udidCheckCount seconds, and the count then grows; for
     * example, count 3 waits 8 s and becomes 4. At count 5 the listener gets onCheckFailed and the
     * count restarts at 0, so five retries run before a failure is reported.
     */
    public static void scheduleRetry(IdCheckManager self, String msg) {
        if (self.udidCheckCount > 4) {
            self.udidCheckCount = 0;
            if (self.finishListener != null) {
                self.finishListener.onCheckFailed(msg);
            }
        } else {
            // 1、2、4、8、16s 重试
            int rtryS = (int) Math.pow(2, self.udidCheckCount);
            self.udidCheckCount++;

            // Posts RETRY_CHECK on the current handler, so the retry runs on checkThread.
            UdidCheckHandler handler1 = self.handler;
            Message msg1 = handler1.obtainMessage();
            msg1.what = UdidCheckHandler.RETRY_CHECK;
            handler1.sendMessageDelayed(msg1, rtryS * 1000);
        }
    }

    //--------------------------------------------------------

    public class UdidCheckHandler extends Handler {
        /**
         * Both codes lead to the same checkUdid call; they only separate backoff retries from
         * not-ready waits.
         */
        private static final int RETRY_CHECK = 0x100;
        private static final int RETRY_INIT_NET = 0x104;

        public UdidCheckHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == RETRY_CHECK || msg.what == RETRY_INIT_NET) {
                checkUdid(finishListener, cudid, sid, updateFlag);
            }
        }
    }

    //--------------------------------------------------------

    public interface OnCheckFinishLis {
        /**
         * Receives the last server message, an error message, or a short reason string.
         */
        void onCheckFailed(String msg);

        void onCheckSuccess(UdidInfo udidInfo);
    }
}

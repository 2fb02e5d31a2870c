package com.elraro.pushapisdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.LinkedList;

import app.push.BaseMessage;
import app.push.ClickMessage;
import app.push.PackageResolver;
import app.push.PushIdMessage;
import app.push.PushLog;

public class PushCore {

    public static final String ACTION_PUSH = "com.elraro.push.action";
    public static final String APPID = "appid";
    public static final String CHANNELID = "channelid";
    public static final String DOACTION = "doaction";
    public static final String PKGNAME = "pkgname";
    public static final String TOKEN = "token";

    public Context context = null;
    public MessageHandler handler = null;
    public HandlerThread handlerThread = null;
    public String packageName = "";
    public String pushId = "";

    public final TrackSender sender = new TrackSender();

    public static class RegInfo {
        public String appId = "";
        public String token = "";

        public RegInfo(String appId, String token) {
            this.appId = appId == null ? "" : appId;
            this.token = token == null ? "" : token;
        }
    }

    public final class TrackSender {
        public ITrackDataSender service = null;
        public boolean bound = false;
        public boolean inited = false;
        public final LinkedList<TrackData> list = new LinkedList<>();
        public final ServiceConnection sc = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName className, IBinder service) {
                PushLog.i("onServiceConnected");
                TrackSender.this.bound = true;
                TrackSender.this.service = ITrackDataSender.Stub.asInterface(service);
                // Flush everything queued while the service was not bound
                synchronized (TrackSender.this.list) {
                    while (TrackSender.this.list.size() > 0) {
                        TrackSender.this.send(TrackSender.this.list.removeFirst());
                    }
                }

            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                PushLog.i("onServiceDisconnected");
                TrackSender.this.bound = false;
                TrackSender.this.inited = false;
                TrackSender.this.service = null;
            }
        };

        public void _init(Context context) {
            PushLog.i("_init() s");
            if (!this.bound) {
                this.bind(context);
            }

            this.inited = true;
            PushLog.i("_init() e");
        }

        public void _onDestroy(Context context) {
            PushLog.i("_onDestroy");
            context.unbindService(this.sc);
            this.list.clear();
            this.bound = false;
            this.inited = false;
        }

        public final void bind(Context context) {
            Intent intent = (new Intent("com.elraro.push.agent")).setPackage(PackageResolver.getPackageName(context)).putExtra("pkg", context.getPackageName()).putExtra("version", 1);
            context.bindService(intent, this.sc, Context.BIND_AUTO_CREATE);
        }

        public void send(TrackData data) {
            PushLog.i("CCPushCore send() " + data.getDataType());
            if (!this.hasInit()) {
                this.bind(PushCore.this.context);
            }

            if (this.bound) {
                try {
                    PushLog.i("CCPushCore send() s" + data.getDataType());
                    this.service.send(data);
                    PushLog.i("CCPushCore send() e" + data.getDataType());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                synchronized (this.list) {
                    if (!this.list.contains(data)) {
                        this.list.add(data);
                        if (this.list.size() > 10) {
                            this.list.removeFirst();
                            PushLog.w("sender data list size >10,remove first ");
                        }
                    }
                }

                PushLog.i("CCPushCore send() a" + data.getDataType());
            }

        }

        public boolean hasInit() {
            return this.inited;
        }
    }

    public class MessageHandler extends Handler {

        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            boolean canRegister = true;
            switch (msg.what) {
                case 1: {
                    Context context = PushCore.this.context;
                    if (PackageResolver.isSupportClientId(context)) {
                        long uptime = SystemClock.uptimeMillis();
                        PushLog.i("CCPushCore, canRegister -- uptime = " + uptime);
                        if (uptime < 30000L) {
                            canRegister = false;
                        }
                    } else {
                        canRegister = PackageResolver.isPushServiceRunning(context);
                    }

                    if (canRegister) {
                        PushCore.sendRegInfo(PushCore.this, msg.obj);
                    } else {
                        Message retryMsg = PushCore.this.handler.obtainMessage();
                        retryMsg.what = 2;
                        retryMsg.obj = msg.obj;
                        PushCore.this.handler.sendMessageDelayed(retryMsg, 30000L);
                    }
                    break;
                }
                case 2:
                    PushCore.sendRegInfo(PushCore.this, msg.obj);
            }

        }
    }

    public class RegResultRunnable implements Runnable {
        public Intent intent = null;

        public RegResultRunnable(Intent intent) {
            PushLog.i("HandleRegResultRunnable");
            this.intent = intent;
        }

        @Override
        public void run() {
            PushLog.i("HandleRegResultRunnable  run()  ");
            if (this.intent == null) {
                PushLog.w("HandleRegResultRunnable,_intent == null");
            } else {
                int errorcode = this.intent.getIntExtra("REGID_RESULT_KEY", -1);
                String pushId = this.intent.getStringExtra("REGID_RESULT_REGID_KEY");
                try {
                    if (PushCore.this.packageName == null || PushCore.this.packageName.length() == 0) {
                        PushCore.this.packageName = PushCore.this.context.getPackageName();
                    }

                    PushIdMessage message = new PushIdMessage();
                    message.setPushId(pushId);
                    PushCore.this._handleTrackData(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (errorcode == 1) {
                    try {
                        PushCore.this.context.getSharedPreferences("Local_CC_Push", Context.MODE_PRIVATE).edit().putString("local_push_id", pushId).commit();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    PushLog.w("error code == " + errorcode);
                }

            }
        }
    }

    public class MsgResultRunnable implements Runnable {
        public final Intent intent;

        public MsgResultRunnable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            if (this.intent == null) {
                PushLog.w("HandleMsgResultRunnable,_intent == null");
            } else {
                String msgId = this.intent.getStringExtra("MSG_ID_KEY");
                this.intent.getStringExtra("MSG_RESULT_KEY");
                try {
                    if (PushCore.this.pushId == null || PushCore.this.pushId.length() == 0) {
                        String savedPushId;
                        try {
                            savedPushId = PushCore.this.context.getSharedPreferences("Local_CC_Push", Context.MODE_PRIVATE).getString("local_push_id", "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            savedPushId = "";
                        }
                        PushCore.this.pushId = savedPushId;
                    }

                    if (PushCore.this.packageName == null || PushCore.this.packageName.length() == 0) {
                        PushCore.this.packageName = PushCore.this.context.getPackageName();
                    }

                    ClickMessage message = new ClickMessage();
                    message.setMessageId(msgId);
                    message.setPushId(PushCore.this.pushId);
                    message.setPkgName(PushCore.this.packageName);
                    message.setTime("" + System.currentTimeMillis());
                    PushCore.this._handleTrackData(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public PushCore() {
        this.handlerThread = new HandlerThread("CcPushCore");
        this.handlerThread.start();
        this.handler = new MessageHandler(this.handlerThread.getLooper());
    }

    public synchronized void _handleMsgResult(Context context, Intent intent) {
        if (this.context == null) {
            this.initialize(context);
        }

        this.handler.post(new MsgResultRunnable(intent));
    }

    public synchronized void _handleRegResult(Context context, Intent intent) {
        if (this.context == null) {
            this.initialize(context);
        }

        this.handler.post(new RegResultRunnable(intent));
    }

    public final void initialize(Context context) {
        if (this.handler == null) {
            this.handlerThread = new HandlerThread("CcPushCore");
            this.handlerThread.start();
            this.handler = new MessageHandler(this.handlerThread.getLooper());
        }

        if (context != null) {
            this.context = context.getApplicationContext();
            this.sender._init(this.context);
        } else {
            PushLog.w("_init(Context context) context == null");
        }
    }

    public void _handleTrackData(BaseMessage message) {
        try {
            TrackData data = new TrackData(message.getDataType());
            String jsonString = message.toJsonString();
            data.setData(jsonString);
            this.sender.send(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void _register(String appId, String token) {
        try {
            Message msg = this.handler.obtainMessage();
            msg.obj = new RegInfo(appId, token);
            msg.what = 1;
            this.handler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendRegInfo(PushCore core, Object regInfo) {
        boolean boolean1 = false;
        if (regInfo != null && regInfo instanceof RegInfo) {
            try {
                RegInfo info = (RegInfo) regInfo;
                Intent intent = new Intent("com.elraro.push.action");
                intent.setPackage(PackageResolver.getPackageName(core.context));
                intent.putExtra("appid", info.appId);
                intent.putExtra("token", info.token);
                intent.putExtra("pkgname", core.context.getPackageName());
                intent.putExtra("doaction", 1);
                core.context.startService(intent);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            PushLog.w("CCPushRegInfo is null? " + (regInfo == null ? true : boolean1));
        }
    }
}

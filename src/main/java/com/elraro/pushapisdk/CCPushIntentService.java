package com.elraro.pushapisdk;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.c_2;
import androidx.core.app.ChannelNotificationBuilder;

import com.selsarix.agent.butler.adapter.NotificationAndReceiverUtils;

import java.util.HashMap;

import app.push.FeedbackSender;
import app.push.PushLog;

public abstract class CCPushIntentService extends IntentService {

    public Context context;
    public String msgId;
    public String regIdResult;
    public String msgResult;

    public CCPushIntentService() {
        super("CCPushIntentService");
    }

    public final void reportMessage() {
        HashMap<String, String> msgReceivedMap = new HashMap<>();
        msgReceivedMap.put("MSG_ID_KEY", this.msgId);
        msgReceivedMap.put("REGID_RESULT_KEY", this.regIdResult);
        msgReceivedMap.put("third_pkg", this.context.getPackageName());
        msgReceivedMap.put("current_time", String.valueOf(System.currentTimeMillis()));
        FeedbackSender.msgFeedBack(this.context, "thrid_app_receive_msg", msgReceivedMap);
        PushLog.w("handleMessage(), msg = " + this.msgResult);
        boolean handleResult = processMessage();
        PushLog.i("handleMessage(), result = " + handleResult);
        HashMap<String, String> msgHandledMap = new HashMap<>();
        msgHandledMap.put("handle_result", String.valueOf(handleResult));
        msgHandledMap.put("MSG_ID_KEY", this.msgId);
        msgHandledMap.put("REGID_RESULT_KEY", this.regIdResult);
        msgHandledMap.put("third_pkg", this.context.getPackageName());
        msgHandledMap.put("current_time", String.valueOf(System.currentTimeMillis()));
        FeedbackSender.msgFeedBack(this.context, "thrid_app_handle_msg", msgHandledMap);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                String channelId = getPackageName();
                String modelName = getClass().getName();
                NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService("notification");
                if (notificationManager != null) {
                    c_2.m();
                    notificationManager.createNotificationChannel(NotificationAndReceiverUtils.createChannel(channelId, modelName));
                }
                String title = "推送消息";
                String content = "消息处理中";
                startForeground(1, ChannelNotificationBuilder.h(getApplicationContext(), channelId).setContentTitle(title).setContentText(content)
                        .setSmallIcon(android.R.drawable.ic_menu_info_details).build());
                PushLog.i("CCPushIntentService, startForeground over...");
            } catch (Exception e) {
                PushLog.w("CCPushIntentService, startForeground exception = " + e.getMessage());
                e.printStackTrace();
            }
        }

    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            PushLog.w("onHandleIntent, intent == null");
        } else {
            try {
                this.context = this.getApplicationContext();
                this.msgId = intent.getStringExtra("MSG_ID_KEY");
                this.regIdResult = intent.getStringExtra("REGID_RESULT_KEY");
                this.msgResult = intent.getStringExtra("MSG_RESULT_KEY");
                this.reportMessage();
            } catch (Exception e) {
                PushLog.w("onHandleIntent, exception = " + e.getMessage());
                e.printStackTrace();
            }

        }
    }

    public abstract boolean processMessage();
}

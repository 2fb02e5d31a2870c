/*
 * Reports push-related analytics events through PushEventReporter, gated by PushStats.enabled.
 * Message-box and third-party-app tracking are wrapped in runnables and passed to UtilsKt.ioRun.
 * trackThirdAppNew builds and submits its event on the calling thread. MessageBoxTrackRunnable
 * resolves the intent's id to a stored Message before reporting it, and ThirdAppTrackRunnable
 * picks a parser and an event name from the TrackData type code.
 */
package push.track;

import android.content.Intent;
import android.text.TextUtils;

import com.selsarix.messagebox.core.Message;
import com.selsarix.messagebox.core.MessageManager;
import com.elraro.push.lib.utils.UtilsKt;
import com.elraro.push.lib.utils.StringUtils;
import com.elraro.push.lib.utils.JsonUtils;
import com.elraro.push.lib.utils.PushSystemUtils;
import com.elraro.pushapisdk.MessageTypeEnum;
import com.elraro.pushapisdk.TrackData;
import com.elraro.pushapisdk.TrackMsgClickData;
import com.elraro.pushapisdk.TrackResultData;

import java.util.HashMap;

import app.push.FloatUiShowData;
import app.push.ClickMessage;
import app.player.log.Logger2;
import com.elraro.push.lib.utils.PushEventReporter;
import collect.PushStats;

public class MessageTrackAgent {

    private static final String TAG = "TrackAgent";

    /**
     * Parameter key under which the events here record a package name.
     */
    public static final String APP_PKG = "push_apppackpage_name";

    /**
     * Shared instance returned by getAgent; the class keeps no instance state.
     */
    public static final MessageTrackAgent agent = new MessageTrackAgent();

    public static MessageTrackAgent getAgent() {
        return agent;
    }

    /**
     * MsgBox 跟踪<br />
     *
     * @param intent 非空
     */
    public void trackMsgBox(final Intent intent) {
        // Checked at call time; when disabled, nothing is queued and only a log line is written.
        if (PushStats.enabled) {
            // Only the intent is captured; the message lookup and the report happen later inside
            // the runnable.
            UtilsKt.ioRun(new MessageBoxTrackRunnable(intent));
        } else {
            Logger2.i("trackMsgBox(), intercept");
        }
    }

    /**
     * 按数据类型上报第三方应用埋点
     */
    public void trackThirdApp(TrackData data) {
        if (PushStats.enabled) {
            // data is passed on unchecked; the runnable handles null itself.
            UtilsKt.ioRun(new ThirdAppTrackRunnable(data));
        } else {
            Logger2.i("trackThirdApp(), intercept");
        }
    }

    /**
     * 第三方应用直接发送埋点消息
     *
     * @param intent 需要 intent.thrid_app_msg_type
     */
    public void trackThirdAppNew(Intent intent) {
        if (!PushStats.enabled) {
            Logger2.i("trackThirdAppNew(), intercept");
            return;
        }
        try {
            // Needs a non-empty action as well as extras, although the action is not otherwise
            // read.
            if (intent == null || StringUtils.isNull(intent.getAction())) {
                Logger2.i(TAG, "trackThirdAppNew(), intent or extra is null");
                return;
            }
            // An intent without extras, or with an empty bundle, is dropped before any event is
            // built.
            if (null == intent.getExtras() || intent.getExtras().isEmpty()) {
                Logger2.i(TAG, "trackThirdAppNew(), intent or extra is null");
                return;
            }

            // This value becomes the event_name parameter; a missing or empty value drops the
            // event.
            final String thirdAppMsgType = intent.getStringExtra("thrid_app_msg_type");
            if (TextUtils.isEmpty(thirdAppMsgType)) {
                Logger2.i(TAG, "trackThirdAppNew(), event id is null or empty");
                return;
            }

            final HashMap<String, String> params = new HashMap<>();
            params.put("event_name", thirdAppMsgType);
            // The optional map extra, of any type, is serialized by JsonUtils into one extraParams
            // string; when absent, the key is left out.
            final Object map = intent.getExtras().get("map");
            if (null != map) {
                params.put("extraParams", JsonUtils.to(map));
            }

            // Each event from this method is submitted as ThirdAppTrack, and the sender's type is
            // carried in event_name.
            new PushEventReporter("ThirdAppTrack")
                    .withParams(params)
                    .submit();
        } catch (Exception e) {
            // Any exception while reading extras, serializing or submitting is printed and
            // swallowed, so callers never see it.
            e.printStackTrace();
        }
    }

    /**
     * Resolves the intent's id to a stored Message and reports msg_box_receive; if no message is
     * found, it logs and stops.
     */
    public static final class MessageBoxTrackRunnable implements Runnable {

        public final Intent intent;

        public MessageBoxTrackRunnable(Intent intent) {
            this.intent = intent;
        }

        @Override
        public void run() {
            final Message message = findMessage();

            if (message == null) {
                Logger2.w(TAG, "trackMsgBox msg is null");
                return;
            }

            reportMessageBox(message);
        }

        public final Message findMessage() {
            // The id extra defaults to -1 and is turned into text for parsing, for example 42L
            // gives "42" and then id 42.
            final String msgId = "" + intent.getLongExtra("id", -1L);
            Logger2.i(TAG, "getMsgId(), " + msgId);

            final int id = PushSystemUtils.parseInt(msgId, 0);
            // Only positive ids are looked up, so the -1 default and zero lead straight to null.
            if (id > 0) {
                try {
                    // A new MessageManager is created for each lookup; any exception is logged and
                    // the method falls through to null.
                    return new MessageManager(UtilsKt.getContext()).getMessage(id);
                } catch (Exception e) {
                    Logger2.w(TAG, "getMsgId(), exception = " + msgId);
                    e.printStackTrace();
                }
            }

            return null;
        }

        /**
         * Static, so it depends only on the Message; message_type is always message_box_message
         * here.
         */
        public static void reportMessageBox(Message msg) {
            new PushEventReporter("msg_box_receive")
                    .withParam("pushapp_id", msg.getPushId())
                    .withParam("message_id", msg.getMessageId())
                    .withParam(APP_PKG, msg.getPkgName())
                    .withParam("message_type", "message_box_message")
                    .submit();
        }
    }

    /**
     * Maps TrackData type codes to events: 10 app_receive, 20 app_msg_handle, 30
     * page_messageprompt, 40 push_message_click. Other codes report nothing.
     */
    public static final class ThirdAppTrackRunnable implements Runnable {

        public final TrackData trackData;

        public ThirdAppTrackRunnable(TrackData trackData) {
            this.trackData = trackData;
        }

        @Override
        public void run() {
            final TrackData data = trackData;

            // A null TrackData only logs a warning and returns.
            if (data == null) {
                Logger2.w(TAG, "TrackThirdAppRunnable data == null");
                return;
            }

            Logger2.i(TAG, "_handleData, type = " + data.getDataType() + ", data == " + data.getData());

            switch (data.getDataType()) {

                case 10: {

                    final ClickMessage clickMessage = new ClickMessage();
                    // The payload JSON is parsed as a ClickMessage, whose push id, message id and
                    // package fill the event.
                    clickMessage.parseJson(data.getData());

                    new PushEventReporter("app_receive")
                            .withParam("pushapp_id", clickMessage.getPushId())
                            .withParam("message_id", clickMessage.getMessageId())
                            .withParam(APP_PKG, clickMessage.getPkgName())
                            .submit();
                    break;
                }

                case 20: {

                    final TrackResultData resultData = new TrackResultData();
                    resultData.parseJson(data.getData());

                    MessageTypeEnum tp = resultData.getMessageType();
                    final String type;

                    // A missing message type is sent as an empty string rather than left out.
                    if (tp == null) {
                        type = "";
                    } else {
                        type = tp.name();
                    }

                    TrackResultData.HandleResultEnum resultResEnum = resultData.getHandleSuccess();

                    // A missing result counts as success. handle_res carries the enum ordinal, so
                    // reordering the enum constants would change the reported numbers.
                    if (resultResEnum == null) {
                        resultResEnum = TrackResultData.HandleResultEnum.RESULT_SUCCESS;
                    }

                    new PushEventReporter("app_msg_handle")
                            .withParam("pushapp_id", resultData.getPushId())
                            .withParam("message_id", resultData.getMessageId())
                            .withParam(APP_PKG, resultData.getPkgName())
                            .withParam("message_type", type)
                            .withParam("handle_res", String.valueOf(resultResEnum.ordinal()))
                            .withParam("handle_error", resultData.getError())
                            .submit();
                    break;
                }

                case 30: {

                    final FloatUiShowData floatUi = new FloatUiShowData();
                    floatUi.parseJson(data.getData());

                    new PushEventReporter("page_messageprompt")
                            .withParam("pushapp_id", floatUi.getPushId())
                            .withParam("message_id", floatUi.getMessageId())
                            .withParam(APP_PKG, floatUi.getFromPkg())
                            .submit();
                    break;
                }

                case 40: {

                    final TrackMsgClickData clickData = new TrackMsgClickData();
                    clickData.parseJson(data.getData());

                    TrackMsgClickData.FROM_WHERE clickFromWhere = clickData.getClickFromWhere();

                    // An absent click location defaults to FROM_FLOAT_UI; click_at_where is sent
                    // as that constant's ordinal.
                    if (clickFromWhere == null) {
                        clickFromWhere = TrackMsgClickData.FROM_WHERE.FROM_FLOAT_UI;
                    }

                    new PushEventReporter("push_message_click")
                            .withParam("pushapp_id", clickData.getPushId())
                            .withParam("message_id", clickData.getMessageId())
                            .withParam(APP_PKG, clickData.getFromPkg())
                            .withParam("click_at_where", String.valueOf(clickFromWhere.ordinal()))
                            .submit();
                    break;
                }

                // Unknown type codes end here with only the log written above.
                default:
                    break;
            }
        }
    }
}

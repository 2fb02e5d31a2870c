package com.elraro.pushapisdk;

import org.json.JSONObject;

import org.json.JSONException;

import app.push.BaseMessage;

public class TrackResultData extends BaseMessage {
    public static final String ERROR_FORMAT_ERROR = "format_error";
    public static final String ERROR_PARAM_INVALID = "param_invalid";
    public HandleResultEnum handleSuccess;
    public String messageId = "";
    public MessageTypeEnum messageType = MessageTypeEnum.BACK_DOOR;
    public String pkgName = "";
    public String pushId = "";
    public String error = "";

    public enum HandleResultEnum {
        RESULT_SUCCESS,
        RESULT_FAILED
    }

    public TrackResultData() {
        super(TrackData.TYPE_MSG_HANDLE);
    }

    public MessageTypeEnum getMessageType() {
        return this.messageType;
    }

    public TrackResultData setMessageType(MessageTypeEnum messageType) {
        this.messageType = messageType;
        return this;
    }

    public String getMessageId() {
        return this.messageId;
    }

    public TrackResultData setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getPushId() {
        return this.pushId;
    }

    public TrackResultData setPushId(String pushId) {
        this.pushId = pushId;
        return this;
    }

    public String getPkgName() {
        return this.pkgName;
    }

    public TrackResultData setPkgName(String pkgName) {
        this.pkgName = pkgName;
        return this;
    }

    public HandleResultEnum getHandleSuccess() {
        return this.handleSuccess;
    }

    public TrackResultData setHandleSuccess(HandleResultEnum handleSuccess) {
        this.handleSuccess = handleSuccess;
        return this;
    }

    public String getError() {
        return this.error;
    }

    public TrackResultData setError(String error) {
        this.error = error;
        return this;
    }

    @Override
    public final String toJsonString() {
        JSONObject j = new JSONObject();
        try {
            j.put("messageId", this.messageId);
            j.put("messageType", this.messageType.name());
            j.put("pushId", this.pushId);
            j.put("pkgName", this.pkgName);
            j.put("handleSuccess", this.handleSuccess.name());
            j.put("error", this.error);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return j.toString();
    }

    public void parseJson(String jsonString) {
        try {
            JSONObject j = new JSONObject(jsonString);
            String parsedMessageId = j.getString("messageId");
            String parsedPkgName = j.getString("pkgName");
            String parsedError = j.getString("error");
            String parsedPushId = j.getString("pushId");
            String handleSuccessName = (String) j.get("handleSuccess");
            HandleResultEnum parsedHandleSuccess = HandleResultEnum.valueOf(handleSuccessName);
            String messageTypeName = (String) j.get("messageType");
            this.messageType = MessageTypeEnum.valueOf(messageTypeName);
            this.messageId = parsedMessageId;
            this.pkgName = parsedPkgName;
            this.error = parsedError;
            this.pushId = parsedPushId;
            this.handleSuccess = parsedHandleSuccess;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

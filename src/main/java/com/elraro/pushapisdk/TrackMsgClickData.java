package com.elraro.pushapisdk;

import org.json.JSONObject;

import org.json.JSONException;

import app.push.BaseMessage;

public class TrackMsgClickData extends BaseMessage {
    public FROM_WHERE clickFromWhere = FROM_WHERE.FROM_FLOAT_UI;
    public String fromPkg = "";
    public String messageId = "";
    public String pushId = "";

    public enum FROM_WHERE {
        FROM_FLOAT_UI,
        FROM_MESSAGE_LIST
    }

    public TrackMsgClickData() {
        super(TrackData.TYPE_MSG_CLICK);
    }

    public String getMessageId() {
        return this.messageId;
    }

    public TrackMsgClickData setMessageId(String messageId) {
        this.messageId = messageId;
        return this;
    }

    public String getPushId() {
        return this.pushId;
    }

    public TrackMsgClickData setPushId(String pushId) {
        this.pushId = pushId;
        return this;
    }

    public String getFromPkg() {
        return this.fromPkg;
    }

    public TrackMsgClickData setFromPkg(String fromPkg) {
        this.fromPkg = fromPkg;
        return this;
    }

    public FROM_WHERE getClickFromWhere() {
        return this.clickFromWhere;
    }

    public TrackMsgClickData setClickFromWhere(FROM_WHERE clickFromWhere) {
        this.clickFromWhere = clickFromWhere;
        return this;
    }

    @Override
    public final String toJsonString() {
        JSONObject j = new JSONObject();
        try {
            j.put("messageId", this.messageId);
            j.put("pushId", this.pushId);
            j.put("fromPkg", this.fromPkg);
            j.put("clickFromWhere", this.clickFromWhere.name());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return j.toString();
    }

    public void parseJson(String jsonString) {
        try {
            JSONObject j = new JSONObject(jsonString);
            String parsedMessageId = j.getString("messageId");
            String parsedPushId = j.getString("pushId");
            String parsedFromPkg = j.getString("fromPkg");
            String clickFromWhereName = (String) j.get("clickFromWhere");
            FROM_WHERE parsedClickFromWhere = FROM_WHERE.valueOf(clickFromWhereName);
            this.messageId = parsedMessageId;
            this.pushId = parsedPushId;
            this.fromPkg = parsedFromPkg;
            this.clickFromWhere = parsedClickFromWhere;
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}

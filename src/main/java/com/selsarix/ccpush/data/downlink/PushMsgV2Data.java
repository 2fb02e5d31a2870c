package com.selsarix.ccpush.data.downlink;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * V2消息解析
 */
public class PushMsgV2Data implements Serializable {
    public String regId;
    public String msgId;
    public String taskId;
    public String appId;
    public String action;
    public String data;
    public MsgV2Param params;
    /** 是否需要回执，缺省需要*/
    public boolean ack = true;

    public String getRegId() {
        return regId;
    }

    public String getMsgId() {
        return msgId;
    }

    public MsgV2Param getParams() {
        return params;
    }

    /**
     * @param json 存库的参数串
     */
    public void setParams(String json) {
        params = json == null || json.isEmpty() ? null : new Gson().fromJson(json, MsgV2Param.class);
    }

    public boolean needAck() {
        return ack;
    }

    /** Messages the server wants acknowledged are the ones the heartbeat counts. */
    public boolean needCollect() {
        return ack;
    }

    @Override
    public String toString() {
        return "{regId='" + regId + "', msgId='" + msgId + "', taskId='" + taskId + "', appId='" + appId
                + "', action='" + action + "', data='" + data + "'}";
    }
}

package com.selsarix.ccpush.data.downlink;

import java.io.Serializable;

/**
 * 旧版消息解析
 */
public class PushMsgData implements Serializable {
    private String regid;
    private String msgid;
    private String msg;

    public String getRegid() {
        return regid;
    }

    public void setRegid(String regid) {
        this.regid = regid;
    }

    public String getMsgid() {
        return msgid;
    }

    public void setMsgid(String msgid) {
        this.msgid = msgid;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

package app.push.startup;

/**
 * A received push message as stored in push_msg_info.
 */
public class MsgEntity {
    private Long id;
    private String msgId;
    private String msgContent;
    private String msgPushId;
    private int msgState;
    private long msgTime;

    public MsgEntity() {
    }

    public MsgEntity(Long id, String msgId, String msgContent, String msgPushId, int msgState, long msgTime) {
        this.id = id;
        this.msgId = msgId;
        this.msgContent = msgContent;
        this.msgPushId = msgPushId;
        this.msgState = msgState;
        this.msgTime = msgTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getMsgPushId() {
        return msgPushId;
    }

    public void setMsgPushId(String msgPushId) {
        this.msgPushId = msgPushId;
    }

    public int getMsgState() {
        return msgState;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}

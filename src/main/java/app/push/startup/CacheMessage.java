package app.push.startup;

/**
 * A received v2 push message as stored in push_msg_info_v2, with its task, app and action.
 */
public class CacheMessage {
    private Long id;
    private String msgId;
    private String msgContent;
    private String msgPushId;
    private int msgState;
    private long msgTime;
    private String msgTaskId;
    private String msgAppId;
    private String msgAction;
    private String msgActionParams;

    public CacheMessage() {
    }

    public CacheMessage(Long id, String msgId, String msgContent, String msgPushId, int msgState, long msgTime, String msgTaskId, String msgAppId, String msgAction, String msgActionParams) {
        this.id = id;
        this.msgId = msgId;
        this.msgContent = msgContent;
        this.msgPushId = msgPushId;
        this.msgState = msgState;
        this.msgTime = msgTime;
        this.msgTaskId = msgTaskId;
        this.msgAppId = msgAppId;
        this.msgAction = msgAction;
        this.msgActionParams = msgActionParams;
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

    public String getMsgTaskId() {
        return msgTaskId;
    }

    public void setMsgTaskId(String msgTaskId) {
        this.msgTaskId = msgTaskId;
    }

    public String getMsgAppId() {
        return msgAppId;
    }

    public void setMsgAppId(String msgAppId) {
        this.msgAppId = msgAppId;
    }

    public String getMsgAction() {
        return msgAction;
    }

    public void setMsgAction(String msgAction) {
        this.msgAction = msgAction;
    }

    public String getMsgActionParams() {
        return msgActionParams;
    }

    public void setMsgActionParams(String msgActionParams) {
        this.msgActionParams = msgActionParams;
    }
}

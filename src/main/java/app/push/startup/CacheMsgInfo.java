package app.push.startup;

/**
 * A message delivered ahead of its display time, as stored in the pre-message table.
 */
public class CacheMsgInfo {
    private Long id;
    private String preMsgTaskId;
    private String preMsgId;
    private long preMsgDisplayTime;
    private long preMsgExpiryTime;
    private String preMsgJson;

    public CacheMsgInfo() {
    }

    public CacheMsgInfo(Long id, String preMsgTaskId, String preMsgId, long preMsgDisplayTime, long preMsgExpiryTime, String preMsgJson) {
        this.id = id;
        this.preMsgTaskId = preMsgTaskId;
        this.preMsgId = preMsgId;
        this.preMsgDisplayTime = preMsgDisplayTime;
        this.preMsgExpiryTime = preMsgExpiryTime;
        this.preMsgJson = preMsgJson;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPreMsgTaskId() {
        return preMsgTaskId;
    }

    public void setPreMsgTaskId(String preMsgTaskId) {
        this.preMsgTaskId = preMsgTaskId;
    }

    public String getPreMsgId() {
        return preMsgId;
    }

    public void setPreMsgId(String preMsgId) {
        this.preMsgId = preMsgId;
    }

    public long getPreMsgDisplayTime() {
        return preMsgDisplayTime;
    }

    public void setPreMsgDisplayTime(long preMsgDisplayTime) {
        this.preMsgDisplayTime = preMsgDisplayTime;
    }

    public long getPreMsgExpiryTime() {
        return preMsgExpiryTime;
    }

    public void setPreMsgExpiryTime(long preMsgExpiryTime) {
        this.preMsgExpiryTime = preMsgExpiryTime;
    }

    public String getPreMsgJson() {
        return preMsgJson;
    }

    public void setPreMsgJson(String preMsgJson) {
        this.preMsgJson = preMsgJson;
    }
}

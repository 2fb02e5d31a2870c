/*
 * Carries one IoT report. CommonIot serializes its four public fields with Gson into the iot_info
 * extra of the report broadcast, so the field names become the JSON keys and renaming one changes
 * the message format. The getters and setters only read and write those fields.
 */
package com.obbetia.angel.fullvoicesdk.expand.iot;

/**
 * Iot信息通过广播进行传递 Action=IOT_REPORT_ACTION
 */
public class CommonIotInfo {

    /**
     * 语音账号
     */
    public String userId;
    /**
     * 包名
     */
    public String pkg;
    /**
     * 对应JSON
     */
    public String data;

    public String buildin;

    public String getBuildin() {
        return buildin;
    }

    public String getData() {
        return data;
    }

    public String getPkg() {
        return pkg;
    }

    public String getUserId() {
        return userId;
    }

    public void setBuildin(String buildin) {
        this.buildin = buildin;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Prints all four fields and shows unset ones as null.
     */
    @Override
    public String toString() {
        return "CommonIotInfo{" +
                "userId='" + userId + '\'' +
                ", pkg='" + pkg + '\'' +
                ", data='" + data + '\'' +
                ", buildin='" + buildin + '\'' +
                '}';
    }
}

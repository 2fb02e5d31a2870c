// Stand-in for the system message box's message (the message box service is not part of this
// build): the fields push tracking reads.
package com.selsarix.messagebox.core;

public class Message {
    public String pushId = "";
    public String messageId = "";
    public String pkgName = "";

    public String getPushId() {
        return pushId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }
}

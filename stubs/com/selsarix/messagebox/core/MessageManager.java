// Stand-in for the system message box's client (the message box service is not part of this
// build): no message box is installed, so no message is found.
package com.selsarix.messagebox.core;

import android.content.Context;

public class MessageManager {
    public MessageManager(Context context) {
    }

    public Message getMessage(int id) {
        return null;
    }
}

package com.selsarix.agent.butler.user.http.data;

import java.io.Serializable;

/**
 * The passport server's plain answer: code 0 is success, any other code comes with a message.
 * A reply without a code (an empty or unreadable body) is a failure.
 */
public class HttpData implements Serializable {
    public int code = -1;
    public String msg = "";

    public boolean isSuccessful() {
        return code == 0;
    }
}

package com.selsarix.agent.butler.user.http.data;

import java.io.Serializable;

/**
 * The passport server's plain answer: code 0 is success, any other code comes with a message.
 */
public class HttpData implements Serializable {
    public int code;
    public String msg = "";

    public boolean isSuccessful() {
        return code == 0;
    }
}

package com.selsarix.agent.butler.user.http.data;

import java.io.Serializable;

/**
 * A login answer: the access token, and for an account in the cancellation process its cancel data.
 */
public class LoginData extends HttpData {
    public String access_token;
    public boolean is_cancel;
    public CancelData cancel_data;

    public static class CancelData implements Serializable {
        public long id;
        public long accountId;
        public long dbClientId;
        public String clearTime;
    }
}

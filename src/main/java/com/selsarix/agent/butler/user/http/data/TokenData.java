/*
 * Serializable token record holding a session id, an access token, an expiry value and a time
 * stamp; isAvailable reports whether an access token is present, and toString prints all four
 * fields.
 */
package com.selsarix.agent.butler.user.http.data;

import android.text.TextUtils;

import java.io.Serializable;

public class TokenData implements Serializable {
    public String session_id;
    public long expires_in;
    public String access_token;
    public long time_stamp;

    public TokenData() {

    }

    public TokenData(String session_id, long expires_in, String access_token, long time_stamp) {
        this.session_id = session_id;
        this.expires_in = expires_in;
        this.access_token = access_token;
        this.time_stamp = time_stamp;
    }

    /**
     * True only when access_token is neither null nor empty; expires_in and time_stamp play no
     * part, so a token past its expiry still counts as available here.
     */
    public boolean isAvailable() {
        return !TextUtils.isEmpty(access_token);
    }

    @Override
    public String toString() {
        return "TokenInfo{" +
                "session_id='" + session_id + '\'' +
                ", expires_in=" + expires_in +
                ", access_token='" + access_token + '\'' +
                ", time_stamp=" + time_stamp +
                '}';
    }
}

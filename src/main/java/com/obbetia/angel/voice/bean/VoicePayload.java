/*
 * Holds a first-event flag, a single token and an array of tokens; firstEvent stays false until it
 * is set.
 */
package com.obbetia.angel.voice.bean;

import java.util.Arrays;

public class VoicePayload {
    private boolean firstEvent;
    private String token;
    private String[] tokens;


    public String getToken() {
        return token;
    }

    public String[] getTokens() {
        // Returns the stored array itself, so any change the caller makes to it shows through this
        // object.
        return tokens;
    }

    public boolean isFirstEvent() {
        return firstEvent;
    }

    public void setFirstEvent(boolean firstEvent) {
        this.firstEvent = firstEvent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokens(String[] tokens) {
        this.tokens = tokens;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the token elements rather than an identity hash, and prints null
        // for a null array.
        return "VoicePayload{" +
                "firstEvent=" + firstEvent +
                ", token='" + token + '\'' +
                ", tokens=" + Arrays.toString(tokens) +
                '}';
    }
}

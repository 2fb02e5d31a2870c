/*
 * Settings holder with a per-instance delay, in milliseconds, between characters the message cache
 * emits. It is 50 by default and must be positive. DEBUG is static, so setDebugMode on any
 * instance changes it for all.
 */
package com.obbetia.angel.voice.gpt;

public class ChatGptConfig {
    public static boolean DEBUG = false;
    private long gptTextUpScreenSpeed = 50L;

    public long getGptTextUpScreenSpeed() {
        return gptTextUpScreenSpeed;
    }

    public void setDebugMode(boolean debug) {
        DEBUG = debug;
    }

    public void setGptTextUpScreenSpeed(long gptTextUpScreenSpeed) {
        if (gptTextUpScreenSpeed <= 0) {
            throw new IllegalArgumentException("gptTextUpScreenSpeed not be <= 0L");
        }
        this.gptTextUpScreenSpeed = gptTextUpScreenSpeed;
    }
}

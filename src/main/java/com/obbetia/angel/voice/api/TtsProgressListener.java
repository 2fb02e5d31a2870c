/*
 * Base for listeners told when a TTS text starts and when it finishes.
 */
package com.obbetia.angel.voice.api;

public abstract class TtsProgressListener {

    public abstract void onStart(String text);

    public abstract void onDone(String text);
}

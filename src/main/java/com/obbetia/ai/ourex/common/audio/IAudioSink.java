/*
 * Contract for an owner that grants, tracks and hears about release of audio focus.
 */
package com.obbetia.ai.ourex.common.audio;

public interface IAudioSink {
    boolean requestFocusOn(IAudioSource audioSource);

    void onFocusReleased(IAudioSource audioSource);

    IAudioSource getFocused();
}

/*
 * Contract for a configurable audio input that a sink can focus, read bytes from, then release;
 * LanDataAudioSource implements it with bytes fed in by the caller.
 */
package com.obbetia.ai.ourex.common.audio;

import androidx.annotation.NonNull;

public interface IAudioSource {
    boolean canGainFocus();

    void shouldReleaseFocus(IAudioSink focusSink);

    boolean configure(int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes);

    int getBufferSize();

    int getAudioFormat();

    int getChannelConfig();

    int getSampleRate();

    int getRecordingState();

    int getState();

    boolean isLTS();

    /**
     * Fills audioData from offsetInBytes with sizeInBytes bytes; the implementation shown waits
     * until that many are available.
     */
    void read(@NonNull byte[] audioData, int offsetInBytes, int sizeInBytes);

    boolean isFocused();

    boolean onFocused(IAudioSink focusSink);

    void release();
}

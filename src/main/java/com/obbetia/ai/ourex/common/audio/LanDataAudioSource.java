/*
 * Acts as an audio source whose bytes come from feedRawData rather than a device. While focused,
 * fed bytes append to an in-memory buffer, and read waits until enough unread bytes exist, then
 * copies them and advances readOffset. A sink focuses it via onFocused, and release or
 * shouldReleaseFocus clear focus, which stops feeding and ends any waiting read. Neither the
 * buffer nor readOffset is ever reset after construction, so every byte fed stays held.
 */
package com.obbetia.ai.ourex.common.audio;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

public class LanDataAudioSource implements IAudioSource {
    public static final String TAG = "LanDataAudioSource";
    /**
     * Optional; null with the one-argument constructor, and release then skips onEnd.
     */
    public Callback callback;
    /**
     * Sink from the latest onFocused; release reports to it, while shouldReleaseFocus reports to
     * its own argument instead.
     */
    public IAudioSink focusSink;
    /**
     * Gates feedRawData and keeps read waiting; set only by onFocused, cleared by release and
     * shouldReleaseFocus.
     */
    public boolean focused;
    /**
     * These four hold what configure stored and are returned by the getters; nothing here uses
     * them to shape the data.
     */
    public int sampleRate;
    public int channelConfig;
    public int audioFormat;
    public int bufferSize;
    /**
     * Holds every byte fed while focused and grows without bound, since consumed bytes are never
     * dropped.
     */
    public final ByteArrayOutputStream buffer;
    /**
     * Index of the next unread byte in buffer; the unread count is buffer.size() minus this.
     */
    public int readOffset;
    /**
     * Guards buffer writes, the copy in read, and the sink notifications.
     */
    public final Object lock = new Object();

    public interface Callback {
        public void onEnd(LanDataAudioSource source);
    }

    public LanDataAudioSource(Context context) {
        buffer = new ByteArrayOutputStream();
        focused = false;
        readOffset = 0;
        this.callback = null;
        buffer.reset();
        Log.d(TAG, "LanDataAudioSource");
    }

    public LanDataAudioSource(Context context, Callback callback) {
        buffer = new ByteArrayOutputStream();
        focused = false;
        readOffset = 0;
        this.callback = callback;
        buffer.reset();
        Log.d(TAG, "LanDataAudioSource");
    }

    @Override
    public boolean canGainFocus() {
        Log.d(TAG, "canGainFocus");
        return true;
    }

    @Override
    public boolean configure(int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        Log.d(TAG, "configure: sampleRateInHz = " + sampleRateInHz + ", channelConfig = " + channelConfig + ", audioFormat = " + audioFormat + ", bufferSizeInBytes = " + bufferSizeInBytes);
        this.sampleRate = sampleRateInHz;
        this.channelConfig = channelConfig;
        this.audioFormat = audioFormat;
        this.bufferSize = bufferSizeInBytes;
        return true;
    }

    public void feedRawData(byte[] data) {
        // Feeds the whole array under the same focus rule as the three-argument form.
        feedRawData(data, 0, data.length);
    }

    @Override
    public int getAudioFormat() {
        Log.d(TAG, "getAudioFormat");
        return this.audioFormat;
    }

    @Override
    public int getBufferSize() {
        Log.d(TAG, "getBufferSize");
        return this.bufferSize;
    }

    @Override
    public int getChannelConfig() {
        Log.d(TAG, "getChannelConfig");
        return this.channelConfig;
    }

    @Override
    public int getRecordingState() {
        // Returns 3 once any byte has ever been buffered and 1 before that, regardless of focus or
        // how much is still unread.
        return buffer.size() > 0 ? 3 : 1;
    }

    @Override
    public int getSampleRate() {
        Log.d(TAG, "getSampleRate");
        return this.sampleRate;
    }

    @Override
    public int getState() {
        Log.d(TAG, "getState");
        // Always 1, whatever configure received.
        return 1;
    }

    @Override
    public boolean isFocused() {
        Log.d(TAG, "isFocused");
        return this.focused;
    }

    @Override
    public boolean isLTS() {
        Log.d(TAG, "isLTS");
        return false;
    }

    @Override
    public boolean onFocused(IAudioSink focusSink) {
        Log.d(TAG, "onFocused");
        // Checks neither canGainFocus nor an earlier sink; a second call just replaces focusSink.
        this.focused = true;
        this.focusSink = focusSink;
        return true;
    }

    @Override
    public void read(@NonNull byte[] audioData, int offsetInBytes, int sizeInBytes) {
        // Wait until enough unread data has been fed, or focus is lost
        try {
            // Polls every 20 ms with no timeout while focused; an interruption is printed, kept on
            // the thread and ends the read without copying.
            while (this.focused && buffer.size() - readOffset < sizeInBytes) {
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            return;
        }

        // Focus can drop during the wait; audioData is then left untouched, and since nothing is
        // returned the caller cannot tell.
        if (!this.focused) {
            return;
        }

        synchronized (lock) {
            // toByteArray copies the whole buffer on each call, so after 64000 bytes fed a
            // 320-byte read copies all 64000 to take 320 from readOffset.
            byte[] rawData = buffer.toByteArray();
            System.arraycopy(rawData, this.readOffset, audioData, offsetInBytes, sizeInBytes);
            // Example: with 960 bytes buffered and readOffset 320, reading 320 copies bytes 320 to
            // 639 and leaves readOffset at 640.
            this.readOffset += sizeInBytes;
        }
    }

    @Override
    public void release() {
        Log.d(TAG, "release");
        // Cleared first so a read stuck in its wait loop returns and later feeds are dropped.
        this.focused = false;

        if (callback != null) {
            // onEnd runs outside the lock and before the sink hears of the release.
            this.callback.onEnd(this);
        }

        synchronized (lock) {
            // focusSink is not cleared, so a later release reports to the same sink again.
            if (this.focusSink != null) {
                this.focusSink.onFocusReleased(this);
            }
        }
    }

    @Override
    public void shouldReleaseFocus(IAudioSink focusSink) {
        Log.d(TAG, "shouldReleaseFocus");
        synchronized (lock) {
            // A null argument skips the report but focus is still dropped.
            if (focusSink != null) {
                focusSink.onFocusReleased(this);
            }
            this.focused = false;
        }
    }

    public void feedRawData(byte[] data, int offset, int count) {
        // Bytes fed before onFocused or after focus is dropped are discarded, not queued.
        if (!this.focused) {
            return;
        }

        synchronized (lock) {
            try {
                // An offset or count outside data makes write throw; the exception is printed and
                // swallowed, so nothing is appended.
                buffer.write(data, offset, count);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}

// Stands in for the native LAME MP3 decoder (libmp3lame over JNI): no served package decodes MP3
// under Robolectric, so this decoder decodes nothing and reports the end of the stream at once.
package com.obbetia.ourex.lame;

import java.io.InputStream;

public class Lame {

    public static int initializeDecoder() {
        return 0;
    }

    /** Returns the samples decoded into the buffers, or -1 at the end of the stream. */
    public static int decodeFrame(InputStream input, short[] pcmLeft, short[] pcmRight) {
        return -1;
    }

    public static int closeDecoder() {
        return 0;
    }
}

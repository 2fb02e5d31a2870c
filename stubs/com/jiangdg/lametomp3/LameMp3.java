// Stand-in for LameMp3 of the lametomp3 library (com.jiangdg), the JNI binding of the LAME MP3
// encoder, which is not served. No native encoder is loaded: encoding writes no bytes, so the
// recording file stays empty while the raw audio still goes to the agent server.
package com.jiangdg.lametomp3;

public class LameMp3 {
    private static boolean open;

    public static void lameInit(int inSampleRate, int outChannelNum, int outSampleRate, int outBitRate, int quality) {
        open = true;
    }

    public static int lameEncode(short[] leftBuf, short[] rightBuf, int sampleNum, byte[] mp3Buf) {
        return 0;
    }

    public static int lameFlush(byte[] mp3Buf) {
        return 0;
    }

    public static void lameClose() {
        open = false;
    }
}

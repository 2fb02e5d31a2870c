/*
 * Receives integer progress updates through one callback method.
 */
package com.obbetia.ai.ourex;

public interface MicOtaProgressListener {
    void onProgressChanged(int progress);
}

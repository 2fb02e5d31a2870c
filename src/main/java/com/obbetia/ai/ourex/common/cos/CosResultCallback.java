/*
 * Listener reporting success with a URL, failure, or progress as a count out of a maximum.
 */
package com.obbetia.ai.ourex.common.cos;

public interface CosResultCallback {
    void onSuccess(String url);

    void onFail();

    void onProgress(long progress, long max);
}

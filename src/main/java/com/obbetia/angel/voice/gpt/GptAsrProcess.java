/*
 * Keeps the latest partial and final recognition text, storing null or empty input as an empty
 * string.
 */
package com.obbetia.angel.voice.gpt;

import android.text.TextUtils;

import androidx.annotation.NonNull;

class GptAsrProcess {

    @NonNull
    private String partAsr = "";

    @NonNull
    private String lastAsr = "";

    public GptAsrProcess() {
    }

    /**
     * True only when a non-empty final equals the latest partial. For example, partial 'hi' with
     * final 'hi' gives true, while final 'hi there' gives false.
     */
    public boolean isFinalAsr() {
        return !TextUtils.isEmpty(lastAsr) && TextUtils.equals(partAsr, lastAsr);
    }

    public void onFinalAsr(String finalAsr) {
        if (TextUtils.isEmpty(finalAsr)) {
            lastAsr = "";
        } else {
            lastAsr = finalAsr;
        }
    }

    public void onPartialResults(String partialResults) {
        if (TextUtils.isEmpty(partialResults)) {
            partAsr = "";
        } else {
            partAsr = partialResults;
        }
    }

    public @NonNull String getFinalAsr() {
        return lastAsr;
    }

    public void resetAsrFlag() {
        lastAsr = "";
        partAsr = "";
    }
}

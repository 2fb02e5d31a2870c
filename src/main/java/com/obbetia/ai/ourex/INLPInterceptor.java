/*
 * Takes ASR input text and hands back an NLP result JSON string through Callback.
 */
package com.obbetia.ai.ourex;

public interface INLPInterceptor extends Injection {

    void onNLPRequest(String asrInput, Callback callback);

    public interface Callback {
        void onResult(String nlpResultJson);
    }
}

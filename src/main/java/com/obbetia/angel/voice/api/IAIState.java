/*
 * Callback that receives the AI scene state as one string.
 */
package com.obbetia.angel.voice.api;

public interface IAIState {
    void onAiScenes(String scenes);
}

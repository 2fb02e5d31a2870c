/*
 * Listener for an answer's lifecycle: its start, each text piece, the answer's end, and the end of
 * the whole interaction.
 */
package com.obbetia.angel.voice.gpt.router;

import androidx.annotation.NonNull;

public interface IGptMessageRouter extends BaseGptRouter {

    /**
     * GPT交互流程结束回调
     */
    void onFinishGpt();

    /**
     * 回答结束
     */
    void onGptDone();

    /**
     * GPT返回的消息
     * @param message 消息
     */
    void onGptMessage(@NonNull String message);

    /**
     * GPT回答开始
     */
    void onGptStart();

}

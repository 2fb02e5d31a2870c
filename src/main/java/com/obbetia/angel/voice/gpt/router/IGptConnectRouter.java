/*
 * Listener notified when the GPT connection binds successfully.
 */
package com.obbetia.angel.voice.gpt.router;

public interface IGptConnectRouter extends BaseGptRouter {

    /**
     * GPT链接绑定成功
     */
    void onBindSuccess();

}

/*
 * Feeds values from an androidx Consumer into VideoChatActivity: selector 0 handles them as
 * StatusBean updates, and every other selector dispatches them as ChatBean messages.
 */
package com.selsarix.agent.butler.activity.aivideo;

public final class VideoChatConsumer implements androidx.core.util.Consumer {
    public final int selector;
    public final VideoChatActivity activity;

    public VideoChatConsumer(VideoChatActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // The value is cast without a check, so the producer must hand this consumer the bean type
        // its selector expects.
        switch (selector) {
            case 0: {
                VideoChatActivity.handleStatus(activity, (com.selsarix.agent.protocol.StatusBean) obj);
                return;
            }
            default: {
                VideoChatActivity.dispatchChatBean(activity, (com.selsarix.agent.protocol.ChatBean) obj);
                return;
            }
        }
    }
}

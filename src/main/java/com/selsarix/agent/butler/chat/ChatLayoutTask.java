/*
 * Deferred ChatLayout action with no extra data: kind 0 runs ChatLayout.runLayoutTask1 and any
 * other kind runs runLayoutTask2, both on the layout captured at construction.
 */
package com.selsarix.agent.butler.chat;

public final class ChatLayoutTask implements Runnable {
    public final int kind;
    public final ChatLayout layout;

    public ChatLayoutTask(ChatLayout chatLayout, int kind) {
        this.kind = kind;
        this.layout = chatLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatLayout.runLayoutTask1(this.layout);
                break;
            default:
                ChatLayout.runLayoutTask2(this.layout);
                break;
        }
    }
}

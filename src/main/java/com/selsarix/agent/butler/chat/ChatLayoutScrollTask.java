/*
 * Deferred scroll action that passes a LinearLayoutManager, a target position and the owning
 * ChatLayout to ChatLayout.runScrollTask1 for kind 0, or to runScrollTask2 for any other kind. The
 * manager reference is captured at construction, so the task uses that instance even if the layout
 * later holds a different manager.
 */
package com.selsarix.agent.butler.chat;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class ChatLayoutScrollTask implements Runnable {
    public final int kind;
    public final LinearLayoutManager layoutManager;
    public final int position;
    public final ChatLayout layout;

    public ChatLayoutScrollTask(LinearLayoutManager linearLayoutManager, int position, ChatLayout chatLayout, int kind) {
        this.kind = kind;
        this.layoutManager = linearLayoutManager;
        this.position = position;
        this.layout = chatLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatLayout.runScrollTask1(this.layoutManager, this.position, this.layout);
                break;
            default:
                ChatLayout.runScrollTask2(this.layoutManager, this.position, this.layout);
                break;
        }
    }
}

/*
 * Deferred adapter notification that needs nothing beyond the adapter: kind 0 runs
 * ChatAdapter.notifyInsertedAtEnd and any other kind runs ChatAdapter.notifyTailInserted.
 */
package com.selsarix.agent.butler.chat;

public final class ChatAdapterTask implements Runnable {
    public final int kind;
    public final ChatAdapter adapter;

    public ChatAdapterTask(ChatAdapter chatAdapter, int kind) {
        this.kind = kind;
        this.adapter = chatAdapter;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatAdapter.notifyInsertedAtEnd(this.adapter);
                break;
            // Every nonzero kind ends here.
            default:
                ChatAdapter.notifyTailInserted(this.adapter);
                break;
        }
    }
}

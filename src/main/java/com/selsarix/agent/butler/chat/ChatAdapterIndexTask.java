/*
 * Deferred adapter notification for one position: kind 0 calls
 * ChatAdapter.notifyBottomRangeInserted and every other kind calls
 * ChatAdapter.notifyItemChangedAt, both with the adapter and position captured at construction.
 */
package com.selsarix.agent.butler.chat;

public final class ChatAdapterIndexTask implements Runnable {
    public final int kind;
    public final ChatAdapter adapter;
    public final int position;

    public ChatAdapterIndexTask(ChatAdapter chatAdapter, int position, int kind) {
        this.kind = kind;
        this.adapter = chatAdapter;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatAdapter.notifyBottomRangeInserted(this.adapter, this.position);
                break;
            // Any nonzero kind falls here, not only 1.
            default:
                ChatAdapter.notifyItemChangedAt(this.adapter, this.position);
                break;
        }
    }
}

/*
 * Deferred adapter notification that carries a start position and an item list: kind 0 forwards
 * them to ChatAdapter.notifyHistoryRangeInserted, and any other kind forwards them to
 * ChatAdapter.notifyRangeInserted.
 */
package com.selsarix.agent.butler.chat;

import java.util.ArrayList;

public final class ChatAdapterListTask implements Runnable {
    public final int kind;
    public final ArrayList items;
    public final ChatAdapter adapter;
    public final int position;

    /**
     * Argument order differs from field order: position and kind come first, then the adapter and
     * the list.
     */
    public ChatAdapterListTask(int position, int kind, ChatAdapter chatAdapter, ArrayList arrayList) {
        this.kind = kind;
        this.adapter = chatAdapter;
        this.position = position;
        this.items = arrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ChatAdapter.notifyHistoryRangeInserted(this.adapter, this.position, this.items);
                break;
            default:
                ChatAdapter.notifyRangeInserted(this.adapter, this.position, this.items);
                break;
        }
    }
}

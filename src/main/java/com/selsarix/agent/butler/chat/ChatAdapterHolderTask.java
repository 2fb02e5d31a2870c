/*
 * Runs one of two deferred actions picked by kind: kind 0 casts owner to ChatAdapter and payload
 * to ArrayList and passes them with index and value to ChatAdapter.notifyRangeReplaced, while any
 * other kind casts owner to Markwon's TableRowSpan and payload to TableRowSpan.b. All fields are
 * final and set in the constructor, so an instance repeats the same action on each run.
 */
package com.selsarix.agent.butler.chat;

import io.noties.markwon.ext.tables.TableRowSpan;

import java.util.ArrayList;

public final class ChatAdapterHolderTask implements Runnable {
    public final Object owner;
    public final int index;
    public final int value;
    public final Object payload;
    public final int kind;

    public ChatAdapterHolderTask(Object owner, int index, int value, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = index;
        this.value = value;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ArrayList arrayList = (ArrayList) this.payload;
                ChatAdapter chatAdapter = (ChatAdapter) this.owner;
                ChatAdapter.notifyRangeReplaced(this.index, this.value, chatAdapter, arrayList);
                break;
            default:
                TableRowSpan tableRowSpan = (TableRowSpan) this.owner;
                // Reading the invalidator once into a local keeps the null check and the later
                // invalidate call on the same reference.
                TableRowSpan.Invalidator invalidator = tableRowSpan.l;
                // only rebuild the row while the span is still attached to an invalidator
                if (invalidator != null) {
                    tableRowSpan.c.remove(this.index);
                    tableRowSpan.b(this.index, this.value, (TableRowSpan.b) this.payload);
                    invalidator.invalidate();
                }
                break;
        }
    }
}

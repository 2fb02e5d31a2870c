/*
 * Clears the is_adjusting_scroll_tag tag on a RecyclerView when run. Every kind, 0 through 3 and
 * any other value, does the same thing, so the number passed to the constructor does not change
 * the effect.
 */
package com.selsarix.agent.butler.chat.viewholder;

import androidx.recyclerview.widget.RecyclerView;

import com.selsarix.agent.butler.R;

public final class RecyclerViewTagRunnable implements Runnable {
    // Selects which call this instance makes.
    public final int kind;
    public final RecyclerView view;

    public RecyclerViewTagRunnable(RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.view = recyclerView;
    }

    @Override
    public final void run() {
        RecyclerView recyclerView = this.view;
        switch (this.kind) {
            case 0:
                // Setting null removes the stored value for this id, so a later getTag with the
                // same id returns null.
                recyclerView.setTag(R.id.is_adjusting_scroll_tag, (Object) null);
                return;
            case 1:
                recyclerView.setTag(R.id.is_adjusting_scroll_tag, (Object) null);
                return;
            case 2:
                recyclerView.setTag(R.id.is_adjusting_scroll_tag, (Object) null);
                return;
            default:
                recyclerView.setTag(R.id.is_adjusting_scroll_tag, (Object) null);
                return;
        }
    }
}

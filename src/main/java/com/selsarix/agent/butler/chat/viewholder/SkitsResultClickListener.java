/*
 * Sends a click to SkitsResultViewHolder's onClick$lambda$6 when the index is 0 and to
 * onClick$lambda$7 otherwise, passing the stored holder and the clicked view.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

public final class SkitsResultClickListener implements View.OnClickListener {
    public final int index;
    public final SkitsResultViewHolder holder;

    /**
     * Both fields are final, so an instance always routes to the same handler and holder.
     */
    public SkitsResultClickListener(SkitsResultViewHolder skitsResultViewHolder, int index) {
        this.index = index;
        this.holder = skitsResultViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                SkitsResultViewHolder.onClick$lambda$6(this.holder, view);
                return;
            default:
                SkitsResultViewHolder.onClick$lambda$7(this.holder, view);
                return;
        }
    }
}

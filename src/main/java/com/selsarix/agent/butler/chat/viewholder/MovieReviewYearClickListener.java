/*
 * Forwards a click to one of two static MovieReviewYearViewHolder handlers, passing the stored
 * holder and the clicked view; index 0 reaches onClick$lambda$1 and any other value reaches
 * onClick$lambda$2.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

public final class MovieReviewYearClickListener implements View.OnClickListener {
    public final int index;
    public final MovieReviewYearViewHolder holder;

    public MovieReviewYearClickListener(MovieReviewYearViewHolder movieReviewYearViewHolder, int index) {
        this.index = index;
        this.holder = movieReviewYearViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MovieReviewYearViewHolder.onClick$lambda$1(this.holder, view);
                return;
            // Every index except 0, negatives included, takes this branch.
            default:
                MovieReviewYearViewHolder.onClick$lambda$2(this.holder, view);
                return;
        }
    }
}

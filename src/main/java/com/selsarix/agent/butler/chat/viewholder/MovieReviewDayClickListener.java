/*
 * Forwards a click to one of two static MovieReviewDayViewHolder handlers, passing the stored
 * holder and the clicked view; index 0 picks onClick$lambda$1 and every other index picks
 * onClick$lambda$2.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

public final class MovieReviewDayClickListener implements View.OnClickListener {
    public final int index;
    public final MovieReviewDayViewHolder holder;

    public MovieReviewDayClickListener(MovieReviewDayViewHolder movieReviewDayViewHolder, int index) {
        this.index = index;
        this.holder = movieReviewDayViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MovieReviewDayViewHolder.onClick$lambda$1(this.holder, view);
                return;
            // Every index except 0, negatives included, takes this branch.
            default:
                MovieReviewDayViewHolder.onClick$lambda$2(this.holder, view);
                return;
        }
    }
}

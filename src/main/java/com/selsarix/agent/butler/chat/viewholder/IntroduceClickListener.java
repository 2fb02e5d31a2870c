/*
 * Routes a click to one of three static handlers on IntroduceViewHolder, picked by the index fixed
 * at construction, and hands each handler the clicked view and the stored url.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

public final class IntroduceClickListener implements View.OnClickListener {
    public final int index;
    public final String url;

    public IntroduceClickListener(String url, int index) {
        this.index = index;
        this.url = url;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                IntroduceViewHolder.createTvTip3$lambda$19$lambda$18(view, this.url);
                return;
            case 1:
                IntroduceViewHolder.createTvTip2$lambda$15$lambda$14(view, this.url);
                return;
            // Any index other than 0 or 1, negatives included, lands here.
            default:
                IntroduceViewHolder.createTvTip1$lambda$11$lambda$10(view, this.url);
                return;
        }
    }
}

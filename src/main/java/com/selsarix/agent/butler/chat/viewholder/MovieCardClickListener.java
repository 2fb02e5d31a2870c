/*
 * Dispatches a click to one of six static MovieRecViewHolder handlers, chosen by the
 * construction-time index, and passes each the stored holder, the stored MovieCardLayout and the
 * clicked view. Indices come in pairs per handler name: 0 and 1 reach createMovie2Click variants,
 * 2 and 3 reach createMovie1Click, and 4 and the default reach createMovie3Click.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.view.View;

import com.selsarix.agent.butler.chat.view.MovieCardLayout;

public final class MovieCardClickListener implements View.OnClickListener {
    public final int index;
    public final MovieRecViewHolder holder;
    public final MovieCardLayout layout;

    public MovieCardClickListener(MovieRecViewHolder movieRecViewHolder, MovieCardLayout movieCardLayout, int index) {
        this.index = index;
        this.holder = movieRecViewHolder;
        this.layout = movieCardLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                MovieRecViewHolder.createMovie2Click$lambda$7(this.holder, this.layout, view);
                return;
            case 1:
                MovieRecViewHolder.createMovie2Click$lambda$6(this.holder, this.layout, view);
                return;
            case 2:
                MovieRecViewHolder.createMovie1Click$lambda$5(this.holder, this.layout, view);
                return;
            case 3:
                MovieRecViewHolder.createMovie1Click$lambda$4(this.holder, this.layout, view);
                return;
            case 4:
                MovieRecViewHolder.createMovie3Click$lambda$9(this.holder, this.layout, view);
                return;
            // Any index outside 0 to 4 reaches this handler; no value is rejected, so callers must
            // pass the intended index.
            default:
                MovieRecViewHolder.createMovie3Click$lambda$8(this.holder, this.layout, view);
                return;
        }
    }
}

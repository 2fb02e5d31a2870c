/*
 * Supplies values on demand by forwarding each invoke to one of four static MovieRecViewHolder
 * methods, selected by index, each receiving the stored Context and holder. The result comes back
 * as a plain Object, so callers cast it to whatever the chosen method produces.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class MovieRecSupplier implements Function0 {
    public final int index;
    public final Context context;
    public final MovieRecViewHolder holder;

    public MovieRecSupplier(Context context, MovieRecViewHolder movieRecViewHolder, int index) {
        this.index = index;
        this.context = context;
        this.holder = movieRecViewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MovieRecViewHolder.cardContainer_delegate$lambda$1$lambda$0(this.context, this.holder);
            case 1:
                return MovieRecViewHolder.movie1$delegate$lambda$3$lambda$2(this.context, this.holder);
            case 2:
                return MovieRecViewHolder.movie2$delegate$lambda$5$lambda$4(this.context, this.holder);
            // Indices other than 0, 1 and 2 all reach this branch.
            default:
                return MovieRecViewHolder.movie3$delegate$lambda$7$lambda$6(this.context, this.holder);
        }
    }
}

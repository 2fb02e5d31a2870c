/*
 * Creates labelled ShortMovieItemView.InfoItem views on demand as a Kotlin Function0, with classId
 * selecting which of three fixed labels the new item carries.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class InfoItemFactory implements Function0 {
    public final int classId;
    public final ShortMovieItemView itemView;
    public final Context context;

    public InfoItemFactory(ShortMovieItemView shortMovieItemView, Context context, int classId) {
        this.classId = classId;
        this.itemView = shortMovieItemView;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Context context = this.context;
        ShortMovieItemView itemView = this.itemView;
        // Each call builds a new InfoItem in the captured context; ids 0 and 1 pick the first two
        // labels and any other id picks the third.
        switch (this.classId) {
            case 0:
                return new ShortMovieItemView.InfoItem(context, "\u5bfc\u6f14");
            case 1:
                return new ShortMovieItemView.InfoItem(context, "\u7247\u957f");
            default:
                return new ShortMovieItemView.InfoItem(context, "\u8bc4\u5206");
        }
    }
}

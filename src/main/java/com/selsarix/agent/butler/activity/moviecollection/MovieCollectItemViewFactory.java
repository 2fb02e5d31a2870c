/*
 * Serves the child views of MovieCollectItemView. invoke calls one of seven static delegate
 * initialisers on that view, picked by classId, and returns what it builds.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import kotlin.jvm.functions.Function0;

public final class MovieCollectItemViewFactory implements Function0 {
    public final int classId;
    public final MovieCollectItemView itemView;

    public MovieCollectItemViewFactory(MovieCollectItemView movieCollectItemView, int classId) {
        this.classId = classId;
        this.itemView = movieCollectItemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 5 select title, poster image, icon, mask, score and main title, in that order.
        switch (this.classId) {
            case 0:
                return MovieCollectItemView.titleView_delegate$lambda$0(this.itemView);
            case 1:
                return MovieCollectItemView.postImage_delegate$lambda$1(this.itemView);
            case 2:
                return MovieCollectItemView.iconView_delegate$lambda$2(this.itemView);
            case 3:
                return MovieCollectItemView.maskView_delegate$lambda$3(this.itemView);
            case 4:
                return MovieCollectItemView.videoScore_delegate$lambda$4(this.itemView);
            case 5:
                return MovieCollectItemView.mainTitle_delegate$lambda$5(this.itemView);
            // Any other id, including negative ones, builds the subtitle.
            default:
                return MovieCollectItemView.subTitle_delegate$lambda$6(this.itemView);
        }
    }
}

/*
 * Serves the thirteen delegate values of ShortMovieItemView through one Kotlin Function0 class.
 * invoke calls the delegate initialiser matching classId with the item view and returns its
 * result, which may be a view or an animation.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import kotlin.jvm.functions.Function0;

public final class ShortMovieItemFactory implements Function0 {
    public final int classId;
    public final ShortMovieItemView itemView;

    public ShortMovieItemFactory(ShortMovieItemView shortMovieItemView, int classId) {
        this.classId = classId;
        this.itemView = shortMovieItemView;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 9 map to mask, full screen button, score, introduction, title image, title
        // text, mirror button, layout, watch button and scrolling video.
        switch (this.classId) {
            case 0:
                return ShortMovieItemView.maskView_delegate$lambda$1(this.itemView);
            case 1:
                return ShortMovieItemView.fullScreenBt_delegate$lambda$2(this.itemView);
            case 2:
                return ShortMovieItemView.videoScore_delegate$lambda$3(this.itemView);
            case 3:
                return ShortMovieItemView.videoIntroduce_delegate$lambda$4(this.itemView);
            case 4:
                return ShortMovieItemView.titleImage_delegate$lambda$5(this.itemView);
            case 5:
                return ShortMovieItemView.titleText_delegate$lambda$6(this.itemView);
            case 6:
                return ShortMovieItemView.mirrorScreenBt_delegate$lambda$7(this.itemView);
            case 7:
                return ShortMovieItemView.layout_delegate$lambda$8(this.itemView);
            case 8:
                return ShortMovieItemView.watchPositiveBt_delegate$lambda$9(this.itemView);
            case 9:
                return ShortMovieItemView.scrollVideo_delegate$lambda$10(this.itemView);
            // 10 builds the poster-hiding animation and 11 the poster image.
            case 10:
                return ShortMovieItemView.hidePosterAnimation_delegate$lambda$13(this.itemView);
            case 11:
                return ShortMovieItemView.postImage_delegate$lambda$15(this.itemView);
            // Any id outside 0 to 11 builds the blur mask.
            default:
                return ShortMovieItemView.blurMask_delegate$lambda$18(this.itemView);
        }
    }
}

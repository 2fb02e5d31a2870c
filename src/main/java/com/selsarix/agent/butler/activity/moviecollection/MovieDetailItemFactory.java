/*
 * Supplies the sixteen child views of MovieDetailItem through one Kotlin Function0 class: invoke
 * calls the static delegate initialiser matching classId and returns its view. Each initialiser
 * takes only the item, so each view is built from the item's own state at the moment invoke runs.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import kotlin.jvm.functions.Function0;

public final class MovieDetailItemFactory implements Function0 {
    public final int classId;
    public final MovieDetailItem item;

    public MovieDetailItemFactory(MovieDetailItem movieDetailItem, int classId) {
        this.classId = classId;
        this.item = movieDetailItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Ids 0 to 6 cover publish info, score title and value, a divider line, the AI
        // recommendation title and text, and the worth-watching title.
        switch (this.classId) {
            case 0:
                return MovieDetailItem.pubInfoText_delegate$lambda$1(this.item);
            case 1:
                return MovieDetailItem.scoreTitleText_delegate$lambda$2(this.item);
            case 2:
                return MovieDetailItem.scoreValueText_delegate$lambda$3(this.item);
            case 3:
                return MovieDetailItem.line_delegate$lambda$4(this.item);
            case 4:
                return MovieDetailItem.aiRecTitle_delegate$lambda$5(this.item);
            case 5:
                return MovieDetailItem.aiRecValueText_delegate$lambda$6(this.item);
            case 6:
                return MovieDetailItem.worthWatchTitle_delegate$lambda$7(this.item);
            // Ids 7 to 14 cover the blur mask, worth-watching content, actors title and content, a
            // second line, the play and mirror buttons, and the poster.
            case 7:
                return MovieDetailItem.blurMask_delegate$lambda$8(this.item);
            case 8:
                return MovieDetailItem.worthContentLayout_delegate$lambda$9(this.item);
            case 9:
                return MovieDetailItem.actorsTitle_delegate$lambda$10(this.item);
            case 10:
                return MovieDetailItem.actorContentLayout_delegate$lambda$11(this.item);
            case 11:
                return MovieDetailItem.line1_delegate$lambda$12(this.item);
            case 12:
                return MovieDetailItem.playPositiveBtn_delegate$lambda$13(this.item);
            case 13:
                return MovieDetailItem.mirrorScreenBtn_delegate$lambda$14(this.item);
            case 14:
                return MovieDetailItem.postImage_delegate$lambda$15(this.item);
            // Any id outside 0 to 14 builds the title text.
            default:
                return MovieDetailItem.titleText_delegate$lambda$17(this.item);
        }
    }
}

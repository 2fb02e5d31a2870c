/*
 * Produces objects on demand: invoke switches on the index fixed at construction and forwards the
 * stored Context to one static factory on MovieReviewDayViewHolder, MovieReviewYearViewHolder,
 * MusicViewHolder, PermisionViewHolder, QuestionAnswerViewHolder, RecWordsViewHolder,
 * SingleMediaViewHolder, SkitsCreationViewHolder or SkitsResultViewHolder. Indices are grouped by
 * holder class in that order, running from 0 to 4 for MovieReviewDayViewHolder through 28 and the
 * default for SkitsResultViewHolder. The result comes back as an Object, so each caller casts it
 * to the type its factory returns.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class ViewHolderResourceSupplier implements Function0 {
    /**
     * Chooses the factory; because the field is final, each supplier instance stays bound to one
     * index for its whole lifetime.
     */
    public final int index;
    public final Context context;

    /**
     * The Context is kept and handed unchanged to whichever factory invoke selects; nothing else
     * here reads it.
     */
    public ViewHolderResourceSupplier(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return MovieReviewDayViewHolder.createIncreasedTimesBackground$lambda$34(this.context);
            case 1:
                return MovieReviewDayViewHolder.createBlurBackground$lambda$31(this.context);
            case 2:
                return MovieReviewDayViewHolder.createPosterBackground$lambda$29(this.context);
            case 3:
                return MovieReviewDayViewHolder.createNameItemsBackground$lambda$25(this.context);
            case 4:
                return MovieReviewDayViewHolder.createDailyContentBackground$lambda$21(this.context);
            case 5:
                return MovieReviewYearViewHolder.createUnFocusButtonBackground$lambda$50(this.context);
            case 6:
                return MovieReviewYearViewHolder.createFocusButtonBackground$lambda$48(this.context);
            case 7:
                return MovieReviewYearViewHolder.createPosterBackground$lambda$45(this.context);
            case 8:
                return MovieReviewYearViewHolder.createBlurBackground$lambda$42(this.context);
            case 9:
                return MovieReviewYearViewHolder.createYearBackground$lambda$38(this.context);
            // Indices 10 to 14 cover MusicViewHolder's createBgCardContainer, createTvTitle and
            // createMusicItemLayout1 to 3.
            case 10:
                return MusicViewHolder.createBgCardContainer$lambda$15(this.context);
            case 11:
                return MusicViewHolder.createTvTitle$lambda$13(this.context);
            case 12:
                return MusicViewHolder.createMusicItemLayout1$lambda$5(this.context);
            case 13:
                return MusicViewHolder.createMusicItemLayout2$lambda$8(this.context);
            case 14:
                return MusicViewHolder.createMusicItemLayout3$lambda$11(this.context);
            case 15:
                return PermisionViewHolder.createBgAnswerDrawable$lambda$2(this.context);
            case 16:
                return PermisionViewHolder.createTvTime$lambda$0(this.context);
            case 17:
                return QuestionAnswerViewHolder.createBgCardContainer$lambda$6(this.context);
            case 18:
                return QuestionAnswerViewHolder.createImgCourse$lambda$8(this.context);
            case 19:
                return QuestionAnswerViewHolder.createTvCourseName$lambda$11(this.context);
            case 20:
                return QuestionAnswerViewHolder.createTvQuestion$lambda$13(this.context);
            case 21:
                return QuestionAnswerViewHolder.createImgCourseBig$lambda$16(this.context);
            case 22:
                return RecWordsViewHolder.createTvTitle$lambda$3(this.context);
            case 23:
                return RecWordsViewHolder.createTvWords1$lambda$6(this.context);
            case 24:
                return RecWordsViewHolder.createTvWords2$lambda$8(this.context);
            case 25:
                return RecWordsViewHolder.createTvWords3$lambda$10(this.context);
            case 26:
                return SingleMediaViewHolder.createLayout$lambda$5(this.context);
            case 27:
                return SkitsCreationViewHolder.createBinding$lambda$8(this.context);
            // Index 28 and the default both target SkitsResultViewHolder: inflateBinding$lambda$1
            // for 28 and createBackground$lambda$0 for everything else.
            case 28:
                return SkitsResultViewHolder.inflateBinding$lambda$1(this.context);
            // Index 29 and every value outside 0 to 28 land here; no index is rejected.
            default:
                return SkitsResultViewHolder.createBackground$lambda$0(this.context);
        }
    }
}

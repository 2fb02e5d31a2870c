/*
 * A Function0 that builds one chat view, adapter or drawable for each invoke call, chosen by the
 * kind fixed at construction. invoke forwards the context to a static builder on
 * HomeworkStatisticsItem, ImageItemVeiw, MedicineInteractionCardLayout, MovieCardLayout,
 * MusicItemLayout, PopupLayout or ThinkingReferenceLayout, or builds a SearchReferenceAdapter
 * itself. The result is typed Object, so the caller has to cast it to the type its kind produces.
 */
package com.selsarix.agent.butler.chat.view;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class AdapterFactory implements Function0<Object> {
    /**
     * Selects the case in invoke: 0 to 28 name specific builders, and any other value, negatives
     * included, falls to the default and builds the tip view.
     */
    public final int kind;
    /**
     * Handed unchanged to whichever builder kind selects.
     */
    public final android.content.Context context;

    public AdapterFactory(android.content.Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Example: kind 9 returns MovieCardLayout.createBg(context); kind 29 or -1 both return
        // ThinkingReferenceLayout.createTipView(context).
        switch (kind) {
            case 0:
                return HomeworkStatisticsItem.createImageView(context);
            case 1:
                return ImageItemVeiw.createImgView(context);
            case 2:
                return ImageItemVeiw.createRoundProgressBar(context);
            case 3:
                return MedicineInteractionCardLayout.createRiskFlagView(context);
            case 4:
                return MedicineInteractionCardLayout.createCardTitle(context);
            case 5:
                return MedicineInteractionCardLayout.createBg(context);
            case 6:
                return MovieCardLayout.createTvSubTitle(context);
            case 7:
                return MovieCardLayout.createBtnBg(context);
            case 8:
                return MovieCardLayout.createTvTitle(context);
            case 9:
                return MovieCardLayout.createBg(context);
            case 10:
                return MovieCardLayout.createImgPoster(context);
            case 11:
                return MusicItemLayout.createTvSubTitle(context);
            case 12:
                return MusicItemLayout.createTvTitle(context);
            case 13:
                return MusicItemLayout.createImgPoster(context);
            case 14:
                return PopupLayout.createContent(context);
            case 15:
                return PopupLayout.createShadowView(context);
            case 16:
                return PopupLayout.createBottomContainer(context);
            case 17:
                return PopupLayout.createTopContainer(context);
            case 18:
                // Kinds 18 and 19 run the same code, each giving an adapter over a new empty list,
                // so their results cannot be told apart.
                return new SearchReferenceAdapter(context, new ArrayList<>());
            case 19:
                return new SearchReferenceAdapter(context, new ArrayList<>());
            case 20:
                return ThinkingReferenceLayout.createTitleView(context);
            case 21:
                return ThinkingReferenceLayout.createSubTitleView(context);
            case 22:
                return ThinkingReferenceLayout.createIconView(context);
            case 23:
                return ThinkingReferenceLayout.createScrollView(context);
            case 24:
                return ThinkingReferenceLayout.createArrowView(context);
            case 25:
                return ThinkingReferenceLayout.createArrowDrawable(context);
            case 26:
                return ThinkingReferenceLayout.createContainer(context);
            case 27:
                return ThinkingReferenceLayout.createLoadingView(context);
            case 28:
                return ThinkingReferenceLayout.createReferenceListView(context);
            default:
                return ThinkingReferenceLayout.createTipView(context);
        }
    }
}

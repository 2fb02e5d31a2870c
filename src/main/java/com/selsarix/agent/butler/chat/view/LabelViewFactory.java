/*
 * Builds single views for the face and tongue diagnosis cards, as a Function0 for lazy creation.
 * invoke passes only the context to the static builder that kind selects: kinds 0 to 10 go to
 * DiagnosisLoadingView and its nested LoadingItem, 11 to 13 to the TongueDiagnosisCardLayout item
 * views, and 14 upward to FaceDiagnosisCardLayout itself. None of these builders receives a layout
 * instance; the ones that need one go through DetailResultLayoutFactory or
 * FaceDiagnosisCardFactory.
 */
package com.selsarix.agent.butler.chat.view;

import kotlin.jvm.functions.Function0;

public final class LabelViewFactory implements Function0<Object> {
    /**
     * Selects the case in invoke; 0 to 28 name a builder, and any other value, negatives included,
     * builds the detail result layout.
     */
    public final int kind;
    public final android.content.Context context;

    public LabelViewFactory(android.content.Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object invoke() {
        // Example: kind 22 returns createGanTipView(context); kind 29 or -1 returns
        // createDetailResultLayout(context).
        switch (kind) {
            case 0:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.createArrow1(context);
            case 1:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.createArrow2(context);
            case 2:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.createArrow3(context);
            case 3:
                // Kinds 3 to 6 select the first to fourth load item, and kinds 0 to 2 above select
                // the first to third arrow.
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.createLoadItem1(context);
            case 4:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.createLoadItem2(context);
            case 5:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.createLoadItem3(context);
            case 6:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.createLoadItem4(context);
            case 7:
                // Kinds 7 to 10 build the parts of one LoadingItem, not of the loading view as a
                // whole.
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.LoadingItem.createLoadingStateIcon(context);
            case 8:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.LoadingItem.createTitleView(context);
            case 9:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.LoadingItem.createIconView(context);
            case 10:
                return FaceDiagnosisCardLayout.DiagnosisLoadingView.LoadingItem.createStepView(context);
            case 11:
                // Kinds 11 to 13 are the only ones that build tongue diagnosis views.
                return TongueDiagnosisCardLayout.SuggestItemView.createTitle(context);
            case 12:
                return TongueDiagnosisCardLayout.SuggestItemView.createText(context);
            case 13:
                return TongueDiagnosisCardLayout.TextItemView.createTvTitle(context);
            case 14:
                return FaceDiagnosisCardLayout.createLoadingView(context);
            case 15:
                return FaceDiagnosisCardLayout.createBg(context);
            case 16:
                return FaceDiagnosisCardLayout.createPhotoBg(context);
            case 17:
                return FaceDiagnosisCardLayout.createTitleFlagView(context);
            case 18:
                return FaceDiagnosisCardLayout.createTitleView(context);
            case 19:
                return FaceDiagnosisCardLayout.createImageBg(context);
            case 20:
                return FaceDiagnosisCardLayout.createImageView(context);
            case 21:
                return FaceDiagnosisCardLayout.createXinTipView(context);
            case 22:
                return FaceDiagnosisCardLayout.createGanTipView(context);
            case 23:
                return FaceDiagnosisCardLayout.createPiTipView(context);
            case 24:
                return FaceDiagnosisCardLayout.createFeiTipView(context);
            case 25:
                return FaceDiagnosisCardLayout.createShenTipView(context);
            case 26:
                return FaceDiagnosisCardLayout.createFaceImageView(context);
            case 27:
                return FaceDiagnosisCardLayout.createCommonResultView(context);
            case 28:
                return FaceDiagnosisCardLayout.createCommonResultDetailView(context);
            default:
                return FaceDiagnosisCardLayout.createDetailResultLayout(context);
        }
    }
}

/*
 * Lazily builds one child view for the thinking reference or tongue diagnosis cards from a Context
 * alone, with the kind code choosing among sixteen factory methods. Kind 0 uses
 * ThinkingReferenceLayout, and kinds 1 to 15, along with any other value through the default, use
 * TongueDiagnosisCardLayout. Each invoke calls the factory again, so the caller decides whether a
 * view is built once or many times.
 */
package com.selsarix.agent.butler.chat.view;

import android.content.Context;

import kotlin.jvm.functions.Function0;

public final class TongueCardContextSupplier implements Function0 {
    /**
     * Numbering does not follow the factory names: 7 to 12 build status views 1 to 6, 13 builds
     * the markdown view, 14 builds status view 7, and every other value builds status view 8.
     */
    public final int kind;
    /**
     * Only context is passed on; none of these factories receives the owning layout.
     */
    public final Context context;

    public TongueCardContextSupplier(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return ThinkingReferenceLayout.createTvThinkingTitle(this.context);
            case 1:
                return TongueDiagnosisCardLayout.createTongueAnalysisTitle(this.context);
            case 2:
                return TongueDiagnosisCardLayout.createTongueAnalysisText(this.context);
            case 3:
                return TongueDiagnosisCardLayout.createSuggestText(this.context);
            case 4:
                return TongueDiagnosisCardLayout.createTvTitle(this.context);
            case 5:
                return TongueDiagnosisCardLayout.createTvResultTitle(this.context);
            case 6:
                return TongueDiagnosisCardLayout.createTongueView(this.context);
            case 7:
                return TongueDiagnosisCardLayout.createTongueStatus1(this.context);
            case 8:
                return TongueDiagnosisCardLayout.createTongueStatus2(this.context);
            case 9:
                return TongueDiagnosisCardLayout.createTongueStatus3(this.context);
            case 10:
                return TongueDiagnosisCardLayout.createTongueStatus4(this.context);
            case 11:
                return TongueDiagnosisCardLayout.createTongueStatus5(this.context);
            case 12:
                return TongueDiagnosisCardLayout.createTongueStatus6(this.context);
            case 13:
                return TongueDiagnosisCardLayout.createMarkdown(this.context);
            case 14:
                return TongueDiagnosisCardLayout.createTongueStatus7(this.context);
            default:
                return TongueDiagnosisCardLayout.createTongueStatus8(this.context);
        }
    }
}

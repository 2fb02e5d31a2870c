/*
 * Builds the image background views of a FaceDiagnosisCardLayout: kind 0 gives createImageBgView,
 * and any other value gives createPhotoBgView.
 */
package com.selsarix.agent.butler.chat.view;

import kotlin.jvm.functions.Function0;

// Factory for FaceDiagnosisCardLayout members that need the layout instance, selected by kind
public final class FaceDiagnosisCardFactory implements Function0<Object> {
    public final int kind;
    public final android.content.Context context;
    /**
     * The card both builders receive along with the context.
     */
    public final FaceDiagnosisCardLayout layout;

    public FaceDiagnosisCardFactory(android.content.Context context, FaceDiagnosisCardLayout layout, int kind) {
        this.kind = kind;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return FaceDiagnosisCardLayout.createImageBgView(context, layout);
            default:
                return FaceDiagnosisCardLayout.createPhotoBgView(context, layout);
        }
    }
}

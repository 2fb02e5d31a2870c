/*
 * run casts the stored layout according to kind: kind 0 needs a
 * FaceDiagnosisCardLayout.DetailResultLayout and aligns its group flag to the left item, and any
 * other kind needs a PopupLayout and adds its shadow view.
 */
package com.selsarix.agent.butler.chat.view;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Runnable for DetailResultLayout and PopupLayout tasks, selected by kind.
 */
public final class ShowShadowTask implements Runnable {
    public final int kind;
    /**
     * Must match the type kind expects, or the cast in run throws ClassCastException.
     */
    public final ConstraintLayout layout;

    public ShowShadowTask(ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Dispatch to the appropriate layout's method
        switch (kind) {
            case 0:
                FaceDiagnosisCardLayout.DetailResultLayout detailResultLayout =
                        (FaceDiagnosisCardLayout.DetailResultLayout) layout;
                FaceDiagnosisCardLayout.DetailResultLayout.alignGroupFlagToLeftItem(detailResultLayout);
                break;
            default:
                // Every kind except 0 lands here, negatives included.
                PopupLayout popupLayout = (PopupLayout) layout;
                PopupLayout.addShadowView(popupLayout);
                break;
        }
    }
}

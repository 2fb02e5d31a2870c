/*
 * Defers an expand-state or height change on a diagnosis card until run is called, for example
 * from a posted task. run casts the stored layout to the type its kind needs and passes it with
 * index to a static method of that type. Kinds 0 to 3 need a
 * FaceDiagnosisCardLayout.DetailResultLayout, and every other kind needs a
 * TongueDiagnosisCardLayout.SuggestItemView.
 */
package com.selsarix.agent.butler.chat.view;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Runnable for the diagnosis card layouts, selected by kind.
 */
public final class DiagnosisCardRunnable implements Runnable {
    public final int kind;
    /**
     * Passed unchanged to the chosen method, which decides what the index selects.
     */
    public final int index;
    /**
     * Must match the type the kind expects, or the cast in run throws ClassCastException.
     */
    public final ConstraintLayout layout;

    public DiagnosisCardRunnable(int index, ConstraintLayout layout, int kind) {
        this.kind = kind;
        this.index = index;
        this.layout = layout;
    }

    @Override
    public void run() {
        // Dispatch to the appropriate layout's method
        switch (kind) {
            case 0:
                FaceDiagnosisCardLayout.DetailResultLayout detailResultLayout =
                        (FaceDiagnosisCardLayout.DetailResultLayout) layout;
                // Kinds 0 to 3 perform the same cast and differ only in which
                // applyDetailExpandState variant receives index and the layout.
                FaceDiagnosisCardLayout.DetailResultLayout.applyDetailExpandState(index, detailResultLayout);
                break;
            case 1:
                detailResultLayout =
                        (FaceDiagnosisCardLayout.DetailResultLayout) layout;
                FaceDiagnosisCardLayout.DetailResultLayout.applyDetailExpandStateDeferred(index, detailResultLayout);
                break;
            case 2:
                detailResultLayout =
                        (FaceDiagnosisCardLayout.DetailResultLayout) layout;
                FaceDiagnosisCardLayout.DetailResultLayout.applyDetailExpandStateOnClick(index, detailResultLayout);
                break;
            case 3:
                detailResultLayout =
                        (FaceDiagnosisCardLayout.DetailResultLayout) layout;
                FaceDiagnosisCardLayout.DetailResultLayout.applyDetailExpandStateOnToggle(index, detailResultLayout);
                break;
            default:
                TongueDiagnosisCardLayout.SuggestItemView suggestItemView =
                        (TongueDiagnosisCardLayout.SuggestItemView) layout;
                TongueDiagnosisCardLayout.SuggestItemView.applyHeightReset(index, suggestItemView);
                break;
        }
    }
}

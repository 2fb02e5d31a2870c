/*
 * Lazily supplies pieces of the thinking-dots animation, plus one ThinkingReferenceLayout action,
 * chosen by the kind code. Kinds 0 to 2 each create a dot through ThinkingDotsAnim.createDot.
 * Kinds 3 to 5 build a pulse animator for dot1, dot2 and dot3, with delays of 0, 120 and 240, so
 * the three dots pulse in a staggered wave. The animator kinds read their dots through getValue on
 * the dot fields.
 */
package com.selsarix.agent.butler.chat.view;

import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.functions.Function0;

public final class ThinkingDotsSupplier implements Function0 {
    public final ViewGroup viewGroup;
    /**
     * For kinds 0 to 5 this must be a ThinkingDotsAnim, and for any other kind a
     * ThinkingReferenceLayout; otherwise invoke throws ClassCastException.
     */
    public final int kind;

    public ThinkingDotsSupplier(ViewGroup viewGroup, int i) {
        this.kind = i;
        this.viewGroup = viewGroup;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            // Kinds 0, 1 and 2 run identical code, so they differ only in which caller holds the
            // supplier.
            case 0: {
                // Reading the field triggers the class's static initialization.
                int i = ThinkingDotsAnim.STATIC_INIT;
                return ((ThinkingDotsAnim) this.viewGroup).createDot();
            }
            case 1: {
                int i = ThinkingDotsAnim.STATIC_INIT;
                return ((ThinkingDotsAnim) this.viewGroup).createDot();
            }
            case 2: {
                int i = ThinkingDotsAnim.STATIC_INIT;
                return ((ThinkingDotsAnim) this.viewGroup).createDot();
            }
            case 3: {
                int i = ThinkingDotsAnim.STATIC_INIT;
                ThinkingDotsAnim thinkingDotsAnim = (ThinkingDotsAnim) this.viewGroup;
                return ThinkingDotsAnim.createPulseAnimator((View) thinkingDotsAnim.dot1.getValue(), 0L);
            }
            case 4: {
                int i = ThinkingDotsAnim.STATIC_INIT;
                ThinkingDotsAnim thinkingDotsAnim = (ThinkingDotsAnim) this.viewGroup;
                // A delay of 120 puts dot2 one even step after dot1's 0, and dot3's 240 keeps the
                // same spacing.
                return ThinkingDotsAnim.createPulseAnimator((View) thinkingDotsAnim.dot2.getValue(), 120L);
            }
            case 5: {
                int i = ThinkingDotsAnim.STATIC_INIT;
                ThinkingDotsAnim thinkingDotsAnim = (ThinkingDotsAnim) this.viewGroup;
                return ThinkingDotsAnim.createPulseAnimator((View) thinkingDotsAnim.dot3.getValue(), 240L);
            }
            // Any kind other than 0 to 5 lands here.
            default:
                return ThinkingReferenceLayout.invokeOnToggle((ThinkingReferenceLayout) this.viewGroup);
        }
    }
}

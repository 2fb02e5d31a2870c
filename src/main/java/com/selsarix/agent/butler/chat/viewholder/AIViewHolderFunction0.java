/*
 * Defers work on an AIViewHolder behind a no-argument callback, with kind picking one of eight
 * static calls. Two calls run the interrupt draw step, one at init time and one at bind time. Six
 * build the holder's text view, its answer backgrounds and its reference layouts. Each invoke
 * repeats the call and returns its result.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class AIViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final AIViewHolder holder;

    public AIViewHolderFunction0(AIViewHolder aIViewHolder, int kind) {
        this.kind = kind;
        this.holder = aIViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AIViewHolder.runInterruptDrawOnInit(this.holder);
            case 1:
                return AIViewHolder.createTvAI(this.holder);
            case 2:
                return AIViewHolder.createBgAnswerDrawable(this.holder);
            case 3:
                return AIViewHolder.createBgAnswerDrawable1(this.holder);
            case 4:
                return AIViewHolder.runInterruptDrawOnBind(this.holder);
            case 5:
                return AIViewHolder.createReferenceContainer(this.holder);
            case 6:
                return AIViewHolder.createThinkingReferenceLayout(this.holder);
            // Kind 7 and any value outside 0 to 6 build the search reference layout.
            default:
                return AIViewHolder.createSearchReferenceLayout(this.holder);
        }
    }
}

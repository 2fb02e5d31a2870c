/*
 * Defers building an AlarmViewHolder's layout (kind 0) or title view (any other kind) behind a
 * no-argument callback that calls the builder on each invoke.
 */
package com.selsarix.agent.butler.chat.viewholder;

import kotlin.jvm.functions.Function0;

public final class AlarmViewHolderFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final AlarmViewHolder holder;

    public AlarmViewHolderFunction0(AlarmViewHolder alarmViewHolder, int kind) {
        this.kind = kind;
        this.holder = alarmViewHolder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AlarmViewHolder.createLayout(this.holder);
            default:
                return AlarmViewHolder.createTitleView(this.holder);
        }
    }
}

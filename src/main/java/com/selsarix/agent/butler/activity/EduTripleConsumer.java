/*
 * Receives a Triple and hands it to EduActivity. Selector 0 sends it to onInputStateChanged and
 * any other selector to onAudioLevelChanged.
 */
package com.selsarix.agent.butler.activity;

import androidx.core.util.Consumer;

import kotlin.Triple;

public final class EduTripleConsumer implements Consumer {
    public final int selector;
    public final EduActivity activity;

    public EduTripleConsumer(EduActivity owner, int selector) {
        this.selector = selector;
        this.activity = owner;
    }

    @Override
    public final void accept(Object object) {
        switch (this.selector) {
            case 0: {
                // The raw Consumer accepts any Object, so a value that is not a Triple throws
                // ClassCastException here.
                EduActivity.onInputStateChanged(this.activity, (Triple) object);
                return;
            }
            default:
                EduActivity.onAudioLevelChanged(this.activity, (Triple) object);
                return;
        }
    }
}

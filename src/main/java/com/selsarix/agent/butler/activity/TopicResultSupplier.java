/*
 * Creates one of three TopicResultActivity objects by selector, each from a static factory given
 * the activity. Selector 0 gives the view delegate, 1 the focus background, and any other value
 * the output URI.
 */
package com.selsarix.agent.butler.activity;

import kotlin.jvm.functions.Function0;

public final class TopicResultSupplier implements Function0 {
    public final int selector;
    public final TopicResultActivity activity;

    public TopicResultSupplier(TopicResultActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return TopicResultActivity.createViewDelegate(this.activity);
            }
            case 1: {
                return TopicResultActivity.createFocusBg(this.activity);
            }
            default:
                return TopicResultActivity.createOutputUri(this.activity);
        }
    }
}

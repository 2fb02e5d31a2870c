/*
 * Creates a helper for a given EduActivity on demand, using static factories that receive the
 * activity. Selector 0 returns createSoftInputHelper's result and any other selector
 * createVadHelper's result.
 */
package com.selsarix.agent.butler.activity;

import kotlin.jvm.functions.Function0;

public final class EduSupplier implements Function0 {
    public final int selector;
    public final EduActivity activity;

    public EduSupplier(EduActivity owner, int selector) {
        this.selector = selector;
        this.activity = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return EduActivity.createSoftInputHelper(this.activity);
            }
            default:
                return EduActivity.createVadHelper(this.activity);
        }
    }
}

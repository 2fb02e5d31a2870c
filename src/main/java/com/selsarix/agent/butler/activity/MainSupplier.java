/*
 * Builds MainActivity parts on demand by selector, each factory receiving the activity. Selector 0
 * calls apply on MainActivity$inputPic$2, 1 returns the input panel, 2 the menu panel, and any
 * other value the chart touch handler.
 */
package com.selsarix.agent.butler.activity;

import kotlin.jvm.functions.Function0;

public final class MainSupplier implements Function0 {
    public final int selector;
    public final MainActivity activity;

    public MainSupplier(MainActivity owner, int selector) {
        this.selector = selector;
        this.activity = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.selector) {
            case 0: {
                return MainActivity$inputPic$2.apply(this.activity);
            }
            case 1: {
                return MainActivity.createInputPanel(this.activity);
            }
            case 2: {
                return MainActivity.createMenuPanel(this.activity);
            }
            default:
                return MainActivity.createChartTouchHandler(this.activity);
        }
    }
}

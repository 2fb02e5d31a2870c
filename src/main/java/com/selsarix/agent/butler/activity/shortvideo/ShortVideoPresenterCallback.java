/*
 * Adapts two one-argument presenter callbacks to a single Function1 type. The index fixes whether
 * the argument goes to navigation selection or to the chart-visibility handler.
 */
package com.selsarix.agent.butler.activity.shortvideo;

import com.selsarix.agent.butler.input.EntranceItemData;

import kotlin.jvm.functions.Function1;

public final class ShortVideoPresenterCallback implements Function1 {
    public final int index;
    public final ShortVideoPresenter presenter;

    public ShortVideoPresenterCallback(ShortVideoPresenter shortVideoPresenter, int index) {
        this.index = index;
        this.presenter = shortVideoPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                // obj must be an EntranceItemData here and a Boolean in the default branch.
                // Otherwise the cast throws ClassCastException.
                return ShortVideoPresenter.onNaviItemSelected(this.presenter, (EntranceItemData) obj);
            default:
                return ShortVideoPresenter.onHideChartView(this.presenter, (Boolean) obj);
        }
    }
}

/*
 * Lazily supplies three parts of the short video presenter: navigation list layout, view pager
 * adapter and video page. The part is chosen by the index captured with the presenter.
 */
package com.selsarix.agent.butler.activity.shortvideo;

import kotlin.jvm.functions.Function0;

public final class ShortVideoPresenterFactory implements Function0 {
    public final int index;
    public final ShortVideoPresenter presenter;

    public ShortVideoPresenterFactory(ShortVideoPresenter shortVideoPresenter, int index) {
        this.index = index;
        this.presenter = shortVideoPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ShortVideoPresenter.naviListLayoutOf(this.presenter);
            case 1:
                return ShortVideoPresenter.viewPagerAdapterOf(this.presenter);
            // Every index other than 0 and 1 returns the video page.
            default:
                return ShortVideoPresenter.videoPageOf(this.presenter);
        }
    }
}

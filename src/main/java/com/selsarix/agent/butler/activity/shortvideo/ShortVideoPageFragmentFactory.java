/*
 * Lazily supplies the parts of a short video page: layout, video list layout, list adapter and
 * presenter. Each part is produced by a static method of ShortVideoPageFragment that takes the
 * captured fragment. The index chosen at construction fixes which part one instance returns.
 */
package com.selsarix.agent.butler.activity.shortvideo;

import kotlin.jvm.functions.Function0;

public final class ShortVideoPageFragmentFactory implements Function0 {
    public final int index;
    public final ShortVideoPageFragment fragment;

    public ShortVideoPageFragmentFactory(ShortVideoPageFragment shortVideoPageFragment, int index) {
        this.index = index;
        this.fragment = shortVideoPageFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return ShortVideoPageFragment.createLayout(this.fragment);
            case 1:
                return ShortVideoPageFragment.createVideoListLayout(this.fragment);
            case 2:
                return ShortVideoPageFragment.createVideoListAdapter(this.fragment);
            // Any index other than 0, 1 or 2 yields the video presenter.
            default:
                return ShortVideoPageFragment.createVideoPresenter(this.fragment);
        }
    }
}

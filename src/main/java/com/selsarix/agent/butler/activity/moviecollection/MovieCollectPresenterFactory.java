/*
 * Provides the two delegate values of MovieCollectPresenter, its data list and its recycler view,
 * through a Kotlin Function0 chosen by classId.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import kotlin.jvm.functions.Function0;

public final class MovieCollectPresenterFactory implements Function0 {
    public final int classId;
    public final MovieCollectPresenter presenter;

    public MovieCollectPresenterFactory(MovieCollectPresenter movieCollectPresenter, int classId) {
        this.classId = classId;
        this.presenter = movieCollectPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 yields the data list; any other id yields the recycler view.
        switch (this.classId) {
            case 0:
                return MovieCollectPresenter.dataList_delegate$lambda$1(this.presenter);
            default:
                return MovieCollectPresenter.recyclerView_delegate$lambda$2(this.presenter);
        }
    }
}

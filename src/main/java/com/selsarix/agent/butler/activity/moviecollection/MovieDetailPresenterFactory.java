/*
 * Provides MovieDetailPresenter's loading dialog and recycler view on demand, as a Kotlin
 * Function0 whose classId picks which delegate initialiser runs.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import kotlin.jvm.functions.Function0;

public final class MovieDetailPresenterFactory implements Function0 {
    public final int classId;
    public final MovieDetailPresenter presenter;

    public MovieDetailPresenterFactory(MovieDetailPresenter movieDetailPresenter, int classId) {
        this.classId = classId;
        this.presenter = movieDetailPresenter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // 0 gives the loading dialog; any other id gives the recycler view.
        switch (this.classId) {
            case 0:
                return MovieDetailPresenter.loadingDialog_delegate$lambda$2(this.presenter);
            default:
                return MovieDetailPresenter.recyclerView_delegate$lambda$3(this.presenter);
        }
    }
}

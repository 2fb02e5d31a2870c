/*
 * Routes clicks from a MovieDetailItem's buttons to its static handlers, using classId to tell the
 * play button from the screen mirroring one.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import android.view.View;

public final class MovieDetailClickListener implements View.OnClickListener {
    public final int classId;
    public final MovieDetailItem item;

    public MovieDetailClickListener(MovieDetailItem movieDetailItem, int classId) {
        this.classId = classId;
        this.item = movieDetailItem;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 runs the play handler; every other id runs the mirror screen handler.
        switch (this.classId) {
            case 0:
                MovieDetailItem.onPlayPositiveClick$lambda$4(this.item, view);
                return;
            default:
                MovieDetailItem.onMirrorScreenClick$lambda$11(this.item, view);
                return;
        }
    }
}

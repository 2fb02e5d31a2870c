/*
 * Dispatches clicks on a ShortMovieItemView to one of five static handlers chosen by classId. The
 * handlers cover showing and hiding its layout, screen mirroring, watching and full screen.
 */
package com.selsarix.agent.butler.activity.moviecollection;

import android.view.View;

public final class ShortMovieClickListener implements View.OnClickListener {
    public final int classId;
    public final ShortMovieItemView itemView;

    public ShortMovieClickListener(ShortMovieItemView shortMovieItemView, int classId) {
        this.classId = classId;
        this.itemView = shortMovieItemView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 3 select the show layout, mirror screen, hide layout and watch handlers, in
        // that order; anything else runs the full screen handler.
        switch (this.classId) {
            case 0:
                ShortMovieItemView.showLayoutOnClick$lambda$1(this.itemView, view);
                return;
            case 1:
                ShortMovieItemView.onMirrorScreenClicked$lambda$9(this.itemView, view);
                return;
            case 2:
                ShortMovieItemView.hideLayoutOnClick$lambda$2(this.itemView, view);
                return;
            case 3:
                ShortMovieItemView.onWatchPositiveClicked$lambda$6(this.itemView, view);
                return;
            default:
                ShortMovieItemView.onFullScreenClicked$lambda$3(this.itemView, view);
                return;
        }
    }
}

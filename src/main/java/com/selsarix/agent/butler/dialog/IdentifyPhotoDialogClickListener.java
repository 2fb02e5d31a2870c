/*
 * Dispatches IdentifyPhotoDialog clicks to five static handlers by type code, passing the clicked
 * view through unchanged.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class IdentifyPhotoDialogClickListener implements View.OnClickListener {
    /**
     * Final, so the handler chosen for this instance is the same for every click.
     */
    public final int type;
    public final IdentifyPhotoDialog dialog;

    public IdentifyPhotoDialogClickListener(IdentifyPhotoDialog identifyPhotoDialog, int i) {
        this.type = i;
        this.dialog = identifyPhotoDialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 to 3 map to onSearchMusicClick, onDeviceSelectClick, onCloseClick and
        // onSearchMovieClick. Any other value, such as 4 or -1, maps to onOutsideClick.
        switch(this.type) {
            case 0:
                IdentifyPhotoDialog.onSearchMusicClick(this.dialog, view);
                return;
            case 1:
                IdentifyPhotoDialog.onDeviceSelectClick(this.dialog, view);
                return;
            case 2:
                IdentifyPhotoDialog.onCloseClick(this.dialog, view);
                return;
            case 3:
                IdentifyPhotoDialog.onSearchMovieClick(this.dialog, view);
                return;
            default:
                IdentifyPhotoDialog.onOutsideClick(this.dialog, view);
                return;
        }
    }
}

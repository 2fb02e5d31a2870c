/*
 * Dispatches TvScreenShotDialog clicks to four static handlers by type code, passing the clicked
 * view on.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class TvScreenShotDialogClickListener implements View.OnClickListener {
    public final int type;
    public final TvScreenShotDialog dialog;

    public TvScreenShotDialogClickListener(TvScreenShotDialog tvScreenShotDialog, int type) {
        this.type = type;
        this.dialog = tvScreenShotDialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 maps to onConfirmClick, 1 to onDismissClick and 2 to onSendClick. Any other value maps
        // to onCloseClick, which is a separate handler from onDismissClick.
        switch(this.type) {
            case 0:
                TvScreenShotDialog.onConfirmClick(this.dialog, view);
                return;
            case 1:
                TvScreenShotDialog.onDismissClick(this.dialog, view);
                return;
            case 2:
                TvScreenShotDialog.onSendClick(this.dialog, view);
                return;
            default:
                TvScreenShotDialog.onCloseClick(this.dialog, view);
                return;
        }
    }
}

/*
 * Forwards MediaInputDialog clicks to its mask, close or play handler, picked by the type code
 * given to the constructor.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class MediaInputDialogClickListener implements View.OnClickListener {
    public final int type;
    public final MediaInputDialog dialog;

    public MediaInputDialogClickListener(MediaInputDialog mediaInputDialog, int i) {
        this.type = i;
        this.dialog = mediaInputDialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 maps to onMaskClick and 1 to onCloseClick. Any other value, including 2, maps to
        // onPlayClick.
        switch(this.type) {
            case 0:
                MediaInputDialog.onMaskClick(this.dialog, view);
                return;
            case 1:
                MediaInputDialog.onCloseClick(this.dialog, view);
                return;
            default:
                MediaInputDialog.onPlayClick(this.dialog, view);
                return;
        }
    }
}

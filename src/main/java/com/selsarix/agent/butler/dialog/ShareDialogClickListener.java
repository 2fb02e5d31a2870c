/*
 * Dispatches ShareDialog clicks to one of four static handlers. The type code is fixed per
 * instance, and the clicked view is passed along.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class ShareDialogClickListener implements View.OnClickListener {
    public final int type;
    public final ShareDialog dialog;

    public ShareDialogClickListener(ShareDialog shareDialog, int type) {
        this.type = type;
        this.dialog = shareDialog;
    }

    @Override
    public final void onClick(View view) {
        // 0 maps to onCloseClick, 1 to onDeviceClick and 2 to onWxClick. Every other value, for
        // example 3, maps to onPyqClick.
        switch(this.type) {
            case 0:
                ShareDialog.onCloseClick(this.dialog, view);
                return;
            case 1:
                ShareDialog.onDeviceClick(this.dialog, view);
                return;
            case 2:
                ShareDialog.onWxClick(this.dialog, view);
                return;
            default:
                ShareDialog.onPyqClick(this.dialog, view);
                return;
        }
    }
}

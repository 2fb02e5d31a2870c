/*
 * Dispatches a view click to one of four static handlers on ApkSelectDialog. The int type, fixed
 * in the constructor, picks the handler, and the clicked view is passed through to it.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class ApkSelectDialogClickListener implements View.OnClickListener {
    public final int type;
    public final ApkSelectDialog dialog;

    public ApkSelectDialogClickListener(ApkSelectDialog apkSelectDialog, int i) {
        this.type = i;
        this.dialog = apkSelectDialog;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0, 1 and 2 map to onRootClick, onCloseClick and onConfirmClick. Any other code,
        // for example 3 or -1, reaches onDeviceSelectClick.
        switch(this.type) {
            case 0:
                ApkSelectDialog.onRootClick(this.dialog, view);
                return;
            case 1:
                ApkSelectDialog.onCloseClick(this.dialog, view);
                return;
            case 2:
                ApkSelectDialog.onConfirmClick(this.dialog, view);
                return;
            default:
                ApkSelectDialog.onDeviceSelectClick(this.dialog, view);
                return;
        }
    }
}

/*
 * Shares one click-listener class across three dialogs held as BaseVBDialog. Before calling a
 * static handler, it casts the held dialog to the concrete class that the type code names.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

import com.ralvifen.cooui.component.base.BaseVBDialog;

public final class BaseVBDialogClickListener implements View.OnClickListener {
    public final int type;
    public final BaseVBDialog dialog;

    public BaseVBDialogClickListener(BaseVBDialog baseVBDialog, int type) {
        this.type = type;
        this.dialog = baseVBDialog;
    }

    @Override
    public final void onClick(View view) {
        // The cast depends on type: 0 expects a BaseBottomDialog, 1 a SearchReferenceDialog, and
        // any other value an UploadProgressDialog. A mismatch shows up as ClassCastException only
        // when the click happens.
        switch(this.type) {
            case 0:
                BaseBottomDialog.onRootClick((BaseBottomDialog) this.dialog, view);
                return;
            case 1:
                SearchReferenceDialog.onCloseClick((SearchReferenceDialog) this.dialog, view);
                return;
            default:
                UploadProgressDialog.onCancelClicked((UploadProgressDialog) this.dialog, view);
                return;
        }
    }
}

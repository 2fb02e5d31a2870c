/*
 * Click listener covering four SingleInputDialog actions, bound to one dialog and a mode.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

public final class SingleInputDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final SingleInputDialog dialog;

    public SingleInputDialogClickListener(SingleInputDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 2 call dismissIfNotForced, dismissOnCloseClick and dismissOnCancelClick. Any
        // other value calls confirmOnClick, so only 0, 1 and 2 avoid confirming.
        switch (mode) {
            case 0:
                SingleInputDialog.dismissIfNotForced(dialog, view);
                return;
            case 1:
                SingleInputDialog.dismissOnCloseClick(dialog, view);
                return;
            case 2:
                SingleInputDialog.dismissOnCancelClick(dialog, view);
                return;
            default:
                SingleInputDialog.confirmOnClick(dialog, view);
                return;
        }
    }
}

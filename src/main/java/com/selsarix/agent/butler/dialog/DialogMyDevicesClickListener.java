/*
 * Sends clicks on DialogMyDevices to its close or confirm handler, chosen by the type code.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class DialogMyDevicesClickListener implements View.OnClickListener {
    public final int type;
    public final DialogMyDevices dialog;

    public DialogMyDevicesClickListener(DialogMyDevices dialogMyDevices, int i) {
        this.type = i;
        this.dialog = dialogMyDevices;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 maps to onCloseClick. Every other value maps to onConfirmClick, so a wrong code
        // reaches confirm rather than raising an error.
        switch(this.type) {
            case 0:
                DialogMyDevices.onCloseClick(this.dialog, view);
                return;
            default:
                DialogMyDevices.onConfirmClick(this.dialog, view);
                return;
        }
    }
}

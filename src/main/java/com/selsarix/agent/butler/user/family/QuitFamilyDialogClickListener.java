/*
 * Click listener for QuitFamilyDialog that sends a click to its first or second view handler,
 * chosen by mode.
 */
package com.selsarix.agent.butler.user.family;

import android.view.View;

public final class QuitFamilyDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final QuitFamilyDialog dialog;

    public QuitFamilyDialogClickListener(QuitFamilyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 goes to onFirstViewClick. Every other value goes to onSecondViewClick, along with
        // the clicked view.
        switch (mode) {
            case 0:
                QuitFamilyDialog.onFirstViewClick(dialog, view);
                return;
            default:
                QuitFamilyDialog.onSecondViewClick(dialog, view);
                return;
        }
    }
}

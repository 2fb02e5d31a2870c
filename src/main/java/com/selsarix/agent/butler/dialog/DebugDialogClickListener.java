/*
 * Keeps two File objects alongside a DebugDialog. A click calls one of three switch handlers with
 * both files, choosing pre-release, debug or release by type code.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

import java.io.File;

public final class DebugDialogClickListener implements View.OnClickListener {
    /**
     * Both files go to every handler in the same order, first then second, whatever the type.
     */
    public final File firstFile;
    public final File secondFile;
    public final int type;
    public final DebugDialog dialog;

    public DebugDialogClickListener(DebugDialog debugDialog, File file, File file2, int i) {
        this.type = i;
        this.dialog = debugDialog;
        this.firstFile = file;
        this.secondFile = file2;
    }

    @Override
    public final void onClick(View view) {
        // 0 picks switchToPreRelease, 1 switchToDebug, and any other value switchToRelease.
        switch(this.type) {
            case 0:
                DebugDialog.switchToPreRelease(this.dialog, this.firstFile, this.secondFile, view);
                return;
            case 1:
                DebugDialog.switchToDebug(this.dialog, this.firstFile, this.secondFile, view);
                return;
            default:
                DebugDialog.switchToRelease(this.dialog, this.firstFile, this.secondFile, view);
                return;
        }
    }
}

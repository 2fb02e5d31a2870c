/*
 * Routes clicks on a DeleteChatDialog to its close or cancel handler, using the type code fixed in
 * the constructor.
 */
package com.selsarix.agent.butler.dialog;

import android.view.View;

public final class DeleteChatDialogClickListener implements View.OnClickListener {
    public final int type;
    public final DeleteChatDialog dialog;

    public DeleteChatDialogClickListener(DeleteChatDialog deleteChatDialog, int type) {
        this.type = type;
        this.dialog = deleteChatDialog;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 reaches onCloseClick; all other codes, negatives included, reach onCancelClick.
        switch(this.type) {
            case 0:
                DeleteChatDialog.onCloseClick(this.dialog, view);
                return;
            default:
                DeleteChatDialog.onCancelClick(this.dialog, view);
                return;
        }
    }
}

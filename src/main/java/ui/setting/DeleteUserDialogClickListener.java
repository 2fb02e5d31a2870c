/*
 * Click listener that, for kind 0, runs the dialog's cancel handler and, for any other kind,
 * including negative values, runs its confirm handler, passing the clicked view along.
 */
package ui.setting;

import android.view.View;

import com.selsarix.agent.butler.setting.DeleteUserDialog;

// Forwards the click to the DeleteUserDialog handler chosen by kind.
public final class DeleteUserDialogClickListener
implements View.OnClickListener {
    public final int kind;
    public final DeleteUserDialog dialog;

    public DeleteUserDialogClickListener(DeleteUserDialog deleteUserDialog, int n) {
        this.kind = n;
        this.dialog = deleteUserDialog;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 returns early; every other value falls through to confirm.
        switch (kind) {
            case 0: { 
                DeleteUserDialog.onCancelClick(dialog, view);
                return;
            } 
        }
        DeleteUserDialog.onConfirmClick(dialog, view);
    }
}

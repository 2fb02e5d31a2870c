/*
 * Kotlin no-argument function that builds one of the dialog's backgrounds from kind: 0 gives the
 * base background, 1 the unfocused one, and any other value the focused one.
 */
package ui.setting;

import com.selsarix.agent.butler.setting.DeleteUserDialog;

import kotlin.jvm.functions.Function0;

// Supplies the DeleteUserDialog value chosen by kind.
public final class DeleteUserDialogSupplier
implements Function0<Object> {
    public final int kind;
    public final DeleteUserDialog dialog;

    public DeleteUserDialogSupplier(DeleteUserDialog deleteUserDialog, int n) {
        this.kind = n;
        this.dialog = deleteUserDialog;
    }

    @Override
    public final Object invoke() {
        // There is no check on kind: values such as 2 or -1 all fall through to the focused
        // background.
        switch (kind) {
            case 0: { 
                return DeleteUserDialog.createBackground(dialog);
            }
            case 1: { 
                return DeleteUserDialog.createUnFocusBackground(dialog);
            }
        }
        return DeleteUserDialog.createFocusBackground(dialog);
    }
}

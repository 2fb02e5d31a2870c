/*
 * Exposes DeleteChatDialog's six static view and layout factories through one Function0 class.
 * Each instance is bound to one factory by its type code, so each part can be requested later
 * through invoke.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class DeleteChatDialogSupplier implements Function0 {
    public final int type;
    public final DeleteChatDialog dialog;

    public DeleteChatDialogSupplier(DeleteChatDialog deleteChatDialog, int type) {
        this.type = type;
        this.dialog = deleteChatDialog;
    }

    @Override
    public final Object invoke() {
        // 0 to 4 give createBackground, createTitleView, createCloseIcon, createLineView and
        // createContentLayout. Any other value, such as 5, gives createCancelButton.
        switch(this.type) {
            case 0:
                return DeleteChatDialog.createBackground(this.dialog);
            case 1:
                return DeleteChatDialog.createTitleView(this.dialog);
            case 2:
                return DeleteChatDialog.createCloseIcon(this.dialog);
            case 3:
                return DeleteChatDialog.createLineView(this.dialog);
            case 4:
                return DeleteChatDialog.createContentLayout(this.dialog);
            default:
                return DeleteChatDialog.createCancelButton(this.dialog);
        }
    }
}

/*
 * Exposes five ShareDialog factories through Function0. Each instance is bound by its type code to
 * one item or background factory.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class ShareDialogSupplier implements Function0 {
    public final int type;
    public final ShareDialog dialog;

    public ShareDialogSupplier(ShareDialog shareDialog, int type) {
        this.type = type;
        this.dialog = shareDialog;
    }

    @Override
    public final Object invoke() {
        // 0 to 3 give createDeviceItem, createShareItems, createWxItem and createPyqItem. Any
        // other value, such as 4, gives createBackground.
        switch(this.type) {
            case 0:
                return ShareDialog.createDeviceItem(this.dialog);
            case 1:
                return ShareDialog.createShareItems(this.dialog);
            case 2:
                return ShareDialog.createWxItem(this.dialog);
            case 3:
                return ShareDialog.createPyqItem(this.dialog);
            default:
                return ShareDialog.createBackground(this.dialog);
        }
    }
}

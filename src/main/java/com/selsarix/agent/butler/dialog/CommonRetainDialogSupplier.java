/*
 * Gives CommonRetainDialog a Function0 that yields one of its backgrounds on invoke, so the dialog
 * can hand out a factory instead of a built value.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class CommonRetainDialogSupplier implements Function0 {
    public final int type;
    public final CommonRetainDialog dialog;

    public CommonRetainDialogSupplier(CommonRetainDialog commonRetainDialog, int type) {
        this.type = type;
        this.dialog = commonRetainDialog;
    }

    @Override
    public final Object invoke() {
        // 0 gives createBtnFocusBg, 1 createBtnUnFocusBg, and any other value createBg. Each
        // invoke calls the factory again, as nothing is stored here.
        switch(this.type) {
            case 0:
                return CommonRetainDialog.createBtnFocusBg(this.dialog);
            case 1:
                return CommonRetainDialog.createBtnUnFocusBg(this.dialog);
            default:
                return CommonRetainDialog.createBg(this.dialog);
        }
    }
}

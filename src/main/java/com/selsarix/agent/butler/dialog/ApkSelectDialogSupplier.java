/*
 * Returns a value for ApkSelectDialog through the Kotlin Function0 interface. Each invoke calls
 * the static factory picked by type again, since nothing is cached here.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class ApkSelectDialogSupplier implements Function0 {
    public final int type;
    public final ApkSelectDialog dialog;

    public ApkSelectDialogSupplier(ApkSelectDialog apkSelectDialog, int type) {
        this.type = type;
        this.dialog = apkSelectDialog;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects createCanClickBg; any other value falls back to createDefaultBg.
        switch(this.type) {
            case 0:
                return ApkSelectDialog.createCanClickBg(this.dialog);
            default:
                return ApkSelectDialog.createDefaultBg(this.dialog);
        }
    }
}

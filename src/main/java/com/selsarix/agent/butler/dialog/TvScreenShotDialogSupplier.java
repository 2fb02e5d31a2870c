/*
 * Gives TvScreenShotDialog a Function0 returning one of two backgrounds from its static factories.
 */
package com.selsarix.agent.butler.dialog;

import kotlin.jvm.functions.Function0;

public final class TvScreenShotDialogSupplier implements Function0 {
    public final int type;
    public final TvScreenShotDialog dialog;

    public TvScreenShotDialogSupplier(TvScreenShotDialog tvScreenShotDialog, int type) {
        this.type = type;
        this.dialog = tvScreenShotDialog;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects createCanClickBg; any other value selects createDefaultBg.
        switch(this.type) {
            case 0:
                return TvScreenShotDialog.createCanClickBg(this.dialog);
            default:
                return TvScreenShotDialog.createDefaultBg(this.dialog);
        }
    }
}

/*
 * Kotlin Function0 that returns one of three QuitFamilyDialog values, chosen by mode and returned
 * as Object on each invoke call.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function0;

public final class QuitFamilyDialogSupplier implements Function0 {
    public final int mode;
    public final QuitFamilyDialog dialog;

    public QuitFamilyDialogSupplier(QuitFamilyDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Modes 0 and 1 call the first and second creators. Any other mode, not just 2, calls
        // createThirdLazyValue.
        switch (mode) {
            case 0:
                return QuitFamilyDialog.createFirstLazyValue(dialog);
            case 1:
                return QuitFamilyDialog.createSecondLazyValue(dialog);
            default:
                return QuitFamilyDialog.createThirdLazyValue(dialog);
        }
    }
}

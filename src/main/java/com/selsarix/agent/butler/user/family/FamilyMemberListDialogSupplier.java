/*
 * Kotlin Function0 that produces a FamilyMemberListDialog background on each invoke call.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function0;

public final class FamilyMemberListDialogSupplier implements Function0 {
    public final int mode;
    public final FamilyMemberListDialog dialog;

    public FamilyMemberListDialogSupplier(FamilyMemberListDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Mode 0 calls createBg. Every other mode calls createBtnFocusBg, and the result is
        // returned as Object.
        switch (mode) {
            case 0:
                return FamilyMemberListDialog.createBg(dialog);
            default:
                return FamilyMemberListDialog.createBtnFocusBg(dialog);
        }
    }
}

/*
 * Kotlin Function0 for MyFamilyActivity whose invoke result depends on the mode given at
 * construction.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function0;

public final class MyFamilyActivitySupplier implements Function0 {
    public final int mode;
    public final MyFamilyActivity activity;

    public MyFamilyActivitySupplier(MyFamilyActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Mode 0 returns the result of onDisbandRequested. Any other mode returns what
        // createLoadingDialog gives.
        switch (mode) {
            case 0:
                return MyFamilyActivity.onDisbandRequested(activity);
            default:
                return MyFamilyActivity.createLoadingDialog(activity);
        }
    }
}

/*
 * Kotlin Function1 that forwards a String value to one of two CreatChildAccountActivity handlers
 * and returns whatever that handler returns.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function1;

public final class CreatChildAccountActivityFunction implements Function1 {
    public final int mode;
    public final CreatChildAccountActivity activity;

    public CreatChildAccountActivityFunction(CreatChildAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        // Mode 0 sends the value to onNameEntered, and any other mode sends it to onRoleChosen.
        // Both paths cast to String, so a non-String argument throws.
        switch (mode) {
            case 0:
                return CreatChildAccountActivity.onNameEntered(activity, (String) value);
            default:
                return CreatChildAccountActivity.onRoleChosen(activity, (String) value);
        }
    }
}

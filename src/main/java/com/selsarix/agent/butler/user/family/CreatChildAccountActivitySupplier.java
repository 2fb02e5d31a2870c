/*
 * Kotlin Function0 factory for CreatChildAccountActivity. Each instance produces one of the
 * activity's form items or its date picker, chosen by mode. The result is returned as Object on
 * every invoke call.
 */
package com.selsarix.agent.butler.user.family;

import kotlin.jvm.functions.Function0;

public final class CreatChildAccountActivitySupplier implements Function0 {
    public final int mode;
    public final CreatChildAccountActivity activity;

    public CreatChildAccountActivitySupplier(CreatChildAccountActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Modes 0 to 4 call the photo, name, gender, birthday and role item creators, in that
        // order. Any other mode, including a negative one, calls createDatePicker.
        switch (mode) {
            case 0:
                return CreatChildAccountActivity.createPhotoItem(activity);
            case 1:
                return CreatChildAccountActivity.createNameItem(activity);
            case 2:
                return CreatChildAccountActivity.createGenderItem(activity);
            case 3:
                return CreatChildAccountActivity.createBirthdayItem(activity);
            case 4:
                return CreatChildAccountActivity.createRoleItem(activity);
            default:
                return CreatChildAccountActivity.createDatePicker(activity);
        }
    }
}

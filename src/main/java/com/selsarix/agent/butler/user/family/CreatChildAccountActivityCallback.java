/*
 * Adapter that lets CreatChildAccountActivity receive two kinds of callback through one object: a
 * date-picker time selection and an Activity Result API result.
 */
package com.selsarix.agent.butler.user.family;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker;

public final class CreatChildAccountActivityCallback implements CustomDatePicker.Callback, ActivityResultCallback {
    public final CreatChildAccountActivity activity;

    public CreatChildAccountActivityCallback(CreatChildAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(long timestamp) {
        CreatChildAccountActivity.onDatePicked(activity, timestamp);
    }

    @Override
    public void onActivityResult(Object activityResult) {
        // The raw Object is cast to ActivityResult. Registering this callback with a contract that
        // yields another type would throw ClassCastException here.
        CreatChildAccountActivity.onSelectImageResult(activity, (ActivityResult) activityResult);
    }
}

/*
 * One object serves as three unrelated callbacks for UserInfoFragment, and each forwards straight
 * to a static handler on the fragment. An activity result goes to onImageSelected, window insets
 * go to onApplyInsets, and a date picker selection reaches onDatePicked as a long time value.
 */
package com.selsarix.agent.butler.user.login.fragment;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker;

public final class UserInfoCallbacks implements CustomDatePicker.Callback, ActivityResultCallback, OnApplyWindowInsetsListener {
    public final UserInfoFragment fragment;

    public UserInfoCallbacks(UserInfoFragment userInfoFragment) {
        this.fragment = userInfoFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        UserInfoFragment.onImageSelected(this.fragment, (ActivityResult) obj);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return UserInfoFragment.onApplyInsets(this.fragment, view, windowInsetsCompat);
    }

    @Override // com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker.Callback
    public void onTimeSelected(long time) {
        UserInfoFragment.onDatePicked(this.fragment, time);
    }
}

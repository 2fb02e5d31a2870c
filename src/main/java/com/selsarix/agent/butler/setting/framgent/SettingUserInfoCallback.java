/*
 * Bundles three callbacks (window insets, a date picker selection and an activity result) into one
 * class that holds a single fragment as BaseVBFragment. The insets method casts that fragment to
 * SettingInfoFragment, while the date and activity-result methods cast it to
 * SettingUserInfoFragment. An instance therefore works only for the callbacks that match the
 * fragment it was built with, and the others throw ClassCastException.
 */
package com.selsarix.agent.butler.setting.framgent;

import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.ralvifen.cooui.component.base.BaseVBFragment;
import com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker;

public final class SettingUserInfoCallback implements ActivityResultCallback, CustomDatePicker.Callback, OnApplyWindowInsetsListener {
    public final BaseVBFragment fragment;

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The WindowInsetsCompat returned by the fragment method is handed back unchanged, so that
        // method decides which insets are consumed or passed on to child views.
        return SettingInfoFragment.onApplyWindowInsets((SettingInfoFragment) this.fragment, view, windowInsetsCompat);
    }

    @Override // com.selsarix.agent.butler.user.login.view.datepicker.CustomDatePicker.Callback
    public void onTimeSelected(long j) {
        SettingUserInfoFragment.onDatePicked((SettingUserInfoFragment) this.fragment, j);
    }

    public SettingUserInfoCallback(BaseVBFragment baseVBFragment) {
        this.fragment = baseVBFragment;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // The raw Object from the activity result API is cast to ActivityResult, which holds when
        // the launcher was registered with a contract that produces ActivityResult, such as
        // StartActivityForResult.
        SettingUserInfoFragment.handleSelectImageResult((SettingUserInfoFragment) this.fragment, (ActivityResult) obj);
    }
}

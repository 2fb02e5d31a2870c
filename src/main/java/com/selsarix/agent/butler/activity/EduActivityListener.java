/*
 * Forwards two EduActivity callbacks. An activity result is cast to ActivityResult and passed to
 * onSelectImageResult, and a soft-keyboard change is passed to applySoftInputHeight.
 */
package com.selsarix.agent.butler.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.blankj.utilcode.util.KeyboardUtils;

public final class EduActivityListener implements KeyboardUtils.OnSoftInputChangedListener,
        ActivityResultCallback {
    public final EduActivity activity;

    public EduActivityListener(EduActivity eduActivity) {
        this.activity = eduActivity;
    }

    @Override
    public void onActivityResult(Object object) {
        EduActivity.onSelectImageResult(this.activity, (ActivityResult) object);
    }

    @Override
    public void onSoftInputChanged(int n) {
        // The int is the soft-input height reported by KeyboardUtils.
        EduActivity.applySoftInputHeight(this.activity, n);
    }
}

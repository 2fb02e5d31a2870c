/*
 * Runs one of four activity actions when posted as a Runnable, chosen by index. Indexes 0 to 2 act
 * on an EduActivity through postApplySoftInputHeight, postVadStart and postVadError, and any other
 * index calls onCameraReady on a CameraActivity.
 */
package com.selsarix.agent.butler.activity;

import com.ralvifen.cooui.component.base.BaseActivity;

public final class BaseActivityRunner implements Runnable {
    public final int index;
    public final BaseActivity owner;

    /**
     * The receiver must be the activity type its index expects, since each case casts it. A
     * mismatch throws ClassCastException when run, not when the runner is built.
     */
    public BaseActivityRunner(BaseActivity receiver, int index) {
        this.index = index;
        this.owner = receiver;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0: {
                EduActivity.postApplySoftInputHeight((EduActivity) this.owner);
                return;
            }
            case 1: {
                EduActivity.postVadStart((EduActivity) this.owner);
                return;
            }
            case 2: {
                EduActivity.postVadError((EduActivity) this.owner);
                return;
            }
            default:
                CameraActivity.onCameraReady((CameraActivity) this.owner);
                return;
        }
    }
}

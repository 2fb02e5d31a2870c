// Stand-in for PictureSelector's camerax module (com.luck.lib.camerax, not served): reports the
// device turning to another quarter as a Surface rotation.
package com.luck.lib.camerax.listener;

import android.content.Context;
import android.view.OrientationEventListener;
import android.view.Surface;

public class CameraXOrientationEventListener extends OrientationEventListener {
    private int rotation = Surface.ROTATION_0;
    private final OnOrientationChangedListener changedListener;

    public CameraXOrientationEventListener(Context context, OnOrientationChangedListener listener) {
        super(context);
        this.changedListener = listener;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        int current;
        if (orientation > 80 && orientation < 100) {
            current = Surface.ROTATION_270;
        } else if (orientation > 170 && orientation < 190) {
            current = Surface.ROTATION_180;
        } else if (orientation > 260 && orientation < 280) {
            current = Surface.ROTATION_90;
        } else {
            current = Surface.ROTATION_0;
        }
        if (current != rotation) {
            rotation = current;
            changedListener.onOrientationChanged(rotation);
        }
    }

    public void star() {
        enable();
    }

    public void stop() {
        disable();
    }

    public interface OnOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }
}

// Stand-in for PictureSelector's camerax module (com.luck.lib.camerax, not served): turns touches
// on the camera preview into pinch zoom, tap and double tap.
package com.luck.lib.camerax.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class CameraXPreviewViewTouchListener implements View.OnTouchListener {
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    private CustomTouchListener customTouchListener;

    public CameraXPreviewViewTouchListener(Context context) {
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (customTouchListener != null) {
                    customTouchListener.click(e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (customTouchListener != null) {
                    customTouchListener.doubleClick(e.getX(), e.getY());
                }
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (customTouchListener != null) {
                    customTouchListener.zoom(detector.getScaleFactor());
                }
                return true;
            }
        });
    }

    public void setCustomTouchListener(CustomTouchListener listener) {
        this.customTouchListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        scaleGestureDetector.onTouchEvent(event);
        if (!scaleGestureDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        return true;
    }

    public interface CustomTouchListener {
        void zoom(float delta);

        void click(float x, float y);

        void doubleClick(float x, float y);
    }
}

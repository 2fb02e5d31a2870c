/*
 * Lottie animation view that clears its image when detached from the window, and when drawing
 * throws, so a failing frame is logged and dropped rather than propagated out of onDraw.
 */
package com.obbetia.angel.virtualangel;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;
import com.obbetia.angel.voice.api.Log;

public class SkyAngelView extends LottieAnimationView {
    private static final String TAG="SkyAngelView";


    public SkyAngelView(Context context) {
        super(context);
    }



    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setImageResource(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            Log.d(TAG, "onDraw: Exception : " + e.toString());
            // Setting resource 0 removes the current drawable, so later draws have nothing left to
            // render from it.
            setImageResource(0);
            e.printStackTrace();
        }
    }

    public SkyAngelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkyAngelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}

/*
 * Shows a centred fixed-size NewSkyLoadingView inside a frame and switches it on and off through
 * messages on a main-looper handler, so calls from any thread take effect on the main thread.
 * showLoading queues a delayed show (message 1) and dismissLoading a hide 200 ms later (message
 * 2), each cancelling the other's pending message. A short load can then finish before anything
 * appears, and a quick re-show keeps the spinner up without flicker. Only these messages change
 * visibility, since the public setVisibility just logs.
 */
package com.selsarix.engine.ui.widget.loading;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.selsarix.engine.ui.widget.loopScroll.NewSkyLoadingView;
import com.selsarix.engine.util.DensityUtil;

public class SkyWithBGLoadingView extends FrameLayout {
    public final NewSkyLoadingView spinner;
    public final FrameLayout.LayoutParams layoutParams;
    public final LoadingHandler loadingHandler = new LoadingHandler();

    public SkyWithBGLoadingView(Context context) {
        this(context, null);
    }

    public SkyWithBGLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SkyWithBGLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        spinner = new NewSkyLoadingView(context);
        layoutParams = new LayoutParams(DensityUtil.Div(330), DensityUtil.Div(30), Gravity.CENTER);
        addView(spinner, layoutParams);
        // super is called to get past the overridden setVisibility; the view stays hidden until a
        // show message arrives.
        super.setVisibility(INVISIBLE);
    }

    class LoadingHandler extends Handler {
        LoadingHandler() {
            super(Looper.getMainLooper());
        }

        public void handleMessage(Message msg) {
            Log.d("LOADING", "handleMessage:" + msg.what);

            switch (msg.what) {
                case 1:
                    makeVisible();
                    spinner.startAnim();
                    break;
                case 2:
                    spinner.stopAnim();
                    makeGone();
                    break;
            }
        }
    }

    private void makeVisible() {
        super.setVisibility(VISIBLE);
    }

    private void makeGone() {
        super.setVisibility(GONE);
    }

    public void setScaleW_H(int width, int height) {
    }

    public int getLoadingViewWidth() {
        return layoutParams.width;
    }

    public int getLoadingViewHeight() {
        return layoutParams.height;
    }

    public void setStrokeWidth(int strokeWidth) {
    }

    public boolean isSpinning() {
        return spinner.isAnimRunning();
    }

    @Override
    public void setVisibility(int visibility) {
        // Outside calls are dropped so that only the show and hide messages decide visibility.
        Log.e("LOADING", "stupid call setVisibility " + visibility);
    }

    public void showLoading() {
        showLoading(0);
    }

    public void showLoading(long delay) {
        Log.d("LOADING", "call showLoading delay:" + delay);

        // The lock keeps each check-then-send step whole when several threads call show and
        // dismiss.
        synchronized (loadingHandler) {
            boolean bSpinning = isSpinning();

            if (loadingHandler.hasMessages(2)) {
                Log.d("LOADING", "call showLoading hasHide continue show!");
                loadingHandler.removeMessages(2);
                // A hide was pending and the spinner still reports running, so cancelling the hide
                // is enough to keep it shown.
                if (bSpinning) {
                    return;
                }
            }

            boolean hasShow = loadingHandler.hasMessages(1);
            Log.d("LOADING", "call showLoading bSpinning:" + bSpinning + "  hasShow:" + hasShow);

            // A show that is already pending keeps its own delay; e.g. showLoading(1500) followed
            // by showLoading() still shows 1500 ms after the first call.
            if (!hasShow) {
                loadingHandler.sendEmptyMessageDelayed(1, delay);
            }
        }
    }

    public void showLoadingWithDelay() {
        showLoading(1500);
    }

    public void destroy() {
        spinner.destroy();
    }

    public void dismissLoading() {
        Log.d("LOADING", "call dismissLoading");
        synchronized (loadingHandler) {
            // 取消显示消息
            loadingHandler.removeMessages(1);
            boolean hasHide = loadingHandler.hasMessages(2);
            Log.d("LOADING", "call dismissLoading hasHide:" + hasHide);

            if (!hasHide) {
                // Delaying the hide lets a showLoading within 200 ms find it pending and remove
                // it.
                loadingHandler.sendEmptyMessageDelayed(2, 200);
            }
        }
    }
}

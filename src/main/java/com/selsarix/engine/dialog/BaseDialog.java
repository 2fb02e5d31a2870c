/*
 * Base for dialogs that set their window type and content view while being constructed. Both
 * constructors call initView, which picks the window type, turns on hardware acceleration and
 * installs the view from the subclass's createContentView.
 */
package com.selsarix.engine.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.selsarix.engine.ui.R;

public abstract class BaseDialog extends CCDialog {
    private static final String TAG = "BaseDialog";

    public BaseDialog(Context context, boolean topMost) {
        super(context, R.style.ActionSheetDialogStyle);
        initView(topMost);
    }

    public abstract View createContentView();

    /**
     * Runs from the constructor, so createContentView executes before the subclass's own
     * constructor body and field initializers; any state a subclass assigns there is not yet set
     * when the view is built.
     */
    @SuppressLint("LogUtil")
    public void initView(boolean isSystem) {
        Window window = getWindow();
        if (window != null) {
            if (isSystem) {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            } else {
                // Below Android 8 a non-system dialog becomes a phone-type window; from Android 8
                // on, the window type is left unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Log.d(TAG, "more than android 8");
                } else {
                    Log.d(TAG, "more than android 6");
                    window.setType(WindowManager.LayoutParams.TYPE_PHONE);
                }
            }
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        setContentView(createContentView());
    }

    public BaseDialog(Context context, int themeResId, boolean topMost) {
        super(context, themeResId);
        initView(topMost);
    }

}

/*
 * Dialog, in the action-sheet style by default, that initialises DensityUtil from its context and
 * turns on hardware acceleration for its window. The window is touched only when getWindow returns
 * non-null.
 */
package com.selsarix.engine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.util.DensityUtil;

public class CCDialog extends Dialog {
    public CCDialog(Context context) {
        this(context, R.style.ActionSheetDialogStyle);
    }

    public CCDialog(Context context, int themeResId) {
        super(context, themeResId);

        DensityUtil.init(context);
        Window window = getWindow();
        if (window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
    }

}

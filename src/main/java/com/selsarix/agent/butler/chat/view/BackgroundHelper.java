package com.selsarix.agent.butler.chat.view;

import android.graphics.Color;

import com.selsarix.engine.ext.NumbersKt;
import com.selsarix.engine.ui.drawable.CCDefultBackground;

/**
 * Sets the background color and border width, and returns dpValue converted with getDp2.
 */
public final class BackgroundHelper {
    /**
     * colorHex must be something Color.parseColor accepts, e.g. "#FFFFFF", or it throws before
     * anything is set. The returned dp value does not depend on background.
     */
    public static int styleBackground(String colorHex, CCDefultBackground background, int borderWidth, int dpValue) {
        background.setBgColor(Color.parseColor(colorHex));
        background.setBorderWidth(borderWidth);
        return NumbersKt.getDp2(dpValue);
    }
}

/*
 * A View with no added behavior; the AttributeSet constructor lets layouts declare it in XML.
 */
package com.selsarix.custom.webview.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}

/*
 * Key callback for a button; returning true marks the key consumed.
 */
package com.selsarix.engine.dialog.inter;

import android.view.KeyEvent;
import android.view.View;

public interface IBtsOnKeyListener {
    public boolean onKey(View btView, int keyCode, KeyEvent event);
}

/*
 * Callback that receives a pressed button's view and its index.
 */
package com.selsarix.engine.dialog.inter;

import android.view.View;

public interface IBtsOnClickListener {
    public void onBtClick(View btView, int position);
}

/*
 * Click listener that holds no state and hands every click, with the clicked view, to
 * TextMoreInputDialog.onRootClick.
 */
package com.selsarix.agent.butler.input;

public final class TextDialogViewClickListener implements android.view.View.OnClickListener {
    @Override
    public final void onClick(android.view.View view) {
        TextMoreInputDialog.onRootClick(view);
    }
}

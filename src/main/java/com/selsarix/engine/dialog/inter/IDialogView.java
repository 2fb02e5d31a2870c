package com.selsarix.engine.dialog.inter;

import app.graphics.DrawableState;

/**
 * A dialog, or the view inside it, whose look is set from [DrawableState] parameters.
 */
public interface IDialogView {
    public void setParams(DrawableState params);
}

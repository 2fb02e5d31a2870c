/*
 * Lets a content view take a DrawableState as its data.
 */
package com.selsarix.engine.dialog.inter;

import app.graphics.DrawableState;

public interface IContentView {

    public void setData(DrawableState data);

}

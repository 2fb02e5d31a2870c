/*
 * Kotlin one-argument function that forwards an integer to one of two delete handlers for the
 * picture list, using the InputPicLayout captured at construction.
 */
package com.selsarix.agent.butler.input;

public final class PicLayoutMapper implements kotlin.jvm.functions.Function1 {
    public PicLayoutMapper(InputPicLayout inputPicLayout, int type) {
        this.type = type;
        this.layout = inputPicLayout;
    }

    public final int type;
    public final InputPicLayout layout;

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // The argument must be a boxed Integer: any other type throws ClassCastException,
                // and null throws NullPointerException when unboxed.
                return InputPicLayout$listLayout$2$1$1.onFileDeleteClick(layout, ((Integer) obj).intValue());
            default:
                return InputPicLayout$listLayout$2$1$1.onPicDeleteClick(layout, ((Integer) obj).intValue());
        }
    }
}

/*
 * Supplies values on demand for a PhotoViewDialog: invoke calls one of eight static
 * PhotoViewDialog methods, chosen by kind, and returns whatever that method produces.
 */
package com.selsarix.agent.butler.chat.dialog;

import kotlin.jvm.functions.Function0;

public final class PhotoViewDialogThunk implements Function0 {
    public final int kind;
    public final PhotoViewDialog dialog;

    public PhotoViewDialogThunk(PhotoViewDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        // Kind numbers do not follow the method names, so kind 0 calls lambda$1 and kind 3 calls
        // lambda$0; kind 7 and any value outside 0 to 6 reach lambda$2.
        switch (kind) {
            case 0: return PhotoViewDialog.lambda$1(dialog);
            case 1: return PhotoViewDialog.lambda$5(dialog);
            case 2: return PhotoViewDialog.lambda$3(dialog);
            case 3: return PhotoViewDialog.lambda$0(dialog);
            case 4: return PhotoViewDialog.lambda$7(dialog);
            case 5: return PhotoViewDialog.lambda$6(dialog);
            case 6: return PhotoViewDialog.lambda$4(dialog);
            default: return PhotoViewDialog.lambda$2(dialog);
        }
    }
}

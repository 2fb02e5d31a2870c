/*
 * Routes a view click to one of four static PhotoViewDialog handlers, picked by the kind given at
 * construction, so one class can serve several buttons of the same dialog.
 */
package com.selsarix.agent.butler.chat.dialog;

import android.view.View;

public final class PhotoViewClickListener implements View.OnClickListener {
    public final int kind;
    public final PhotoViewDialog dialog;

    public PhotoViewClickListener(PhotoViewDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Kinds 0 to 2 each select their own handler; any other value, including a negative one,
        // falls through to the fourth.
        switch (kind) {
            case 0: PhotoViewDialog.lambda$4$lambda$0(dialog, view); return;
            case 1: PhotoViewDialog.lambda$6$lambda$1(dialog, view); return;
            case 2: PhotoViewDialog.lambda$7$lambda$2(dialog, view); return;
            default: PhotoViewDialog.lambda$8$lambda$3(dialog, view); return;
        }
    }
}

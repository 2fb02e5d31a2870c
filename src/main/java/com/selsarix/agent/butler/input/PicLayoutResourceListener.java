/*
 * Supplies layout resource ids to the picture selector library by passing the same context and
 * view type to InputPicLayout.getDefaultSpace.
 */
package com.selsarix.agent.butler.input;

import android.content.Context;

import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;

public final class PicLayoutResourceListener implements OnInjectLayoutResourceListener {
    @Override
    public final int getLayoutResourceId(Context context, int viewType) {
        return InputPicLayout.getDefaultSpace(context, viewType);
    }
}

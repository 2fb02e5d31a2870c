// Stand-in for com.fluid.afm's image load callback (not served).
package com.fluid.afm.func;

import android.graphics.drawable.Drawable;

public interface Callback {
    void onSuccess(Drawable drawable);

    void onFail();
}

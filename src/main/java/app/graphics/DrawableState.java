package app.graphics;

import android.graphics.drawable.Drawable;

import com.selsarix.engine.util.DensityUtil;

public class DrawableState {

    /**
     * Both final fields are constants, so enabled is always true and index always -1.
     */
    public final boolean enabled = true;
    public final int index = -1;
    public int colorIndex;
    public int[] colors;
    public int alpha;
    public Drawable icon;
    public int shadowDrawableRes;

    public DrawableState() {
        // The scaled value is not kept; only the call is made.
        DensityUtil.Div(0x118);
    }

}

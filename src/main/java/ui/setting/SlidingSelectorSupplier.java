/*
 * Kotlin no-argument function that creates one part of a SlidingSelectorView from a context and
 * the selector. Kind 0 builds the slider, 1 to 3 build items 1 to 3, and any other value builds
 * item 4.
 */
package ui.setting;

import android.content.Context;

import com.selsarix.agent.butler.setting.SlidingSelectorView;

import kotlin.jvm.functions.Function0;

// Creates the SlidingSelectorView part chosen by kind.
public final class SlidingSelectorSupplier
implements Function0<Object> {
    public final int kind;
    public final Context context;
    public final SlidingSelectorView view;

    public SlidingSelectorSupplier(Context context, SlidingSelectorView slidingSelectorView, int n) {
        this.kind = n;
        this.context = context;
        this.view = slidingSelectorView;
    }

    @Override
    public final Object invoke() {
        // Each invoke builds a new part; nothing is cached here, so repeated calls give separate
        // objects.
        switch (kind) {
            case 0: { 
                return SlidingSelectorView.createSlider(this.context, this.view);
            }
            case 1: { 
                return SlidingSelectorView.createItem1(this.context, this.view);
            }
            case 2: { 
                return SlidingSelectorView.createItem2(this.context, this.view);
            }
            case 3: { 
                return SlidingSelectorView.createItem3(this.context, this.view);
            }
        }
        // Kind 4 and any out-of-range value, such as -1, both end here and create item 4.
        return SlidingSelectorView.createItem4(this.context, this.view);
    }
}

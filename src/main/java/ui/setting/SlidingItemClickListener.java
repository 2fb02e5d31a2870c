/*
 * Click listener that routes a click to one of four SlidingSelectorView item handlers, passing the
 * selector, the item it was built with and the clicked view. Kind 0 goes to item 3, 1 to item 1, 2
 * to item 2, and any other value to item 4.
 */
package ui.setting;

import android.view.View;

import com.selsarix.agent.butler.setting.SlidingSelectorView;

// Forwards the click on an item to the SlidingSelectorView handler chosen by kind.
public final class SlidingItemClickListener
implements View.OnClickListener {
    public final int kind;
    public final SlidingSelectorView view;
    public final SlidingSelectorView.ItemVIew item;

    public SlidingItemClickListener(SlidingSelectorView slidingSelectorView, SlidingSelectorView.ItemVIew itemVIew, int n) {
        this.kind = n;
        this.view = slidingSelectorView;
        this.item = itemVIew;
    }

    @Override
    public final void onClick(View view) {
        // The numbering is not in item order: 0 maps to the third item's handler, unlike
        // SlidingSelectorSupplier, where kinds 1 to 3 match items 1 to 3.
        switch (kind) {
            case 0: { 
                // this.view is the selector captured at construction; the bare view is the clicked
                // view from the click.
                SlidingSelectorView.onItem3Clicked(this.view, this.item, view);
                return;
            }
            case 1: { 
                SlidingSelectorView.onItem1Clicked(this.view, this.item, view);
                return;
            }
            case 2: { 
                SlidingSelectorView.onItem2Clicked(this.view, this.item, view);
                return;
            }
        }
        // Reached for kind 3 and also for any unexpected kind, so a wrong kind still calls item 4
        // rather than being ignored.
        SlidingSelectorView.onItem4Clicked(this.view, this.item, view);
    }
}

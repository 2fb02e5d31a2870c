/*
 * Dispatches clicks for three different ConstraintLayout-based views through one listener class,
 * casting the stored layout to the view type that its code expects.
 */
package com.selsarix.agent.butler.input;

public final class ItemClickListener implements android.view.View.OnClickListener {
    public ItemClickListener(androidx.constraintlayout.widget.ConstraintLayout constraintLayout, int type) {
        this.type = type;
        this.layout = constraintLayout;
    }

    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    public final int type;

    @Override
    public final void onClick(android.view.View view) {
        // Code 0 needs a FileItemView, 1 a PicItemView and any other value a
        // VoiceInputAnimateLayout. Pairing a code with the wrong layout throws ClassCastException
        // when the view is clicked, not at construction.
        switch (this.type) {
            case 0:
                FileItemView.onDeleteClick((FileItemView) layout, view);
                break;
            case 1:
                PicItemView.onDeleteIconClick((PicItemView) layout, view);
                break;
            default:
                VoiceInputAnimateLayout.onCancelCallClick((VoiceInputAnimateLayout) layout, view);
                break;
        }
    }
}

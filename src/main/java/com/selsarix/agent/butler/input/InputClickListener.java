/*
 * Routes clicks to one of two InputLayout handlers by type code: 0 calls onRemoveTextClick and any
 * other value calls onScreenshotItemClick. Each clickable view needs its own instance holding the
 * layout.
 */
package com.selsarix.agent.butler.input;

public final class InputClickListener implements android.view.View.OnClickListener {
    public InputClickListener(InputLayout inputLayout, int type) {
        this.type = type;
        this.layout = inputLayout;
    }

    public final int type;
    public final InputLayout layout;

    @Override
    public final void onClick(android.view.View view) {
        switch (this.type) {
            case 0:
                InputLayout.onRemoveTextClick(layout, view);
                break;
            default:
                InputLayout.onScreenshotItemClick(layout, view);
                break;
        }
    }
}

/*
 * Routes clicks on the items of the more-input panel to InputMoreLayout handlers, chosen by type
 * code.
 */
package com.selsarix.agent.butler.input;

public final class MoreInputClickListener implements android.view.View.OnClickListener {
    public MoreInputClickListener(InputMoreLayout inputMoreLayout, int type) {
        this.type = type;
        this.layout = inputMoreLayout;
    }

    public final int type;
    public final InputMoreLayout layout;

    @Override
    public final void onClick(android.view.View view) {
        // Code 0 goes to the camera item handler and 1 to the album item handler. Any other value,
        // such as 2, goes to the file item handler.
        switch (this.type) {
            case 0:
                InputMoreLayout.onCameraItemClick(layout, view);
                break;
            case 1:
                InputMoreLayout.onAlbumItemClick(layout, view);
                break;
            default:
                InputMoreLayout.onFileItemClick(layout, view);
                break;
        }
    }
}

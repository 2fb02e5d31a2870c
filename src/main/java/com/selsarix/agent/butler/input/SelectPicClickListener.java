/*
 * Routes clicks in the select-more-pictures layout to that layout's camera handler or album
 * handler.
 */
package com.selsarix.agent.butler.input;

public final class SelectPicClickListener implements android.view.View.OnClickListener {
    public SelectPicClickListener(SelectMorePicLayout selectMorePicLayout, int type) {
        this.type = type;
        this.layout = selectMorePicLayout;
    }

    public final int type;
    public final SelectMorePicLayout layout;

    @Override
    public final void onClick(android.view.View view) {
        // Code 0 calls onCameraItemClick. Any other value calls onAlbumItemClick, so an unexpected
        // code reaches the album handler instead of failing.
        switch (this.type) {
            case 0:
                SelectMorePicLayout.onCameraItemClick(layout, view);
                break;
            default:
                SelectMorePicLayout.onAlbumItemClick(layout, view);
                break;
        }
    }
}

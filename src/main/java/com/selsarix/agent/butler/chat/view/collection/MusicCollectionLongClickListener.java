/*
 * Routes long presses in a music collection item to one of five handlers on MusicCollectionItem by
 * kind: music items 1 to 3, the more flag, or the root view for any other kind. The handler's
 * boolean is returned unchanged, and Android reads true as the long press having been consumed.
 */
package com.selsarix.agent.butler.chat.view.collection;

import android.view.View;

public final class MusicCollectionLongClickListener implements View.OnLongClickListener {

    /**
     * Codes 0 to 2 map to music items 1 to 3, 3 to the more flag, and anything else to the root.
     */
    public final int kind;
    public final MusicCollectionItem item;

    public MusicCollectionLongClickListener(MusicCollectionItem musicCollectionItem, int kind) {
        this.kind = kind;
        this.item = musicCollectionItem;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                return MusicCollectionItem.onMusicItem1LongClick(this.item, view);
            case 1:
                return MusicCollectionItem.onMusicItem2LongClick(this.item, view);
            case 2:
                return MusicCollectionItem.onMusicItem3LongClick(this.item, view);
            case 3:
                return MusicCollectionItem.onMoreFlagLongClick(this.item, view);
            default:
                return MusicCollectionItem.onRootLongClick(this.item, view);
        }
    }
}

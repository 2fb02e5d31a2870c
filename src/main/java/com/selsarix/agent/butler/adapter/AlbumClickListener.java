/*
 * Serves as one shared click listener for four list adapters: alarm, family album, location album
 * and user images. It captures a position, an index and two untyped objects. On click it casts the
 * objects to the types that index expects and calls the matching static handler with the position
 * and clicked view.
 */
package com.selsarix.agent.butler.adapter;

import android.view.View;

import com.selsarix.agent.butler.chat.view.UserImagesAdapter;
import com.selsarix.agent.butler.databinding.ItemMonthAlbumBinding;

import java.util.List;

public final class AlbumClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;
    public final Object data;
    public final int position;

    /**
     * The parameter order differs from the field order. The first int is the item position and the
     * second selects the handler.
     */
    public AlbumClickListener(int i, int i2, Object obj, Object obj2) {
        this.index = i2;
        this.target = obj;
        this.data = obj2;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            // Index 0 expects data to be an AlarmAdapter and target to be its ViewHolder.
            case 0:
                AlarmAdapter alarmAdapter = (AlarmAdapter) this.data;
                AlarmAdapter.onSwitchClick((AlarmAdapter.ViewHolder) this.target, alarmAdapter, this.position, view);
                return;
            case 1:
                // Index 1 expects target to be the month album binding and data the list of items
                // shown, with position an index into that list.
                FamilyAlbumAdapter.openPhotoViewer((ItemMonthAlbumBinding) this.target, (List) this.data, this.position, view);
                return;
            case 2:
                // Index 2 uses the same roles as index 0: data is the adapter and target the
                // holder.
                LocationAlbumAdapter locationAdapter = (LocationAlbumAdapter) this.data;
                LocationAlbumAdapter.onItemClick((LocationAlbumAdapter.ViewHolder) this.target, locationAdapter, this.position, view);
                return;
            // Any index other than 0, 1 or 2 expects target to be a UserImagesAdapter and data a
            // list.
            default:
                UserImagesAdapter.onImageClick((UserImagesAdapter) this.target, (List) this.data, this.position, view);
                return;
        }
    }
}

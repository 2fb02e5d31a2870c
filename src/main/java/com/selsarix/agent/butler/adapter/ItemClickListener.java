/*
 * Serves as one shared click listener for five screens: family album list, speaker dialog,
 * permission item, delete chat dialog and user info select dialog. It stores three untyped objects
 * and an index. On click it casts the objects to the types that index expects and passes them,
 * with the clicked view, to one static handler. A caller that builds an instance with the wrong
 * objects for its index gets a ClassCastException only when the view is clicked, not at
 * construction.
 */
package com.selsarix.agent.butler.adapter;

import android.view.View;

import com.selsarix.agent.butler.call.AgentRoleBean;
import com.selsarix.agent.butler.call.SpeakerDialog;
import com.selsarix.agent.butler.chat.itemdata.PermissoinData;
import com.selsarix.agent.butler.chat.viewholder.PermisionViewHolder;
import com.selsarix.agent.butler.databinding.ItemMonthAlbumBinding;
import com.selsarix.agent.butler.dialog.DeleteChatDialog;
import com.selsarix.agent.butler.user.family.bean.FamilyFileMsgBean;
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog;
import com.selsarix.agent.butler.view.ItemSpeaker;

public final class ItemClickListener implements View.OnClickListener {
    public final int index;
    public final Object source;
    public final Object target;
    public final Object item;

    /**
     * The index is the last parameter; the three objects fill source, target and item in order.
     */
    public ItemClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.index = i;
        this.source = obj;
        this.target = obj2;
        this.item = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Index 0 expects source to be the album list adapter, target the month binding
                // and item the file entry to preview.
                FamilyAlbumListAdapter adapter = (FamilyAlbumListAdapter) this.source;
                ItemMonthAlbumBinding binding = (ItemMonthAlbumBinding) this.target;
                FamilyFileMsgBean.ItemData itemData = (FamilyFileMsgBean.ItemData) this.item;
                FamilyAlbumListAdapter.openPhotoPreview(adapter, binding, itemData, view);
                return;
            case 1:
                // Index 1 expects source to be the role bean, target the speaker dialog and item
                // the speaker row that was tapped.
                AgentRoleBean roleBean = (AgentRoleBean) this.source;
                SpeakerDialog dialog = (SpeakerDialog) this.target;
                ItemSpeaker speaker = (ItemSpeaker) this.item;
                SpeakerDialog.onSpeakerSelected(roleBean, dialog, speaker, view);
                return;
            case 2:
                // Index 2 expects source to be the permission item bean and item the enclosing
                // PermissoinData, with the view holder as target.
                PermissoinData.ItemBean data = (PermissoinData.ItemBean) this.source;
                PermisionViewHolder holder = (PermisionViewHolder) this.target;
                PermissoinData permissionData = (PermissoinData) this.item;
                PermisionViewHolder.launchPermissionRequest(data, holder, permissionData, view);
                return;
            case 3:
                // Index 3 expects source to be the delete dialog, target its selectable row view
                // and item that row's String label.
                DeleteChatDialog deleteDialog = (DeleteChatDialog) this.source;
                DeleteChatDialog.SelectItemView deleteItemView = (DeleteChatDialog.SelectItemView) this.target;
                String deleteItem = (String) this.item;
                DeleteChatDialog.onSelectItemClick(deleteDialog, deleteItemView, deleteItem, view);
                return;
            // Any other index uses the user info select dialog with the same source, target and
            // item roles as index 3.
            default:
                UserInfoSelectDialog selectDialog = (UserInfoSelectDialog) this.source;
                UserInfoSelectDialog.SelectItemView selectItemView = (UserInfoSelectDialog.SelectItemView) this.target;
                String selectItem = (String) this.item;
                UserInfoSelectDialog.onSelectItemClick(selectDialog, selectItemView, selectItem, view);
                return;
        }
    }
}

/*
 * Gathers twenty-three click handlers from dialogs, view holders, an activity and a fragment
 * behind one OnClickListener, chosen by a selector. No target object is stored, and each handler
 * is a static method that receives only the clicked view. Two instances with the same selector
 * therefore behave the same.
 */
package com.selsarix.agent.butler.activity.audio;

import com.selsarix.agent.butler.chat.dialog.StoryAdapter;
import com.selsarix.agent.butler.chat.viewholder.IotDoorLookViewHolder;
import com.selsarix.agent.butler.dialog.ApkSelectDialog;
import com.selsarix.agent.butler.dialog.ComplaintDialog;
import com.selsarix.agent.butler.dialog.DeleteChatDialog;
import com.selsarix.agent.butler.dialog.DialogMyDevices;
import com.selsarix.agent.butler.dialog.IdentifyPhotoDialog;
import com.selsarix.agent.butler.dialog.ShareDialog;
import com.selsarix.agent.butler.dialog.TvScreenShotDialog;
import com.selsarix.agent.butler.user.family.AccountRoleSelectDialog;
import com.selsarix.agent.butler.user.family.FamilyMemberListDialog;
import com.selsarix.agent.butler.user.family.JoinFailDialog;
import com.selsarix.agent.butler.user.family.MemberDetailActivity;
import com.selsarix.agent.butler.user.family.SingleInputDialog;
import com.selsarix.agent.butler.user.family.invite.FamilyInviteDialog;
import com.selsarix.agent.butler.user.login.UserInfoSelectDialog;
import com.selsarix.agent.butler.user.login.fragment.CreateFamilyFragment;
import com.selsarix.agent.butler.user.login.view.RichAuthContentView;

public final class DialogClickListener implements android.view.View.OnClickListener {
    /**
     * The only state. It picks the handler and cannot change after construction.
     */
    public final int selector;

    public DialogClickListener(int selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(android.view.View view) {
        // Several owners have two entries: StoryAdapter and its ViewHolder at selectors 1 and 2,
        // JoinFailDialog at 13 and 14, MemberDetailActivity at 15 and 16, and CreateFamilyFragment
        // at 20 and 21. The selector must name the exact handler, not just the owner.
        switch (selector) {
            case 0: {
                // Selector 0 goes to AudioMessageView in this package. The other selectors reach
                // classes in the chat, dialog and user packages.
                AudioMessageView.hideParentOnClick(view);
                return;
            }
            case 1: {
                StoryAdapter.storyClick(view);
                return;
            }
            case 2: {
                StoryAdapter.ViewHolder.fullScreenClick(view);
                return;
            }
            case 3: {
                IotDoorLookViewHolder.onOpenDoorClick(view);
                return;
            }
            case 4: {
                ApkSelectDialog.swallowClick(view);
                return;
            }
            case 5: {
                ComplaintDialog.onContentClicked(view);
                return;
            }
            case 6: {
                DeleteChatDialog.ignoreClick(view);
                return;
            }
            case 7: {
                DialogMyDevices.onContentClick(view);
                return;
            }
            case 8: {
                IdentifyPhotoDialog.onContentClick(view);
                return;
            }
            case 9: {
                ShareDialog.ignoreClick(view);
                return;
            }
            case 10: {
                TvScreenShotDialog.onConsumeClick(view);
                return;
            }
            case 11: {
                AccountRoleSelectDialog.ignoreClick(view);
                return;
            }
            case 12: {
                FamilyMemberListDialog.noOpClick(view);
                return;
            }
            case 13: {
                // JoinFailDialog's two handlers are distinct methods, so swapping selectors 13 and
                // 14 changes which one runs.
                JoinFailDialog.onContentClick(view);
                return;
            }
            case 14: {
                JoinFailDialog.ignoreClick(view);
                return;
            }
            case 15: {
                // Selectors 15 and 16 likewise call two different MemberDetailActivity methods.
                MemberDetailActivity.consumeClick(view);
                return;
            }
            case 16: {
                MemberDetailActivity.ignoreClick(view);
                return;
            }
            case 17: {
                SingleInputDialog.noOpClick(view);
                return;
            }
            case 18: {
                FamilyInviteDialog.ignoreClick(view);
                return;
            }
            case 19: {
                UserInfoSelectDialog.ignoreView(view);
                return;
            }
            case 20: {
                CreateFamilyFragment.consumeClick(view);
                return;
            }
            case 21: {
                CreateFamilyFragment.ignoreClick(view);
                return;
            }
            // Selectors 22 and above, and negative ones, all reach
            // RichAuthContentView.onIconCloseClick.
            default: {
                RichAuthContentView.onIconCloseClick(view);
                return;
            }
        }
    }
}

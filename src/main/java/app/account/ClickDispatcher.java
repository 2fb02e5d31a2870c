/*
 * Sends a view's click to one of many screens, dialogs, list holders and views through one
 * listener class. Each click site builds an instance with the object that owns the handler and an
 * integer code. On every click a switch reads the code, casts the stored target to the type that
 * code expects and calls that type's handler.
 */
package app.account;

import android.view.View;

import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionActivity;
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionItemHolder;
import com.selsarix.agent.butler.activity.moviecollection.MovieDetailActivity;
import com.selsarix.agent.butler.activity.musicollection.MusicCollectionActivity;
import com.selsarix.agent.butler.activity.news.NewsListActivity;
import com.selsarix.agent.butler.activity.news.item.ImageNodeItemView;
import com.selsarix.agent.butler.activity.shortvideo.ShortVideoActivity;
import com.selsarix.agent.butler.chat.ChatLayout;
import com.selsarix.agent.butler.chat.dialog.MarkdownWebViewDialog;
import com.selsarix.agent.butler.chat.viewholder.AIViewHolder;
import com.selsarix.agent.butler.chat.viewholder.AlarmViewHolder;
import com.selsarix.agent.butler.chat.viewholder.IotDoorLookViewHolder;
import com.selsarix.agent.butler.chat.viewholder.SkitsCreationViewHolder;
import com.selsarix.agent.butler.dialog.device.DeviceAdapter;
import com.selsarix.agent.butler.setting.UserRegisteredDialog;
import com.selsarix.agent.butler.user.BaseBottomAnimateDialog;
import com.selsarix.agent.butler.user.family.CreatChildAccountActivity;
import com.selsarix.agent.butler.user.family.FamilyMemberListDialog;
import com.selsarix.agent.butler.user.family.JoinFailDialog;
import com.selsarix.agent.butler.user.family.audio.FamilyAudioMsgItemView;
import com.selsarix.agent.butler.user.family.devices.FamilyDevicesActivity;
import com.selsarix.agent.butler.user.family.devices.FamilyDevicesDetailActivity;
import com.selsarix.agent.butler.user.family.invite.InviteFamilyAccountActivity;
import com.fluid.afm.ui.MarkDownPreviewActivity;
import com.luck.lib.camerax.CustomCameraView;
import com.elraro.push.lib.MainActivity;
import com.elraro.push.lib.ui.InfoItemUI;

/** Routes a click to the handler selected by {@code type}. */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Picks the branch in onClick: 0 to 25 select a listed case, and any other value, negative
     * included, reaches the default branch.
     */
    public final int type;
    /**
     * Its class must match the code, because onClick casts it without a check; a mismatch throws
     * ClassCastException at click time, not at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the code second; both fields are final, so one instance always
     * routes to the same handler.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object target = this.target;
        // Each case returns right after its call, so exactly one handler runs per click.
        switch (type) {
            // Cases 0 to 23 share one shape: cast the target, then call a static method on its
            // class with the target and the clicked view.
            case 0:
                BaseBottomAnimateDialog.onInitClick((BaseBottomAnimateDialog) target, view);
                return;
            case 1:
                MovieCollectionActivity.onViewClick((MovieCollectionActivity) target, view);
                return;
            case 2:
                MovieCollectionItemHolder.onBindClick((MovieCollectionItemHolder) target, view);
                return;
            case 3:
                MovieDetailActivity.onViewClick((MovieDetailActivity) target, view);
                return;
            case 4:
                MusicCollectionActivity.onInitViewClick((MusicCollectionActivity) target, view);
                return;
            case 5:
                NewsListActivity.handleBackClick((NewsListActivity) target, view);
                return;
            case 6:
                ImageNodeItemView.onSetDataClick((ImageNodeItemView) target, view);
                return;
            case 7:
                ShortVideoActivity.onInitWidgetClick((ShortVideoActivity) target, view);
                return;
            case 8:
                ChatLayout.onScrollToFirstClick((ChatLayout) target, view);
                return;
            case 9:
                MarkdownWebViewDialog.onInitListenerClick((MarkdownWebViewDialog) target, view);
                return;
            case 10:
                AIViewHolder.onBindClick((AIViewHolder) target, view);
                return;
            case 11:
                AlarmViewHolder.onBindClick((AlarmViewHolder) target, view);
                return;
            case 12:
                IotDoorLookViewHolder.onBindClick((IotDoorLookViewHolder) target, view);
                return;
            case 13:
                SkitsCreationViewHolder.onBindClick((SkitsCreationViewHolder) target, view);
                return;
            case 14:
                // Nested holder classes are reached through their outer class, so the target here
                // must be the inner holder instance itself.
                DeviceAdapter.DeviceItemVH.onBindClick((DeviceAdapter.DeviceItemVH) target, view);
                return;
            case 15:
                CreatChildAccountActivity.onInitListenerClick((CreatChildAccountActivity) target, view);
                return;
            case 16:
                FamilyMemberListDialog.MemberItem.onBindClick((FamilyMemberListDialog.MemberItem) target, view);
                return;
            case 17:
                JoinFailDialog.onInitContentViewClick((JoinFailDialog) target, view);
                return;
            case 18:
                FamilyAudioMsgItemView.onSetDataClick((FamilyAudioMsgItemView) target, view);
                return;
            case 19:
                FamilyDevicesActivity.onInitWidgetClick((FamilyDevicesActivity) target, view);
                return;
            case 20:
                FamilyDevicesDetailActivity.onInitWidgetClick((FamilyDevicesDetailActivity) target, view);
                return;
            case 21:
                InviteFamilyAccountActivity.onInitWidgetClick((InviteFamilyAccountActivity) target, view);
                return;
            case 22:
                MarkDownPreviewActivity.h((MarkDownPreviewActivity) target, view);
                return;
            case 23:
                CustomCameraView.a((CustomCameraView) target, view);
                return;
            // Unlike the cases above, the clicked view is not passed on; the target's own method
            // runs with no arguments.
            case 24:
                ((InfoItemUI) target).onItemClick();
                return;
            // The tab index comes from the clicked view's tag, so that tag must be a non-null
            // Integer; a null tag throws NullPointerException on unboxing and another type throws
            // ClassCastException. A view tagged 2 calls selectTab(2).
            case 25:
                ((MainActivity) target).selectTab((Integer) view.getTag());
                return;
            // Any code not listed lands here, so an unexpected code still casts the target to the
            // registered-user dialog and fails if it is something else.
            default:
                UserRegisteredDialog.onInitListenerClick((UserRegisteredDialog) target, view);
                return;
        }
    }
}

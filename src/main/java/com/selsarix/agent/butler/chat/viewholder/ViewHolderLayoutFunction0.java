/*
 * Defers building views for an APK chat item and for several dialogs, settings and login screens
 * from a Context, under one no-argument callback class. kind indexes twenty-eight builders grouped
 * by owner in case order, so a case added in the middle renumbers the rest. Each invoke calls its
 * builder again and returns the result as Object for the caller to cast.
 */
package com.selsarix.agent.butler.chat.viewholder;

import android.content.Context;

import com.selsarix.agent.butler.dialog.device.DeviceItemLayout;
import com.selsarix.agent.butler.setting.SlidingSelectorView;
import com.selsarix.agent.butler.shake.ShakeDialog;
import com.selsarix.agent.butler.user.family.FamilyMemberListDialog;
import com.selsarix.agent.butler.user.login.view.RichAuthContentView;
import com.selsarix.agent.butler.user.login.view.UseInfoItem;
import com.selsarix.agent.butler.user.login.view.UserInfoLayout;

import kotlin.jvm.functions.Function0;

public final class ViewHolderLayoutFunction0 implements Function0 {
    // Selects which call this instance makes.
    public final int kind;
    public final Context context;

    public ViewHolderLayoutFunction0(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            // Kind 0 is the only view holder entry here: the APK size view.
            case 0:
                return UserApkViewHolder.createApkSizeView(this.context);
            case 1:
                // Kinds 1 to 7 build the parts of a device item: background, icon background,
                // device image, name, recent user view, check box and line view.
                return DeviceItemLayout.newBg(this.context);
            case 2:
                return DeviceItemLayout.newIconBgView(this.context);
            case 3:
                return DeviceItemLayout.newImgDevice(this.context);
            case 4:
                return DeviceItemLayout.newTvDeviceName(this.context);
            case 5:
                return DeviceItemLayout.newRecentUserView(this.context);
            case 6:
                return DeviceItemLayout.newCheckBox(this.context);
            case 7:
                return DeviceItemLayout.newLineView(this.context);
            case 8:
                // Kind 8 builds the shake dialog layout, and kinds 9 to 12 build the poster, name,
                // role and line views of a family member item.
                return ShakeDialog.createShakeLayout(this.context);
            case 9:
                return FamilyMemberListDialog.MemberItem.createPosterView(this.context);
            case 10:
                return FamilyMemberListDialog.MemberItem.createNameView(this.context);
            case 11:
                return FamilyMemberListDialog.MemberItem.createRoleView(this.context);
            case 12:
                return FamilyMemberListDialog.MemberItem.createLineView(this.context);
            case 13:
                // Kinds 13 to 16 build the close icon, icon, title and operator tip of
                // RichAuthContentView. Kinds 17 to 22 build the key, sub key, value text, value
                // image, icon and switch of UseInfoItem. Kinds 23 and 24 build the title and
                // content of UserInfoLayout.
                return RichAuthContentView.createIconClose(this.context);
            case 14:
                return RichAuthContentView.createIconView(this.context);
            case 15:
                return RichAuthContentView.createTitleView(this.context);
            case 16:
                return RichAuthContentView.createOperatorTip(this.context);
            case 17:
                return UseInfoItem.createKeyStr(this.context);
            case 18:
                return UseInfoItem.createSubKeyStr(this.context);
            case 19:
                return UseInfoItem.createValueStr(this.context);
            case 20:
                return UseInfoItem.createValueImage(this.context);
            case 21:
                return UseInfoItem.createIcon(this.context);
            case 22:
                return UseInfoItem.createSwitch(this.context);
            case 23:
                return UserInfoLayout.createTitleView(this.context);
            case 24:
                return UserInfoLayout.createContentLayout(this.context);
            case 25:
                // Kinds 25 and 26 build the sliding selector background and item icon; kind 27 and
                // any unmatched value, such as 28 or -5, build the slider icon.
                return SlidingSelectorView.createBackground(this.context);
            case 26:
                return SlidingSelectorView.ItemVIew.createIcon(this.context);
            default:
                return SlidingSelectorView.SliderLayout.createIcon(this.context);
        }
    }
}

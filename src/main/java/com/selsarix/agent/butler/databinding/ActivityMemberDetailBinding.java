/*
 * Binds the fourteen child views of the activity_member_detail layout to public final fields,
 * among them a SelsarixDraweeView avatar. A caller either inflates through one of the two inflate
 * methods, which route to bind, or calls bind on a root inflated elsewhere. bind resolves the ids
 * in a fixed order, stops at the first one that is missing, and throws with that id's resource
 * name. Only a complete set of views reaches the private constructor.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class ActivityMemberDetailBinding implements ViewBinding {
  /**
   * The root is private and exposed only through getRoot, so the reference cannot be replaced; it
   * is the exact view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMemberInfoContainer;

  @NonNull
  public final ConstraintLayout clMemberRemoveContainer;

  @NonNull
  public final ImageView icBirthGoSetting;

  @NonNull
  public final ImageView icGenderGoSetting;

  @NonNull
  public final ImageView icGoSetting;

  /**
   * ivAvatar is a SelsarixDraweeView, not a plain ImageView. A layout change to another class makes
   * bind throw ClassCastException rather than return.
   */
  @NonNull
  public final SelsarixDraweeView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRemoveMember;

  @NonNull
  public final CCTextView tvAccountName;

  @NonNull
  public final CCTextView tvBirthday;

  @NonNull
  public final CCTextView tvGender;

  @NonNull
  public final CCTextView tvMainUser;

  @NonNull
  public final CCTextView tvMemberRole;

  @NonNull
  public final CCTextView tvRemoveMember;

  /**
   * Every parameter arrives non-null, because bind leaves early otherwise; the constructor only
   * stores references.
   */
  private ActivityMemberDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMemberInfoContainer,
      @NonNull ConstraintLayout clMemberRemoveContainer, @NonNull ImageView icBirthGoSetting,
      @NonNull ImageView icGenderGoSetting, @NonNull ImageView icGoSetting,
      @NonNull SelsarixDraweeView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivRemoveMember, @NonNull CCTextView tvAccountName,
      @NonNull CCTextView tvBirthday, @NonNull CCTextView tvGender,
      @NonNull CCTextView tvMainUser, @NonNull CCTextView tvMemberRole,
      @NonNull CCTextView tvRemoveMember) {
    this.rootView = rootView;
    this.clMemberInfoContainer = clMemberInfoContainer;
    this.clMemberRemoveContainer = clMemberRemoveContainer;
    this.icBirthGoSetting = icBirthGoSetting;
    this.icGenderGoSetting = icGenderGoSetting;
    this.icGoSetting = icGoSetting;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivRemoveMember = ivRemoveMember;
    this.tvAccountName = tvAccountName;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvMainUser = tvMainUser;
    this.tvMemberRole = tvMemberRole;
    this.tvRemoveMember = tvRemoveMember;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Suits callers that attach the root themselves, as setContentView does; no parent takes part
    // in inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false lets the root pick up layout params suited
    // to that parent's type without being added yet.
    View root = inflater.inflate(R.layout.activity_member_detail, parent, false);
    if (attachToParent) {
      // This runs before bind, so if bind throws, the root has already been added; attachToParent
      // true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // There are fourteen lookups in field order, and the first null ends the block with id still
    // set to that lookup's id.
    missingId: {
      id = R.id.cl_member_info_container;
      ConstraintLayout clMemberInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMemberInfoContainer == null) {
        break missingId;
      }

      id = R.id.cl_member_remove_container;
      ConstraintLayout clMemberRemoveContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMemberRemoveContainer == null) {
        break missingId;
      }

      id = R.id.ic_birth_go_setting;
      ImageView icBirthGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (icBirthGoSetting == null) {
        break missingId;
      }

      id = R.id.ic_gender_go_setting;
      ImageView icGenderGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (icGenderGoSetting == null) {
        break missingId;
      }

      id = R.id.ic_go_setting;
      ImageView icGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (icGoSetting == null) {
        break missingId;
      }

      // This is the sixth lookup; it runs only after the five container and icon lookups above it
      // have succeeded.
      id = R.id.iv_avatar;
      SelsarixDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_remove_member;
      ImageView ivRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveMember == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      CCTextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      CCTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      CCTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_main_user;
      CCTextView tvMainUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMainUser == null) {
        break missingId;
      }

      id = R.id.tv_member_role;
      CCTextView tvMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRole == null) {
        break missingId;
      }

      id = R.id.tv_remove_member;
      CCTextView tvRemoveMember = ViewBindings.findChildViewById(rootView, id);
      if (tvRemoveMember == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; the root cast here is the only place the
      // root's class is checked.
      return new ActivityMemberDetailBinding((ConstraintLayout) rootView, clMemberInfoContainer,
          clMemberRemoveContainer, icBirthGoSetting, icGenderGoSetting, icGoSetting, ivAvatar,
          ivBack, ivRemoveMember, tvAccountName, tvBirthday, tvGender, tvMainUser, tvMemberRole,
          tvRemoveMember);
    }
    // For example, with tv_gender absent, the message is the prefix followed by the package name
    // and ":id/tv_gender", and tv_main_user and the later ids are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is thrown when bind runs, so a layout that lacks an id fails
    // here instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

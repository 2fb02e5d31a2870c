/*
 * Does the same job for the user-info login layout: the inflate overloads build
 * R.layout.fragment_login_use_info and pass its root to bind. bind resolves fourteen child views
 * by ID, including three UseInfoItem rows and a SelsarixDraweeView, and stores them in final
 * public fields. A missing view aborts with an exception naming its ID. The binding only holds
 * references and sets no content on any view.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.user.login.view.UseInfoItem;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class FragmentLoginUseInfoBinding implements ViewBinding {
  /**
   * Private top view, returned by getRoot; bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView btnNext;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final SelsarixDraweeView ivAvatar;

  @NonNull
  public final ImageView ivAvatarIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llUseInfo;

  @NonNull
  public final CCTextView tvBeta;

  @NonNull
  public final CCTextView tvLoginTitle;

  @NonNull
  public final CCTextView tvSkip;

  @NonNull
  public final CCTextView tvTip;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * The three UseInfoItem fields are found by ID like any other child; this class calls nothing on
   * them.
   */
  @NonNull
  public final UseInfoItem vAgender;

  @NonNull
  public final UseInfoItem vBirthday;

  @NonNull
  public final UseInfoItem vNickName;

  /**
   * Reachable only from bind, so every argument has already been checked for null.
   */
  private FragmentLoginUseInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCTextView btnNext, @NonNull ConstraintLayout clBack,
      @NonNull SelsarixDraweeView ivAvatar, @NonNull ImageView ivAvatarIcon, @NonNull ImageView ivBack,
      @NonNull LinearLayout llUseInfo, @NonNull CCTextView tvBeta, @NonNull CCTextView tvLoginTitle,
      @NonNull CCTextView tvSkip, @NonNull CCTextView tvTip, @NonNull CCTextView tvTitle,
      @NonNull UseInfoItem vAgender, @NonNull UseInfoItem vBirthday, @NonNull UseInfoItem vNickName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clBack = clBack;
    this.ivAvatar = ivAvatar;
    this.ivAvatarIcon = ivAvatarIcon;
    this.ivBack = ivBack;
    this.llUseInfo = llUseInfo;
    this.tvBeta = tvBeta;
    this.tvLoginTitle = tvLoginTitle;
    this.tvSkip = tvSkip;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.vAgender = vAgender;
    this.vBirthday = vBirthday;
    this.vNickName = vNickName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload: no parent and no attachment, so the caller places the returned root.
   */
  @NonNull
  public static FragmentLoginUseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws at addView, so a parent must be supplied
   * whenever attaching is requested.
   */
  @NonNull
  public static FragmentLoginUseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is this layout's root and not the parent;
    // the parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_login_use_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each ID among the children of rootView, in declaration order, and stops at the first
   * failure.
   */
  @NonNull
  public static FragmentLoginUseInfoBinding bind(@NonNull View rootView) {
    int id;
    // A break skips straight past the return to the error path. id keeps the value of the lookup
    // that failed.
    missingId: {
      id = R.id.btn_next;
      CCTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      // findChildViewById returns a generic type, so a view of another class under this ID fails
      // here with ClassCastException, not with the missing-view message.
      id = R.id.iv_avatar;
      SelsarixDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_icon;
      ImageView ivAvatarIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_use_info;
      LinearLayout llUseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUseInfo == null) {
        break missingId;
      }

      id = R.id.tv_beta;
      CCTextView tvBeta = ViewBindings.findChildViewById(rootView, id);
      if (tvBeta == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      CCTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CCTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Worked case: with v_agender and v_nick_name both absent, this lookup (the twelfth) breaks
      // first. The message names v_agender, and the last lookup never runs.
      id = R.id.v_agender;
      UseInfoItem vAgender = ViewBindings.findChildViewById(rootView, id);
      if (vAgender == null) {
        break missingId;
      }

      id = R.id.v_birthday;
      UseInfoItem vBirthday = ViewBindings.findChildViewById(rootView, id);
      if (vBirthday == null) {
        break missingId;
      }

      id = R.id.v_nick_name;
      UseInfoItem vNickName = ViewBindings.findChildViewById(rootView, id);
      if (vNickName == null) {
        break missingId;
      }

      // Reached only after all fourteen non-null checks pass. The cast still requires a
      // ConstraintLayout root.
      return new FragmentLoginUseInfoBinding((ConstraintLayout) rootView, btnNext, clBack, ivAvatar,
          ivAvatarIcon, ivBack, llUseInfo, tvBeta, tvLoginTitle, tvSkip, tvTip, tvTitle, vAgender,
          vBirthday, vNickName);
    }
    // Reports the ID as a full resource name, for example com.selsarix.agent.butler:id/v_birthday.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

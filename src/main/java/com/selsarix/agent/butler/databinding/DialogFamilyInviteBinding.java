/*
 * Gives typed access to the root and twelve child views of the dialog_family_invite layout. Both
 * inflate overloads inflate that layout and hand the tree to bind. bind looks up each required id
 * in a fixed order and builds the binding only when all twelve are found, throwing otherwise. The
 * root must be a ConstraintLayout because bind casts it after the lookups succeed. Every field is
 * final and set once in the private constructor, so an instance describes exactly one inflated
 * tree.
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

public final class DialogFamilyInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a ConstraintLayout, not an ImageView; bind fetches it under iv_creat_child, and a
   * view of another type there fails with ClassCastException at the lookup.
   */
  @NonNull
  public final ConstraintLayout ivCreatChild;

  @NonNull
  public final ImageView ivCreatIcon;

  @NonNull
  public final ConstraintLayout ivInviteAccount;

  @NonNull
  public final ImageView ivInviteIcon;

  @NonNull
  public final CCTextView tvCreatSubTitle;

  @NonNull
  public final CCTextView tvCreateTitle;

  @NonNull
  public final CCTextView tvDialogSubTitle;

  @NonNull
  public final CCTextView tvDialogTitle;

  @NonNull
  public final CCTextView tvInviteSubTitle;

  @NonNull
  public final CCTextView tvInviteTitle;

  private DialogFamilyInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout ivCreatChild, @NonNull ImageView ivCreatIcon,
      @NonNull ConstraintLayout ivInviteAccount, @NonNull ImageView ivInviteIcon,
      @NonNull CCTextView tvCreatSubTitle, @NonNull CCTextView tvCreateTitle,
      @NonNull CCTextView tvDialogSubTitle, @NonNull CCTextView tvDialogTitle,
      @NonNull CCTextView tvInviteSubTitle, @NonNull CCTextView tvInviteTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivCreatChild = ivCreatChild;
    this.ivCreatIcon = ivCreatIcon;
    this.ivInviteAccount = ivInviteAccount;
    this.ivInviteIcon = ivInviteIcon;
    this.tvCreatSubTitle = tvCreatSubTitle;
    this.tvCreateTitle = tvCreateTitle;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvInviteSubTitle = tvInviteSubTitle;
    this.tvInviteTitle = tvInviteTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no parent-derived layout params
    // and stays detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false. A given parent still supplies layout params, but
    // attaching here would make inflate return the parent instead of the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_family_invite, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: if both iv_close and tv_dialog_title are missing, the
      // break happens at iv_close and that is the name reported.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_creat_child;
      ConstraintLayout ivCreatChild = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatChild == null) {
        break missingId;
      }

      id = R.id.iv_creat_icon;
      ImageView ivCreatIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatIcon == null) {
        break missingId;
      }

      id = R.id.iv_invite_account;
      ConstraintLayout ivInviteAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteAccount == null) {
        break missingId;
      }

      id = R.id.iv_invite_icon;
      ImageView ivInviteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInviteIcon == null) {
        break missingId;
      }

      id = R.id.tv_creat_sub_title;
      CCTextView tvCreatSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_create_title;
      CCTextView tvCreateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_title;
      CCTextView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      CCTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_sub_title;
      CCTextView tvInviteSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_invite_title;
      CCTextView tvInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteTitle == null) {
        break missingId;
      }

      // The cast runs after every lookup succeeds, so a root that is not a ConstraintLayout fails
      // with ClassCastException rather than the missing-view error.
      return new DialogFamilyInviteBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivCreatChild, ivCreatIcon, ivInviteAccount, ivInviteIcon, tvCreatSubTitle, tvCreateTitle,
          tvDialogSubTitle, tvDialogTitle, tvInviteSubTitle, tvInviteTitle);
    }
    // Converts the numeric id into its full resource name for the message; if the id is unknown to
    // these resources, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

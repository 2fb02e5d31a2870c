/*
 * Binds the dialog_apk_push layout by inflating it, finding nine child views by id, and keeping
 * them as public final fields with the ConstraintLayout root. Both inflate methods pass the new
 * view to bind, which checks each child in order and throws on the first one absent, so a built
 * binding never holds a null field.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogApkPushBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CCTextView ivCreatBtn;

  /**
   * A plain View, so callers get only View methods on it without casting.
   */
  @NonNull
  public final View ivIconMask;

  /**
   * Held as a ProgressBar, so callers can set its progress directly through this field.
   */
  @NonNull
  public final ProgressBar pbApkUpload;

  @NonNull
  public final CCTextView tvApkSize;

  @NonNull
  public final CCTextView tvApkTitle;

  @NonNull
  public final CCTextView tvDialogTitle;

  private DialogApkPushBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivAppIcon, @NonNull ImageView ivClose,
      @NonNull CCTextView ivCreatBtn, @NonNull View ivIconMask, @NonNull ProgressBar pbApkUpload,
      @NonNull CCTextView tvApkSize, @NonNull CCTextView tvApkTitle,
      @NonNull CCTextView tvDialogTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivAppIcon = ivAppIcon;
    this.ivClose = ivClose;
    this.ivCreatBtn = ivCreatBtn;
    this.ivIconMask = ivIconMask;
    this.pbApkUpload = pbApkUpload;
    this.tvApkSize = tvApkSize;
    this.tvApkTitle = tvApkTitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApkPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with no attach, so the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Gives the inflater parent for layout params but never attaches; addView below does so only
    // when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_apk_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkPushBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Each step sets id before searching, so on a break it names the view that was absent; with
      // cl_content missing, nothing after it is searched.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Declared as CCTextView despite the iv prefix, so the layout must give this id a compatible
      // view type.
      id = R.id.iv_creat_btn;
      CCTextView ivCreatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatBtn == null) {
        break missingId;
      }

      id = R.id.iv_icon_mask;
      View ivIconMask = ViewBindings.findChildViewById(rootView, id);
      if (ivIconMask == null) {
        break missingId;
      }

      id = R.id.pb_apk_upload;
      ProgressBar pbApkUpload = ViewBindings.findChildViewById(rootView, id);
      if (pbApkUpload == null) {
        break missingId;
      }

      id = R.id.tv_apk_size;
      CCTextView tvApkSize = ViewBindings.findChildViewById(rootView, id);
      if (tvApkSize == null) {
        break missingId;
      }

      id = R.id.tv_apk_title;
      CCTextView tvApkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvApkTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      CCTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Runs only when every lookup succeeded; the cast requires a ConstraintLayout as the
      // layout's top view, or a ClassCastException is thrown.
      return new DialogApkPushBinding((ConstraintLayout) rootView, clContent, ivAppIcon, ivClose,
          ivCreatBtn, ivIconMask, pbApkUpload, tvApkSize, tvApkTitle, tvDialogTitle);
    }
    // getResourceName maps the integer id to its full resource name, making the exception text
    // point to the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

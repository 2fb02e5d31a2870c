/*
 * Binds the fragment_delete_user_tip layout: two nested ConstraintLayouts, two ImageViews and five
 * CCTextView texts. inflate builds the view tree and passes the root to bind. bind resolves the
 * nine children by id, wraps them with the ConstraintLayout root, and refuses to build an instance
 * when any child is missing. The first missing id, in lookup order, is the one reported. All
 * references are final, so the binding stays tied to the tree it was built from.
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

public final class FragmentDeleteUserTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CCTextView tvCancel;

  @NonNull
  public final CCTextView tvConfirm;

  @NonNull
  public final CCTextView tvLoginTitle;

  @NonNull
  public final CCTextView tvSubTitle;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Only bind constructs this, after nine successful lookups. Seven parameters share the
   * CCTextView or ImageView types, so the order here and in the call from bind must stay aligned.
   */
  private FragmentDeleteUserTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ConstraintLayout clContent,
      @NonNull ImageView ivBack, @NonNull ImageView ivIcon, @NonNull CCTextView tvCancel,
      @NonNull CCTextView tvConfirm, @NonNull CCTextView tvLoginTitle,
      @NonNull CCTextView tvSubTitle, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.clContent = clContent;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvLoginTitle = tvLoginTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent means no container layout params and no attachment; the caller places getRoot()
   * itself.
   */
  @NonNull
  public static FragmentDeleteUserTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteUserTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false during inflation and done by addView below if requested. A caller
    // asking to attach must therefore supply a parent.
    View root = inflater.inflate(R.layout.fragment_delete_user_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteUserTipBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each assignment to id comes before its lookup. A null result breaks out with id naming that
    // view, and every lookup after it is skipped.
    missingId: {
      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // The image lookups run after both ConstraintLayouts were found. So a layout missing both
      // cl_content and iv_back reports only cl_content.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CCTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // tv_login_title comes after tv_confirm and before tv_sub_title in the lookup order, and
      // that order decides which id the error names.
      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      CCTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last step. A non-ConstraintLayout root throws ClassCastException only
      // after all nine children were found.
      return new FragmentDeleteUserTipBinding((ConstraintLayout) rootView, clBack, clContent, ivBack,
          ivIcon, tvCancel, tvConfirm, tvLoginTitle, tvSubTitle, tvTitle);
    }
    // getResourceName gives the full name for the failed id. A missing tv_sub_title reports a name
    // ending in id/tv_sub_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds dialog_mobile_registered_tip. inflate delegates to bind, which finds the five children by
 * ID in field order. bind either returns the binding or throws a NullPointerException naming the
 * first view not found.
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

public final class DialogMobileRegisteredTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CCTextView tvConfirm;

  @NonNull
  public final CCTextView tvSubTitle;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Private; reached only through bind, after each view is verified non-null.
   */
  private DialogMobileRegisteredTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivIcon,
      @NonNull CCTextView tvConfirm, @NonNull CCTextView tvSubTitle, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMobileRegisteredTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMobileRegisteredTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent stays false here so that the returned view is the layout root, not the
    // parent.
    View root = inflater.inflate(R.layout.dialog_mobile_registered_tip, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMobileRegisteredTipBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that was not found.
    int id;
    // A null from any lookup breaks out here, with id naming that view.
    missingId: {
      id = R.id.container;
      // Only descendants of rootView are searched, so the container ID must sit on a child, not on
      // the root.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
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

      // The root itself must be a ConstraintLayout for this cast to succeed.
      return new DialogMobileRegisteredTipBinding((ConstraintLayout) rootView, container, ivIcon,
          tvConfirm, tvSubTitle, tvTitle);
    }
    // For example, a layout that has container, iv_icon and tv_confirm but lacks tv_sub_title
    // leaves id at R.id.tv_sub_title. That resource name then ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps the item_userdata layout and returns typed references to its cover and icon
 * views. inflate resolves the layout and passes the result to bind. bind checks iv_cover first and
 * iv_icon second, so a layout missing both reports iv_cover. The private constructor runs only
 * when both are present, which leaves each field non-null.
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
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

/**
 * Binds the two child views of R.layout.item_userdata under its ConstraintLayout root.
 */
public final class ItemUserdataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelsarixDraweeView ivCover;

  @NonNull
  public final ImageView ivIcon;

  private ItemUserdataBinding(@NonNull ConstraintLayout rootView, @NonNull SelsarixDraweeView ivCover,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches on its own. When attachToParent is true the root is added
    // afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_userdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserdataBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // A view with id iv_cover that is not a SelsarixDraweeView throws ClassCastException on this
      // assignment rather than being reported as missing.
      SelsarixDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root throws ClassCastException here, after
      // both children have been found.
      return new ItemUserdataBinding((ConstraintLayout) rootView, ivCover, ivIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

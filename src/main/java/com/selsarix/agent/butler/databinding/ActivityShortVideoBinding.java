/*
 * Binds the activity_short_video layout: bind looks up five required children and holds them with
 * the ConstraintLayout root. The children are the chat input, two frame layouts, a back image and
 * a RecyclerView. inflate and its one-argument overload both funnel into bind, so every binding
 * has all fields set. A tree missing any of these ids produces a NullPointerException naming the
 * first missing one rather than a partial binding.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.input.InputLayout;

public final class ActivityShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout chatInput;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout flNavi;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as the androidx RecyclerView, whereas ActivityNewsListBinding binds the same
   * recyclerview id to a CCRecycleLayout.
   */
  @NonNull
  public final RecyclerView recyclerview;

  private ActivityShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout chatInput, @NonNull FrameLayout flContainer,
      @NonNull FrameLayout flNavi, @NonNull ImageView ivBack, @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.flContainer = flContainer;
    this.flNavi = flNavi;
    this.ivBack = ivBack;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent-derived layout params while
    // leaving attachment to the explicit addView. That addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the fixed order below, and the first null breaks out with id still set to
    // that view's id. For example, a tree lacking fl_navi stops there and never searches for
    // iv_back or recyclerview.
    missingId: {
      id = R.id.chat_input;
      InputLayout chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.fl_navi;
      FrameLayout flNavi = ViewBindings.findChildViewById(rootView, id);
      if (flNavi == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityShortVideoBinding((ConstraintLayout) rootView, chatInput, flContainer,
          flNavi, ivBack, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

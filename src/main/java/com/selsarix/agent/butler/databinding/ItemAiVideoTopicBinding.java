/*
 * Wraps the item_ai_video_topic layout so callers reach its three child views through typed fields
 * instead of repeated lookups. Either inflate overload builds the view tree and hands it to bind.
 * bind checks that every required child exists before the constructor runs, so a returned instance
 * never holds a null field. Callers that already hold an inflated view, such as a recycled item,
 * can call bind directly.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class ItemAiVideoTopicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelsarixDraweeView ivBg;

  @NonNull
  public final SelsarixDraweeView ivMask;

  @NonNull
  public final View vSelected;

  private ItemAiVideoTopicBinding(@NonNull ConstraintLayout rootView, @NonNull SelsarixDraweeView ivBg,
      @NonNull SelsarixDraweeView ivMask, @NonNull View vSelected) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivMask = ivMask;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAiVideoTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAiVideoTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params from the
    // parent. Attaching is then done by hand below, and only on request.
    View root = inflater.inflate(R.layout.item_ai_video_topic, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException, so the
      // single-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAiVideoTopicBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_bg;
      SelsarixDraweeView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      SelsarixDraweeView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.v_selected;
      View vSelected = ViewBindings.findChildViewById(rootView, id);
      if (vSelected == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type fails here
      // with ClassCastException.
      return new ItemAiVideoTopicBinding((ConstraintLayout) rootView, ivBg, ivMask, vSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

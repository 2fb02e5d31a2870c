/*
 * Binds the item_new_more layout, a ConstraintLayout root holding a cover image view, three
 * CCTextViews and a background View, into final typed fields. The inflate overloads create the
 * tree and pass its root to bind. bind looks up the five ids in order and is the only path to the
 * private constructor, so every field of a returned instance is non-null.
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
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class ItemNewMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelsarixDraweeView ivCover;

  @NonNull
  public final CCTextView tvDesc;

  @NonNull
  public final CCTextView tvTitle;

  @NonNull
  public final CCTextView tvView;

  @NonNull
  public final View vBg;

  /**
   * Does no checking of its own. tvDesc, tvTitle and tvView share a type, so swapping them in
   * bind's call would compile yet bind the wrong texts.
   */
  private ItemNewMoreBinding(@NonNull ConstraintLayout rootView, @NonNull SelsarixDraweeView ivCover,
      @NonNull CCTextView tvDesc, @NonNull CCTextView tvTitle, @NonNull CCTextView tvView,
      @NonNull View vBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvView = tvView;
    this.vBg = vBg;
  }

  /**
   * Returns the root already narrowed to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the root has no parent-derived
   * layout params.
   */
  @NonNull
  public static ItemNewMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires a non-null parent whenever attachToParent is true, since addView is called on it
   * directly.
   */
  @NonNull
  public static ItemNewMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call yields the layout's root and not the parent. Adding
    // to the parent is done on the next line.
    View root = inflater.inflate(R.layout.item_new_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout for the final cast. The lookups search only the views
   * beneath it.
   */
  @NonNull
  public static ItemNewMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The lookup order is iv_cover, tv_desc, tv_title, tv_view, v_bg. If only v_bg is absent, four
    // lookups succeed and then v_bg's id is reported.
    missingId: {
      id = R.id.iv_cover;
      SelsarixDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CCTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_view;
      CCTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      // Reached only once all five views were found.
      return new ItemNewMoreBinding((ConstraintLayout) rootView, ivCover, tvDesc, tvTitle, tvView,
          vBg);
    }
    // The message carries the full resource name, for example one ending in ":id/tv_view", and is
    // thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

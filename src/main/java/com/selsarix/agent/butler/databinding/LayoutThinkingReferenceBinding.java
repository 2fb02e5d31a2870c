/*
 * Gives typed access to a layout with a ConstraintLayout root and eight named descendant views,
 * including a RecyclerView and a divider held as a plain View. Inflation passes through the
 * three-argument inflate into bind, which alone calls the private constructor. bind checks the ids
 * in declaration order and stops at the first one absent from the tree, naming it in the
 * exception.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class LayoutThinkingReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clReference;

  @NonNull
  public final ImageView imgReferenceIc;

  @NonNull
  public final ImageView imgReferenceMore;

  @NonNull
  public final RecyclerView rvReferenceList;

  @NonNull
  public final CCTextView tvParams;

  @NonNull
  public final CCTextView tvSearchReferenceTitle;

  @NonNull
  public final TextView tvThinking;

  @NonNull
  public final View vDivider;

  private LayoutThinkingReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clReference, @NonNull ImageView imgReferenceIc,
      @NonNull ImageView imgReferenceMore, @NonNull RecyclerView rvReferenceList,
      @NonNull CCTextView tvParams, @NonNull CCTextView tvSearchReferenceTitle,
      @NonNull TextView tvThinking, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clReference = clReference;
    this.imgReferenceIc = imgReferenceIc;
    this.imgReferenceMore = imgReferenceMore;
    this.rvReferenceList = rvReferenceList;
    this.tvParams = tvParams;
    this.tvSearchReferenceTitle = tvSearchReferenceTitle;
    this.tvThinking = tvThinking;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThinkingReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment; the root's layout_ attributes are then not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThinkingReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false at this call; the flag is applied only through the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_thinking_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThinkingReferenceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Each lookup sets id before searching, so when a break leaves the block, id names exactly the
    // view that was not found. Any views found before it are discarded.
    missingId: {
      id = R.id.cl_reference;
      ConstraintLayout clReference = ViewBindings.findChildViewById(rootView, id);
      if (clReference == null) {
        break missingId;
      }

      id = R.id.img_reference_ic;
      ImageView imgReferenceIc = ViewBindings.findChildViewById(rootView, id);
      if (imgReferenceIc == null) {
        break missingId;
      }

      id = R.id.img_reference_more;
      ImageView imgReferenceMore = ViewBindings.findChildViewById(rootView, id);
      if (imgReferenceMore == null) {
        break missingId;
      }

      id = R.id.rv_reference_list;
      RecyclerView rvReferenceList = ViewBindings.findChildViewById(rootView, id);
      if (rvReferenceList == null) {
        break missingId;
      }

      id = R.id.tv_params;
      CCTextView tvParams = ViewBindings.findChildViewById(rootView, id);
      if (tvParams == null) {
        break missingId;
      }

      id = R.id.tv_search_reference_title;
      CCTextView tvSearchReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchReferenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_thinking;
      TextView tvThinking = ViewBindings.findChildViewById(rootView, id);
      if (tvThinking == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Typed as plain View, so any view class with this id passes; the RecyclerView and text
      // lookups above instead require their stated types and throw ClassCastException on a
      // mismatch.
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // All eight lookups passed. The root cast can still fail if the inflated root is not a
      // ConstraintLayout.
      return new LayoutThinkingReferenceBinding((ConstraintLayout) rootView, clReference,
          imgReferenceIc, imgReferenceMore, rvReferenceList, tvParams, tvSearchReferenceTitle,
          tvThinking, vDivider);
    }
    // For example, if seven views are found but v_divider is missing, id is R.id.v_divider, and
    // the exception text ends with its package:id/v_divider name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

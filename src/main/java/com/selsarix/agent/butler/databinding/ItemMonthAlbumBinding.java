/*
 * Binds the item_month_album layout, a ConstraintLayout root with a Flow helper, a title TextView
 * and four plain Views, into typed final fields. inflate builds the tree and calls bind. bind
 * finds each of the six ids in order and either builds the binding or throws naming the first
 * absent id.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;

public final class ItemMonthAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Flow helper. It is found by id like any other child, so it must exist in
   * the layout even though it draws nothing itself.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final TextView tvTitle;

  /**
   * v1 to v4 are typed only as View, so callers must cast to reach anything beyond View methods.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Relies on bind for non-null arguments. The four View parameters are interchangeable by type,
   * so their order must match the bind call exactly.
   */
  private ItemMonthAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull Flow flow,
      @NonNull TextView tvTitle, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v4) {
    this.rootView = rootView;
    this.flow = flow;
    this.tvTitle = tvTitle;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent and no attach; the root stays detached until the caller adds it.
   */
  @NonNull
  public static ItemMonthAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent with a null parent throws from addView. The inflater always gets false,
   * so it returns the layout root.
   */
  @NonNull
  public static ItemMonthAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_month_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; otherwise the final cast throws ClassCastException after
   * every lookup has passed.
   */
  @NonNull
  public static ItemMonthAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // flow is checked first and v_4 last. If v_3 and v_4 are both missing, the error names v_3.
    missingId: {
      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v_3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v_4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      return new ItemMonthAlbumBinding((ConstraintLayout) rootView, flow, tvTitle, v1, v2, v3, v4);
    }
    // Resolves the id to its resource name, for example one ending in ":id/v_2", for the thrown
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

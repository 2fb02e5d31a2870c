/*
 * Binds the fragment_create_list layout: a ConstraintLayout Group, an ImageView, a RecyclerView
 * and two CCTextView texts. The inflate overloads produce the tree from the layout and hand it to
 * bind. bind resolves each child by id and keeps them with the ConstraintLayout root in final
 * fields. Construction fails with an exception naming the first missing id. Callers read the
 * fields directly after binding.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class FragmentCreateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gpEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CCTextView tvEmpty;

  @NonNull
  public final CCTextView tvEmptyDesc;

  /**
   * Private, so every instance passed through bind's checks and each field refers to a view in the
   * same tree.
   */
  private FragmentCreateListBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpEmpty,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView, @NonNull CCTextView tvEmpty,
      @NonNull CCTextView tvEmptyDesc) {
    this.rootView = rootView;
    this.gpEmpty = gpEmpty;
    this.ivEmpty = ivEmpty;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvEmptyDesc = tvEmptyDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree with no container; the caller must attach getRoot() itself.
   */
  @NonNull
  public static FragmentCreateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true, the root is
    // added by the following addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_create_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateListBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // id is assigned before each lookup, so on a break it names the first missing view in the
    // order gp_empty, iv_empty, recyclerView, tv_empty, tv_empty_desc.
    missingId: {
      id = R.id.gp_empty;
      // The Group is looked up by id like any other view. If it is not present under the root,
      // binding stops here before any other view is searched.
      Group gpEmpty = ViewBindings.findChildViewById(rootView, id);
      if (gpEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      CCTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty_desc;
      CCTextView tvEmptyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyDesc == null) {
        break missingId;
      }

      // Reaching here means all five children were found; the cast still requires the root to be a
      // ConstraintLayout.
      return new FragmentCreateListBinding((ConstraintLayout) rootView, gpEmpty, ivEmpty,
          recyclerView, tvEmpty, tvEmptyDesc);
    }
    // The message carries the resource name rather than the integer. A missing recyclerView
    // reports a name ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

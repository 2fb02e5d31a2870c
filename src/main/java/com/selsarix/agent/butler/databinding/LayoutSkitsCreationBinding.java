/*
 * Binds the layout_skits_creation layout to a holder with a SelsarixDraweeView background, an
 * ImageView, a LinearLayout, a RecyclerView and a text view. The inflate overloads inflate the
 * layout without attaching it through the inflater, add the root to parent only on request, then
 * call bind. bind looks up each child under the root in a fixed order and stops at the first one
 * missing, so a returned holder never carries a null field.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class LayoutSkitsCreationBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelsarixDraweeView ivSkitsBg;

  @NonNull
  public final ImageView ivSkitsCreation;

  @NonNull
  public final LinearLayout llGoCreate;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final CCTextView tvSkitsCreation;

  /**
   * Only bind calls this, after checking each view; the constructor stores references and does no
   * other work.
   */
  private LayoutSkitsCreationBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelsarixDraweeView ivSkitsBg, @NonNull ImageView ivSkitsCreation,
      @NonNull LinearLayout llGoCreate, @NonNull RecyclerView rvImages,
      @NonNull CCTextView tvSkitsCreation) {
    this.rootView = rootView;
    this.ivSkitsBg = ivSkitsBg;
    this.ivSkitsCreation = ivSkitsCreation;
    this.llGoCreate = llGoCreate;
    this.rvImages = rvImages;
    this.tvSkitsCreation = tvSkitsCreation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller must place the returned root in a
   * hierarchy.
   */
  @NonNull
  public static LayoutSkitsCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build the root's layout params for that container even when
   * the root is not attached.
   */
  @NonNull
  public static LayoutSkitsCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_skits_creation, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order decides which id is reported when several are absent. With both ll_go_create and
   * rv_images missing, the break happens at ll_go_create, the third lookup.
   */
  @NonNull
  public static LayoutSkitsCreationBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_skits_bg;
      // findChildViewById returns null when no descendant has the id; a view of another type fails
      // with ClassCastException at this assignment.
      SelsarixDraweeView ivSkitsBg = ViewBindings.findChildViewById(rootView, id);
      if (ivSkitsBg == null) {
        break missingId;
      }

      id = R.id.iv_skits_creation;
      ImageView ivSkitsCreation = ViewBindings.findChildViewById(rootView, id);
      if (ivSkitsCreation == null) {
        break missingId;
      }

      id = R.id.ll_go_create;
      LinearLayout llGoCreate = ViewBindings.findChildViewById(rootView, id);
      if (llGoCreate == null) {
        break missingId;
      }

      id = R.id.rv_images;
      RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
      if (rvImages == null) {
        break missingId;
      }

      id = R.id.tv_skits_creation;
      CCTextView tvSkitsCreation = ViewBindings.findChildViewById(rootView, id);
      if (tvSkitsCreation == null) {
        break missingId;
      }

      // The root is cast here, after all five lookups; a root that is not a ConstraintLayout
      // throws ClassCastException at this point.
      return new LayoutSkitsCreationBinding((ConstraintLayout) rootView, ivSkitsBg, ivSkitsCreation,
          llGoCreate, rvImages, tvSkitsCreation);
    }
    // getResourceName is needed only for the message, because the int id alone would not say which
    // view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

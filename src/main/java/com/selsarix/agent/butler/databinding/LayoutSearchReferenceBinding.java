/*
 * Binds the layout_search_reference layout to a holder with an image, a Lottie animation, a
 * RecyclerView and two text views. Callers go through either inflate overload or call bind on an
 * existing root. bind checks the five children in a fixed order and throws on the first one that
 * is absent, so every field of a returned instance is set. bind sets nothing on the views
 * themselves, so adapters, animations and text are left to the caller.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class LayoutSearchReferenceBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LottieAnimationView lottieReferenceIc;

  @NonNull
  public final RecyclerView rvReferenceList;

  @NonNull
  public final CCTextView tvParams;

  @NonNull
  public final CCTextView tvThinkingTitle;

  /**
   * Private, so instances exist only after bind has checked all five views; the constructor only
   * stores the references.
   */
  private LayoutSearchReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgMore, @NonNull LottieAnimationView lottieReferenceIc,
      @NonNull RecyclerView rvReferenceList, @NonNull CCTextView tvParams,
      @NonNull CCTextView tvThinkingTitle) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.lottieReferenceIc = lottieReferenceIc;
    this.rvReferenceList = rvReferenceList;
    this.tvParams = tvParams;
    this.tvThinkingTitle = tvThinkingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the returned root has no container layout params until
   * the caller adds it somewhere.
   */
  @NonNull
  public static LayoutSearchReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attachToRoot false, so the returned root is always the layout's own root.
   * parent may be null only when attachToParent is false, because addView is called on it.
   */
  @NonNull
  public static LayoutSearchReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchReferenceBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if rv_reference_list is absent, the first two lookups pass, id holds that id at
    // the break and the message names it. Ids later in the block are never looked up.
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.lottie_reference_ic;
      // A child with this id that is not a LottieAnimationView fails with ClassCastException at
      // this assignment rather than breaking out.
      LottieAnimationView lottieReferenceIc = ViewBindings.findChildViewById(rootView, id);
      if (lottieReferenceIc == null) {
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

      id = R.id.tv_thinking_title;
      CCTextView tvThinkingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkingTitle == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root that is not a
      // ConstraintLayout and is also missing a child reports the missing child first.
      return new LayoutSearchReferenceBinding((ConstraintLayout) rootView, imgMore,
          lottieReferenceIc, rvReferenceList, tvParams, tvThinkingTitle);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

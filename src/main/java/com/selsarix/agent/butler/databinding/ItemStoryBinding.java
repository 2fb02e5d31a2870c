/*
 * Inflates or wraps the item_story layout and exposes its ConstraintLayout root and seven
 * children: ImageViews, a SelsarixDraweeView and three CCTextViews. inflate always ends in bind,
 * which resolves the children in order: img_turn_page, iv_cover, iv_huli, iv_mask, tv_content,
 * tv_full_screem, tv_turn_page. The first id not found stops the search, and the method throws a
 * NullPointerException with that id's resource name instead of returning a partly filled binding.
 * Each field is set once by the private constructor and, being final, is never reassigned.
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
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

/**
 * Holds the views of R.layout.item_story. Each field is assigned once by bind and is non-null
 * after a successful bind.
 */
public final class ItemStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgTurnPage;

  @NonNull
  public final SelsarixDraweeView ivCover;

  @NonNull
  public final ImageView ivHuli;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final CCTextView tvContent;

  @NonNull
  public final CCTextView tvFullScreem;

  @NonNull
  public final CCTextView tvTurnPage;

  private ItemStoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgTurnPage,
      @NonNull SelsarixDraweeView ivCover, @NonNull ImageView ivHuli, @NonNull ImageView ivMask,
      @NonNull CCTextView tvContent, @NonNull CCTextView tvFullScreem,
      @NonNull CCTextView tvTurnPage) {
    this.rootView = rootView;
    this.imgTurnPage = imgTurnPage;
    this.ivCover = ivCover;
    this.ivHuli = ivHuli;
    this.ivMask = ivMask;
    this.tvContent = tvContent;
    this.tvFullScreem = tvFullScreem;
    this.tvTurnPage = tvTurnPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller must add getRoot() to a hierarchy
    // itself. With a null parent the root's layout params from the layout file are not kept.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given it supplies layout params, but the addView call below does the
    // attaching, so one path serves both values of attachToParent. A true flag with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStoryBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.img_turn_page;
      // The lookups search the descendants of rootView, not rootView itself, so an id placed on
      // the root would not be found here.
      ImageView imgTurnPage = ViewBindings.findChildViewById(rootView, id);
      if (imgTurnPage == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      // The lookup casts at this assignment. A view under iv_cover that is not a SelsarixDraweeView
      // fails with ClassCastException.
      SelsarixDraweeView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_huli;
      ImageView ivHuli = ViewBindings.findChildViewById(rootView, id);
      if (ivHuli == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_content;
      CCTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_full_screem;
      CCTextView tvFullScreem = ViewBindings.findChildViewById(rootView, id);
      if (tvFullScreem == null) {
        break missingId;
      }

      id = R.id.tv_turn_page;
      CCTextView tvTurnPage = ViewBindings.findChildViewById(rootView, id);
      if (tvTurnPage == null) {
        break missingId;
      }

      // All seven lookups have passed. The ConstraintLayout cast is the last check and throws
      // ClassCastException for any other root type.
      return new ItemStoryBinding((ConstraintLayout) rootView, imgTurnPage, ivCover, ivHuli, ivMask,
          tvContent, tvFullScreem, tvTurnPage);
    }
    // id still holds the child that failed, because each assignment to id comes before its lookup.
    // getResourceName turns it into a full name such as package:id/tv_content for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

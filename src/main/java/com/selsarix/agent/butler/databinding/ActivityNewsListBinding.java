/*
 * Binds the views of the activity_news_list layout to typed fields. inflate builds the view tree
 * from that layout, and bind looks up each required child by id and returns them together with the
 * ConstraintLayout root. Callers either inflate a new tree or pass an already inflated root to
 * bind, and both paths end in the same lookups. A missing child aborts with an exception instead
 * of yielding a binding with null fields.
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
import com.selsarix.engine.ui.widget.recycleview.CCRecycleLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityNewsListBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the public fields are all found beneath it by
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivTopLightMask;

  @NonNull
  public final CCRecycleLayout recyclerview;

  @NonNull
  public final CCTextView tvDesc;

  @NonNull
  public final CCTextView tvTitle;

  private ActivityNewsListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivTopLightMask, @NonNull CCRecycleLayout recyclerview,
      @NonNull CCTextView tvDesc, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivTopLightMask = ivTopLightMask;
    this.recyclerview = recyclerview;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still uses parent to build the root's layout params, and
    // attaching is done separately below, so the root is added at most once. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_news_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a lookup returns null the break
    // leaves id naming that first missing view. For example, if iv_back is found but
    // iv_top_light_mask is not, the message reports iv_top_light_mask and the later ids are never
    // checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_top_light_mask;
      ImageView ivTopLightMask = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLightMask == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      CCRecycleLayout recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException.
      return new ActivityNewsListBinding((ConstraintLayout) rootView, ivBack, ivTopLightMask,
          recyclerview, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

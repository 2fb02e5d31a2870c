/*
 * Exposes the activity_music_list layout's ConstraintLayout root, together with ivBack,
 * ivTopLightMask, recyclerview, tvDesc and tvTitle, as final fields. inflate builds the hierarchy
 * and delegates to bind. bind checks the five children one by one and throws on the first missing
 * id instead of returning a partly filled binding.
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

public final class ActivityMusicListBinding implements ViewBinding {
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

  private ActivityMusicListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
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
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for an activity's content view: no parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView call below rather than by the inflater, which
    // always receives false. When it is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_music_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicListBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Five lookups in a row share this exit. For instance, if recyclerview is absent, ivBack and
    // ivTopLightMask have already been found, id equals R.id.recyclerview, and tv_desc and
    // tv_title are never searched.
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

      // Reached only after every lookup has succeeded; the root cast throws ClassCastException for
      // any other root type.
      return new ActivityMusicListBinding((ConstraintLayout) rootView, ivBack, ivTopLightMask,
          recyclerview, tvDesc, tvTitle);
    }
    // The message carries the resource name, not the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

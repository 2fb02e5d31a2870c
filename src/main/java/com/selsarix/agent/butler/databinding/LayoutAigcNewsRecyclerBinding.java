/*
 * Inflates or wraps the layout_aigc_news_recycler layout, whose root is a NewsRecyclerView with no
 * child views bound. The binding holds that root and nothing else, so getRoot is its only
 * accessor.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.activity.news.NewsRecyclerView;

/**
 * bind has no child lookups and no missing-id error; only the root itself is checked.
 */
public final class LayoutAigcNewsRecyclerBinding implements ViewBinding {
  @NonNull
  private final NewsRecyclerView rootView;

  private LayoutAigcNewsRecyclerBinding(@NonNull NewsRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NewsRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAigcNewsRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAigcNewsRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_aigc_news_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAigcNewsRecyclerBinding bind(@NonNull View rootView) {
    // The explicit check throws a NullPointerException with the message rootView before the cast
    // runs. A non-null root that is not a NewsRecyclerView throws ClassCastException on the next
    // line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutAigcNewsRecyclerBinding((NewsRecyclerView) rootView);
  }
}

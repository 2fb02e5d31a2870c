/*
 * Binds the activity_userdata layout: bind finds a frame container, two text views and an
 * indicator view by id and holds them with the ConstraintLayout root. Both inflate overloads build
 * the tree and go through bind, so a binding exists only when all four children are present.
 * Otherwise a NullPointerException names the first one missing.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityUserdataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final CCTextView tvCreate;

  @NonNull
  public final CCTextView tvFavorite;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vIndicator;

  private ActivityUserdataBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull CCTextView tvCreate, @NonNull CCTextView tvFavorite,
      @NonNull View vIndicator) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvCreate = tvCreate;
    this.tvFavorite = tvFavorite;
    this.vIndicator = vIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserdataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserdataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here. When attachToParent is true, the next step
    // adds the root to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_userdata, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserdataBinding bind(@NonNull View rootView) {
    int id;
    // Each id is recorded before its search, so a null result breaks out with the failing id. For
    // example, a tree lacking tv_favorite is reported as tv_favorite after fl_container and
    // tv_create were found.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_create;
      CCTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      CCTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.v_indicator;
      View vIndicator = ViewBindings.findChildViewById(rootView, id);
      if (vIndicator == null) {
        break missingId;
      }

      return new ActivityUserdataBinding((ConstraintLayout) rootView, flContainer, tvCreate,
          tvFavorite, vIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

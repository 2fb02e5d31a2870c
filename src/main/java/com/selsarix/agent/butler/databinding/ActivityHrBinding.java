/*
 * Binds the activity_hr layout, a FrameLayout holding a container frame plus error and loading
 * views; inflate builds the tree and bind requires all three ids before returning a binding.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;

public final class ActivityHrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout hrContainer;

  /**
   * Typed only as View, so whatever class the layout uses for hr_error, and likewise hr_loading,
   * is accepted without a cast failure.
   */
  @NonNull
  public final View hrError;

  @NonNull
  public final View hrLoading;

  private ActivityHrBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout hrContainer,
      @NonNull View hrError, @NonNull View hrLoading) {
    this.rootView = rootView;
    this.hrContainer = hrContainer;
    this.hrError = hrError;
    this.hrLoading = hrLoading;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot false and attaches afterwards with addView, which requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.hr_container;
      FrameLayout hrContainer = ViewBindings.findChildViewById(rootView, id);
      if (hrContainer == null) {
        break missingId;
      }

      id = R.id.hr_error;
      View hrError = ViewBindings.findChildViewById(rootView, id);
      if (hrError == null) {
        break missingId;
      }

      id = R.id.hr_loading;
      View hrLoading = ViewBindings.findChildViewById(rootView, id);
      if (hrLoading == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout for this cast; hrContainer's FrameLayout type is
      // enforced at its lookup instead.
      return new ActivityHrBinding((FrameLayout) rootView, hrContainer, hrError, hrLoading);
    }
    // If hr_container and hr_error exist but hr_loading does not, id holds R.id.hr_loading and its
    // resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

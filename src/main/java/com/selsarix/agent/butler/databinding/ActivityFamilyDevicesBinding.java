/*
 * Binds the activity_family_devices layout, holding a back image, a no-data image and a
 * RecyclerView found under a ConstraintLayout root. inflate creates the tree and bind checks the
 * three ids in turn, returning a binding only if all exist and otherwise throwing with the first
 * missing name.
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

import com.selsarix.agent.butler.R;

public final class ActivityFamilyDevicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivNoDataTips;

  @NonNull
  public final RecyclerView rvFamilyDevices;

  /**
   * Reached only from bind with three non-null views, so callers may use every field without a
   * null check.
   */
  private ActivityFamilyDevicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivNoDataTips,
      @NonNull RecyclerView rvFamilyDevices) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivNoDataTips = ivNoDataTips;
    this.rvFamilyDevices = rvFamilyDevices;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root; the parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_family_devices, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_no_data_tips;
      ImageView ivNoDataTips = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDataTips == null) {
        break missingId;
      }

      id = R.id.rv_family_devices;
      RecyclerView rvFamilyDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvFamilyDevices == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityFamilyDevicesBinding((ConstraintLayout) rootView, ivBack, ivNoDataTips,
          rvFamilyDevices);
    }
    // With iv_back present and iv_no_data_tips absent, id was last set to R.id.iv_no_data_tips, so
    // that is the name put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_camera layout to typed fields, one for each of sixteen child views plus the
 * ConstraintLayout root. inflate builds the view tree from the layout resource, optionally adds it
 * to a parent, and passes the root to bind. bind resolves the ids one at a time and either builds
 * the binding through the private constructor or throws NullPointerException naming the first id
 * that has no view. Because no field can be reassigned, a binding keeps pointing at the views of
 * the tree it was built from; inflating again yields a new tree and a new binding.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.CircularProgressView;
import com.selsarix.agent.butler.view.FocusImageView;

/**
 * All public fields are final and checked non-null in bind, so code using a binding never has to
 * test them for null.
 */
public final class ActivityCameraBinding implements ViewBinding {
  /**
   * The root is stored under its layout type rather than as a plain View, so getRoot can return
   * ConstraintLayout without a cast at the call site.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FocusImageView focusView;

  @NonNull
  public final Group gpProgress;

  @NonNull
  public final ImageView ivIntroduce;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vCircle;

  @NonNull
  public final View vIntroduceMask;

  @NonNull
  public final View vMask;

  @NonNull
  public final View vPreviewBg;

  /**
   * Argument order must match the call at the end of bind, and several parameters share a type, so
   * swapping two ImageView or View arguments would compile and quietly bind the wrong views.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FocusImageView focusView, @NonNull Group gpProgress, @NonNull ImageView ivIntroduce,
      @NonNull ImageView ivLight, @NonNull ImageView ivSwitch, @NonNull ImageView ivTake,
      @NonNull LinearLayout llIntroduce, @NonNull PreviewView preview,
      @NonNull CircularProgressView progress, @NonNull TextView tvLink, @NonNull TextView tvTip,
      @NonNull View vBg, @NonNull View vCircle, @NonNull View vIntroduceMask, @NonNull View vMask,
      @NonNull View vPreviewBg) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.gpProgress = gpProgress;
    this.ivIntroduce = ivIntroduce;
    this.ivLight = ivLight;
    this.ivSwitch = ivSwitch;
    this.ivTake = ivTake;
    this.llIntroduce = llIntroduce;
    this.preview = preview;
    this.progress = progress;
    this.tvLink = tvLink;
    this.tvTip = tvTip;
    this.vBg = vBg;
    this.vCircle = vCircle;
    this.vIntroduceMask = vIntroduceMask;
    this.vMask = vMask;
    this.vPreviewBg = vPreviewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and false, so the root comes back
    // detached and without LayoutParams taken from its layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: passing true would make LayoutInflater return the parent,
    // and bind would then look for the ids under the parent instead of under this layout's root.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // The caller must give a non-null parent whenever attachToParent is true; otherwise this
      // call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so a failed lookup throws while the root is already inside the
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the shared error path below, with
    // id left holding the id that failed.
    missingId: {
      id = R.id.focus_view;
      FocusImageView focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.gp_progress;
      // Group is looked up like any other child view and must be present in the layout for binding
      // to succeed.
      Group gpProgress = ViewBindings.findChildViewById(rootView, id);
      if (gpProgress == null) {
        break missingId;
      }

      id = R.id.iv_introduce;
      ImageView ivIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroduce == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.iv_take;
      ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
      if (ivTake == null) {
        break missingId;
      }

      id = R.id.ll_introduce;
      LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.preview;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      id = R.id.v_introduce_mask;
      View vIntroduceMask = ViewBindings.findChildViewById(rootView, id);
      if (vIntroduceMask == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.v_preview_bg;
      View vPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (vPreviewBg == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups return a view. The cast throws ClassCastException if
      // bind was handed a view that is not a ConstraintLayout.
      return new ActivityCameraBinding((ConstraintLayout) rootView, focusView, gpProgress,
          ivIntroduce, ivLight, ivSwitch, ivTake, llIntroduce, preview, progress, tvLink, tvTip,
          vBg, vCircle, vIntroduceMask, vMask, vPreviewBg);
    }
    // getResourceName maps the failed id to its package:type/entry name, so the exception message
    // shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the dialog_speaker layout to typed final fields. Both inflate overloads
 * produce a root view and hand it to bind. bind looks up six child ids in order and either builds
 * an instance holding all of them or throws, naming the first one that is missing. Nothing is
 * cached: each bind call does fresh lookups and returns a new object.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;

public final class DialogSpeakerBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts it to ConstraintLayout, so another
   * root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSpeaker;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final LinearLayout llSpeaker;

  @NonNull
  public final ScrollView svSpeaker;

  @NonNull
  public final TextView tvDismiss;

  /**
   * Declared as plain View, so v_click may be any widget type in the layout without breaking bind.
   */
  @NonNull
  public final View vClick;

  /**
   * Private and called only from bind once every lookup has passed, so none of these fields is
   * ever null.
   */
  private DialogSpeakerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSpeaker, @NonNull ImageView ivDismiss,
      @NonNull LinearLayout llSpeaker, @NonNull ScrollView svSpeaker, @NonNull TextView tvDismiss,
      @NonNull View vClick) {
    this.rootView = rootView;
    this.clSpeaker = clSpeaker;
    this.ivDismiss = ivDismiss;
    this.llSpeaker = llSpeaker;
    this.svSpeaker = svSpeaker;
    this.tvDismiss = tvDismiss;
    this.vClick = vClick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so the returned View is the layout root
    // itself, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.dialog_speaker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpeakerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // If cl_speaker and iv_dismiss resolve but ll_speaker does not, id is R.id.ll_speaker when the
    // break runs, and that name ends up in the exception.
    missingId: {
      id = R.id.cl_speaker;
      ConstraintLayout clSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (clSpeaker == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ll_speaker;
      LinearLayout llSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (llSpeaker == null) {
        break missingId;
      }

      id = R.id.sv_speaker;
      ScrollView svSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (svSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.v_click;
      View vClick = ViewBindings.findChildViewById(rootView, id);
      if (vClick == null) {
        break missingId;
      }

      // The cast runs only after all six lookups pass, so a wrong root type is reported as
      // ClassCastException, not as a missing view.
      return new DialogSpeakerBinding((ConstraintLayout) rootView, clSpeaker, ivDismiss, llSpeaker,
          svSpeaker, tvDismiss, vClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

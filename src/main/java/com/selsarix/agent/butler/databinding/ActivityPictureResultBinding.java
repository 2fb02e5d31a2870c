/*
 * Binds the activity_picture_result layout: inflate builds the tree, and bind resolves six
 * required children by id and keeps them with the ConstraintLayout root. The children are an input
 * layout, a crop container, an event layout, a UCropView and two image views. bind checks them in
 * a fixed order and stops at the first absent one. So a layout change that drops or renames any of
 * these ids makes both inflate paths throw rather than return.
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
import com.selsarix.agent.butler.input.InputLayout;
import com.selsarix.engine.ui.widget.EventUltraCLayout;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityPictureResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout chatInput;

  @NonNull
  public final ConstraintLayout clCrop;

  @NonNull
  public final EventUltraCLayout clEvent;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPreview;

  private ActivityPictureResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout chatInput, @NonNull ConstraintLayout clCrop,
      @NonNull EventUltraCLayout clEvent, @NonNull UCropView cropView, @NonNull ImageView ivClose,
      @NonNull ImageView ivPreview) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.clCrop = clCrop;
    this.clEvent = clEvent;
    this.cropView = cropView;
    this.ivClose = ivClose;
    this.ivPreview = ivPreview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it. Attaching happens in the next
    // step and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_picture_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureResultBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup so the error path below can report which view was
    // missing. With chat_input and cl_crop present but cl_event absent, id holds R.id.cl_event at
    // the break.
    missingId: {
      id = R.id.chat_input;
      InputLayout chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.cl_crop;
      ConstraintLayout clCrop = ViewBindings.findChildViewById(rootView, id);
      if (clCrop == null) {
        break missingId;
      }

      id = R.id.cl_event;
      EventUltraCLayout clEvent = ViewBindings.findChildViewById(rootView, id);
      if (clEvent == null) {
        break missingId;
      }

      id = R.id.crop_view;
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast assumes the layout root is a
      // ConstraintLayout.
      return new ActivityPictureResultBinding((ConstraintLayout) rootView, chatInput, clCrop,
          clEvent, cropView, ivClose, ivPreview);
    }
    // Turns the numeric id into its resource name so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

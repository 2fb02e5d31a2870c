/*
 * Gives typed access to the twelve child views of the dialog_media_input layout, including the
 * InputLayout and SongProgressBar widgets. Both inflate variants produce the root and pass it to
 * bind. bind resolves the children one by one, then either builds the binding or throws a
 * NullPointerException naming the first missing ID. The fields never change after construction, so
 * a binding instance stays tied to the view tree it was built from.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.chat.view.SongProgressBar;
import com.selsarix.agent.butler.input.InputLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogMediaInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InputLayout chatInput;

  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llDevices;

  @NonNull
  public final SongProgressBar progress;

  @NonNull
  public final CCTextView tvDate;

  @NonNull
  public final CCTextView tvSend;

  @NonNull
  public final CCTextView tvTime;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Declared as plain View, so the lookup accepts any view type that carries the v_mask ID.
   */
  @NonNull
  public final View vMask;

  /**
   * Private: bind is the only caller in this class, and it passes only non-null views.
   */
  private DialogMediaInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull InputLayout chatInput, @NonNull ConstraintLayout clAudio,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose, @NonNull ImageView ivPlay,
      @NonNull LinearLayout llDevices, @NonNull SongProgressBar progress, @NonNull CCTextView tvDate,
      @NonNull CCTextView tvSend, @NonNull CCTextView tvTime, @NonNull CCTextView tvTitle,
      @NonNull View vMask) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.clAudio = clAudio;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.llDevices = llDevices;
    this.progress = progress;
    this.tvDate = tvDate;
    this.tvSend = tvSend;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMediaInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached inflation with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMediaInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the layout root, which bind needs. Attaching
    // manually below gives the same hierarchy as letting the inflater do it.
    View root = inflater.inflate(R.layout.dialog_media_input, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMediaInputBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that was not found.
    int id;
    // Each failed lookup jumps past the return to the error path below, with id set to the ID
    // being tried.
    missingId: {
      id = R.id.chat_input;
      // The generic lookup result is cast to the declared type here. A chat_input view of another
      // class therefore fails with ClassCastException rather than through the missing-ID path.
      InputLayout chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.cl_audio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_devices;
      LinearLayout llDevices = ViewBindings.findChildViewById(rootView, id);
      if (llDevices == null) {
        break missingId;
      }

      id = R.id.progress;
      // The same type rule applies: progress must be a SongProgressBar, not just any view with
      // that ID.
      SongProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CCTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_send;
      CCTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CCTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // Requires the root of dialog_media_input to be a ConstraintLayout; otherwise this cast
      // throws.
      return new DialogMediaInputBinding((ConstraintLayout) rootView, chatInput, clAudio, clContent,
          ivClose, ivPlay, llDevices, progress, tvDate, tvSend, tvTime, tvTitle, vMask);
    }
    // With v_mask absent, all eleven earlier lookups pass and id ends at R.id.v_mask. Its resource
    // name is then appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

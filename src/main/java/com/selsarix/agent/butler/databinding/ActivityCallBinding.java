/*
 * Binds the activity_call layout to typed fields. inflate turns the layout resource into a view
 * tree and hands its root to bind, which looks up fourteen child views by id and passes them, with
 * the root cast to ConstraintLayout, to the private constructor. Every field is final and assigned
 * once there, so a binding that bind returns always holds non-null references into that one view
 * tree.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.VoiceWaveView;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout because bind casts the
   * root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAbort;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivHangup;

  @NonNull
  public final ImageView ivHuli;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvCaption;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSwitch;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vSwitch;

  @NonNull
  public final VoiceWaveView wave;

  /**
   * Private, so bind is the only way to get an instance, and bind has already rejected every null
   * view; the constructor itself does no checks.
   */
  private ActivityCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAbort,
      @NonNull ImageView ivBack, @NonNull ImageView ivChat, @NonNull ImageView ivHangup,
      @NonNull ImageView ivHuli, @NonNull ImageView ivMute, @NonNull ImageView ivSwitch,
      @NonNull RecyclerView recyclerview, @NonNull TextView tvCaption, @NonNull TextView tvEmpty,
      @NonNull TextView tvSwitch, @NonNull TextView tvTip, @NonNull View vSwitch,
      @NonNull VoiceWaveView wave) {
    this.rootView = rootView;
    this.ivAbort = ivAbort;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivHangup = ivHangup;
    this.ivHuli = ivHuli;
    this.ivMute = ivMute;
    this.ivSwitch = ivSwitch;
    this.recyclerview = recyclerview;
    this.tvCaption = tvCaption;
    this.tvEmpty = tvEmpty;
    this.tvSwitch = tvSwitch;
    this.tvTip = tvTip;
    this.vSwitch = vSwitch;
    this.wave = wave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not turn the root's layout_ attributes into
    // LayoutParams, so the caller supplies them when it adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: a parent, when given, only supplies LayoutParams for the
    // root, and attaching is left to the addView below so that the inflated root, not the parent,
    // is what reaches bind.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here, before any view
      // is bound.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first id that finds no view breaks out of this block,
    // so only that id is reported even when several are absent; if tv_caption and wave are both
    // missing, the message names tv_caption.
    missingId: {
      id = R.id.iv_abort;
      ImageView ivAbort = ViewBindings.findChildViewById(rootView, id);
      if (ivAbort == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_chat;
      ImageView ivChat = ViewBindings.findChildViewById(rootView, id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.iv_hangup;
      ImageView ivHangup = ViewBindings.findChildViewById(rootView, id);
      if (ivHangup == null) {
        break missingId;
      }

      id = R.id.iv_huli;
      ImageView ivHuli = ViewBindings.findChildViewById(rootView, id);
      if (ivHuli == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tv_caption;
      TextView tvCaption = ViewBindings.findChildViewById(rootView, id);
      if (tvCaption == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_switch;
      TextView tvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvSwitch == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_switch;
      View vSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSwitch == null) {
        break missingId;
      }

      id = R.id.wave;
      VoiceWaveView wave = ViewBindings.findChildViewById(rootView, id);
      if (wave == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The cast throws ClassCastException if the
      // view given to bind is not a ConstraintLayout, for instance when bind is called on one of
      // the layout's children instead of its root.
      return new ActivityCallBinding((ConstraintLayout) rootView, ivAbort, ivBack, ivChat,
          ivHangup, ivHuli, ivMute, ivSwitch, recyclerview, tvCaption, tvEmpty, tvSwitch, tvTip,
          vSwitch, wave);
    }
    // id still holds the value from the failed lookup, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

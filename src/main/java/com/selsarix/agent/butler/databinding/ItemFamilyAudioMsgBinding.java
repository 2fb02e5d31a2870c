/*
 * Binds item_family_audio_msg and exposes thirteen required children through final typed fields:
 * layouts, images, text views, a Lottie animation view and a CircularProgressView. inflate creates
 * the tree without attaching, optionally adds it to the parent, and hands the root to bind. bind
 * looks up the thirteen ids one after another and stops at the first that is absent, throwing
 * NullPointerException with that id's resource name. Only when all thirteen are found does it call
 * the private constructor. A caller therefore gets either every field populated or no binding at
 * all.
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

import com.airbnb.lottie.LottieAnimationView;
import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.CircularProgressView;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ItemFamilyAudioMsgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final ImageView ivAnim2;

  @NonNull
  public final ImageView ivIcn;

  @NonNull
  public final ImageView ivRecordBtn;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final LottieAnimationView lottieAnima;

  /**
   * Holds the project's CircularProgressView; a view with id progress of another class fails with
   * ClassCastException when bind assigns it.
   */
  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final CCTextView tvReRecord;

  @NonNull
  public final CCTextView tvRecordTime;

  @NonNull
  public final CCTextView tvSend;

  @NonNull
  public final CCTextView tvTip;

  @NonNull
  public final CCTextView tvTryListener;

  /**
   * The constructor does no checks of its own and is reachable only from bind, which has already
   * checked each argument for null.
   */
  private ItemFamilyAudioMsgBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clProgress, @NonNull ImageView ivAnim2, @NonNull ImageView ivIcn,
      @NonNull ImageView ivRecordBtn, @NonNull LinearLayout llBtn, @NonNull LinearLayout llSend,
      @NonNull LottieAnimationView lottieAnima, @NonNull CircularProgressView progress,
      @NonNull CCTextView tvReRecord, @NonNull CCTextView tvRecordTime, @NonNull CCTextView tvSend,
      @NonNull CCTextView tvTip, @NonNull CCTextView tvTryListener) {
    this.rootView = rootView;
    this.clProgress = clProgress;
    this.ivAnim2 = ivAnim2;
    this.ivIcn = ivIcn;
    this.ivRecordBtn = ivRecordBtn;
    this.llBtn = llBtn;
    this.llSend = llSend;
    this.lottieAnima = lottieAnima;
    this.progress = progress;
    this.tvReRecord = tvReRecord;
    this.tvRecordTime = tvRecordTime;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.tvTryListener = tvTryListener;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyAudioMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root has no layout params derived from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyAudioMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_family_audio_msg, parent, false);
    if (attachToParent) {
      // parent is used only when attachToParent is true, and then it must not be null or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyAudioMsgBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // With thirteen checks in sequence, a layout lacking both iv_icn and tv_tip fails on iv_icn,
    // the third lookup, and later ids are never searched.
    missingId: {
      id = R.id.cl_progress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.iv_anim2;
      ImageView ivAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim2 == null) {
        break missingId;
      }

      id = R.id.iv_icn;
      ImageView ivIcn = ViewBindings.findChildViewById(rootView, id);
      if (ivIcn == null) {
        break missingId;
      }

      id = R.id.iv_record_btn;
      ImageView ivRecordBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordBtn == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.ll_send;
      LinearLayout llSend = ViewBindings.findChildViewById(rootView, id);
      if (llSend == null) {
        break missingId;
      }

      id = R.id.lottieAnima;
      // The generic lookup adapts its return type to LottieAnimationView, so the layout must
      // declare that library class under lottieAnima.
      LottieAnimationView lottieAnima = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnima == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressView progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // R.id.tv_reRecord must match the layout's id spelling exactly, including its capital R.
      id = R.id.tv_reRecord;
      CCTextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tv_record_time;
      CCTextView tvRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordTime == null) {
        break missingId;
      }

      id = R.id.tv_send;
      CCTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      CCTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_try_listener;
      CCTextView tvTryListener = ViewBindings.findChildViewById(rootView, id);
      if (tvTryListener == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The five CCTextView
      // arguments would still compile if swapped, but each view would then be bound to the wrong
      // field.
      return new ItemFamilyAudioMsgBinding((ConstraintLayout) rootView, clProgress, ivAnim2, ivIcn,
          ivRecordBtn, llBtn, llSend, lottieAnima, progress, tvReRecord, tvRecordTime, tvSend, tvTip,
          tvTryListener);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

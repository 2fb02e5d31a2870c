/*
 * Binds the activity_family_message layout, which mixes standard widgets, text views and two
 * app-specific layouts, FamilyAudioMsgItemLayout and FamilyVideoMsgLayout, under a
 * ConstraintLayout root. inflate builds the tree from that layout and bind then resolves sixteen
 * ids one after another, each into a local of its declared class. Only when all sixteen resolve
 * does it build the binding whose public final fields hand the views to callers; the first failed
 * id instead ends in an exception.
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
import com.selsarix.agent.butler.activity.message.FamilyAudioMsgItemLayout;
import com.selsarix.agent.butler.activity.message.FamilyVideoMsgLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityFamilyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared with its own layout class, so the inflated view under audio_item must be a
   * FamilyAudioMsgItemLayout or bind fails with a cast error.
   */
  @NonNull
  public final FamilyAudioMsgItemLayout audioItem;

  @NonNull
  public final LinearLayout clBtn;

  @NonNull
  public final ConstraintLayout clDevice;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivSelectDevice;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  @NonNull
  public final CCTextView tvAudioBtn;

  @NonNull
  public final CCTextView tvDeviceName;

  @NonNull
  public final CCTextView tvDeviceTitle;

  @NonNull
  public final CCTextView tvSubTitle;

  @NonNull
  public final CCTextView tvTitle;

  @NonNull
  public final CCTextView tvVideoBtn;

  /**
   * Same rule as audioItem: the view with id video_item must be a FamilyVideoMsgLayout.
   */
  @NonNull
  public final FamilyVideoMsgLayout videoItem;

  /**
   * Takes the root plus all sixteen views in id order; private, so only bind, after checking each
   * for null, can create a binding.
   */
  private ActivityFamilyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FamilyAudioMsgItemLayout audioItem, @NonNull LinearLayout clBtn,
      @NonNull ConstraintLayout clDevice, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivBg, @NonNull ImageView ivSelectDevice,
      @NonNull ImageView ivTitleLeft, @NonNull ImageView ivTitleRight,
      @NonNull CCTextView tvAudioBtn, @NonNull CCTextView tvDeviceName,
      @NonNull CCTextView tvDeviceTitle, @NonNull CCTextView tvSubTitle,
      @NonNull CCTextView tvTitle, @NonNull CCTextView tvVideoBtn,
      @NonNull FamilyVideoMsgLayout videoItem) {
    this.rootView = rootView;
    this.audioItem = audioItem;
    this.clBtn = clBtn;
    this.clDevice = clDevice;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivSelectDevice = ivSelectDevice;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.tvAudioBtn = tvAudioBtn;
    this.tvDeviceName = tvDeviceName;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvVideoBtn = tvVideoBtn;
    this.videoItem = videoItem;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers get the
   * root's class without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the returned root is detached, and the layout_ attributes on its
    // top element are not turned into LayoutParams for any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create matching layout params, never to attach; the
    // explicit addView below attaches once when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_family_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in alphabetical id order, from audio_item to video_item, which fixes which
      // name is reported when several are absent.
      id = R.id.audio_item;
      FamilyAudioMsgItemLayout audioItem = ViewBindings.findChildViewById(rootView, id);
      if (audioItem == null) {
        break missingId;
      }

      id = R.id.cl_btn;
      LinearLayout clBtn = ViewBindings.findChildViewById(rootView, id);
      if (clBtn == null) {
        break missingId;
      }

      id = R.id.cl_device;
      // The generic return is cast on assignment, so if cl_device were inflated as some other view
      // class this line throws ClassCastException, not the missing-view error.
      ConstraintLayout clDevice = ViewBindings.findChildViewById(rootView, id);
      if (clDevice == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_select_device;
      ImageView ivSelectDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDevice == null) {
        break missingId;
      }

      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.tv_audio_btn;
      CCTextView tvAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioBtn == null) {
        break missingId;
      }

      id = R.id.tv_device_name;
      CCTextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      CCTextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      CCTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_btn;
      CCTextView tvVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoBtn == null) {
        break missingId;
      }

      id = R.id.video_item;
      FamilyVideoMsgLayout videoItem = ViewBindings.findChildViewById(rootView, id);
      if (videoItem == null) {
        break missingId;
      }

      // Needs the layout's top element to be a ConstraintLayout, otherwise this cast throws.
      return new ActivityFamilyMessageBinding((ConstraintLayout) rootView, audioItem, clBtn,
          clDevice, clTitle, ivBack, ivBg, ivSelectDevice, ivTitleLeft, ivTitleRight, tvAudioBtn,
          tvDeviceName, tvDeviceTitle, tvSubTitle, tvTitle, tvVideoBtn, videoItem);
    }
    // Example: with the first fifteen views present and video_item absent, id still equals
    // R.id.video_item, so getResourceName yields its package:id/video_item name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the item_family_video_msg layout into one object with a typed, final field for each of its
 * 18 id'd views, under a ConstraintLayout root. Both inflate overloads build the view tree and
 * hand its root to bind. bind is the only caller of the private constructor. It looks up every id
 * in a fixed order and throws as soon as one is absent, so a returned instance never holds a null
 * view. The camera PreviewView, the CircularProgressView and the CCTextView fields come back
 * already typed, so callers need no casts.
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
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ItemFamilyVideoMsgBinding implements ViewBinding {
  /**
   * The exact view passed to bind, narrowed to ConstraintLayout there; reachable only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field from here down is set once, by the constructor, from a lookup that bind
   * already checked for null.
   */
  @NonNull
  public final Group gpProgress;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final ImageView ivTake;

  @NonNull
  public final ImageView lastFrame;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final LinearLayout llSend;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final CircularProgressView progress;

  @NonNull
  public final CCTextView tvReRecord;

  @NonNull
  public final CCTextView tvSend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final CCTextView tvTryWatch;

  @NonNull
  public final CCTextView tvVideoTip;

  @NonNull
  public final View vBtnMask;

  @NonNull
  public final View vCircle;

  @NonNull
  public final View vTitleMask;

  /**
   * Stores the references with no checks of its own and relies on bind's null tests. Several
   * parameters share a type, such as the four ImageViews and the four CCTextViews. If two of them
   * were swapped in the call from bind, the code would still compile but the fields would point at
   * the wrong views.
   */
  private ItemFamilyVideoMsgBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpProgress,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLight, @NonNull ImageView ivSwitch,
      @NonNull ImageView ivTake, @NonNull ImageView lastFrame, @NonNull LinearLayout llBtn,
      @NonNull LinearLayout llSend, @NonNull PreviewView preview,
      @NonNull CircularProgressView progress, @NonNull CCTextView tvReRecord,
      @NonNull CCTextView tvSend, @NonNull TextView tvTip, @NonNull CCTextView tvTryWatch,
      @NonNull CCTextView tvVideoTip, @NonNull View vBtnMask, @NonNull View vCircle,
      @NonNull View vTitleMask) {
    this.rootView = rootView;
    this.gpProgress = gpProgress;
    this.ivIcon = ivIcon;
    this.ivLight = ivLight;
    this.ivSwitch = ivSwitch;
    this.ivTake = ivTake;
    this.lastFrame = lastFrame;
    this.llBtn = llBtn;
    this.llSend = llSend;
    this.preview = preview;
    this.progress = progress;
    this.tvReRecord = tvReRecord;
    this.tvSend = tvSend;
    this.tvTip = tvTip;
    this.tvTryWatch = tvTryWatch;
    this.tvVideoTip = tvVideoTip;
    this.vBtnMask = vBtnMask;
    this.vCircle = vCircle;
    this.vTitleMask = vTitleMask;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use constraint APIs
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached; the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ItemFamilyVideoMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException. The parent is still passed to the inflater even when attachToParent is
   * false.
   */
  @NonNull
  public static ItemFamilyVideoMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the layout's own root rather
    // than parent, and LayoutParams are still built from parent when one is given. The attach, if
    // asked for, is done by hand on the next line.
    View root = inflater.inflate(R.layout.item_family_video_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast below throws ClassCastException after all
   * lookups succeed. The ids are searched for among the views beneath rootView, not on rootView
   * itself.
   */
  @NonNull
  public static ItemFamilyVideoMsgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The check order decides which id is reported when several are absent. For example, if both
    // iv_light and tv_tip are missing, the error names iv_light, because it is checked third and
    // tv_tip thirteenth.
    missingId: {
      id = R.id.gp_progress;
      Group gpProgress = ViewBindings.findChildViewById(rootView, id);
      if (gpProgress == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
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

      id = R.id.last_frame;
      ImageView lastFrame = ViewBindings.findChildViewById(rootView, id);
      if (lastFrame == null) {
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

      id = R.id.tv_reRecord;
      CCTextView tvReRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvReRecord == null) {
        break missingId;
      }

      id = R.id.tv_send;
      CCTextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_try_watch;
      CCTextView tvTryWatch = ViewBindings.findChildViewById(rootView, id);
      if (tvTryWatch == null) {
        break missingId;
      }

      id = R.id.tv_video_tip;
      CCTextView tvVideoTip = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTip == null) {
        break missingId;
      }

      id = R.id.v_btn_mask;
      View vBtnMask = ViewBindings.findChildViewById(rootView, id);
      if (vBtnMask == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      id = R.id.v_title_mask;
      View vTitleMask = ViewBindings.findChildViewById(rootView, id);
      if (vTitleMask == null) {
        break missingId;
      }

      // Reached only after all 18 lookups returned a view.
      return new ItemFamilyVideoMsgBinding((ConstraintLayout) rootView, gpProgress, ivIcon, ivLight,
          ivSwitch, ivTake, lastFrame, llBtn, llSend, preview, progress, tvReRecord, tvSend, tvTip,
          tvTryWatch, tvVideoTip, vBtnMask, vCircle, vTitleMask);
    }
    // Converts the numeric id into its package:type/entry resource name, so a missing switch view
    // yields a message ending in ":id/iv_switch". It is thrown as a NullPointerException, not
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the sixteen child views of the activity_invite_family_account layout to typed public
 * fields. A caller can go through either inflate method, which creates the view tree and hands its
 * root to bind, or can call bind directly on a root that was inflated elsewhere. bind resolves
 * every id in a fixed order and calls the private constructor only when all of them are found.
 * Each inflate call makes new views, while calling bind twice on the same root gives two bindings
 * over the same views.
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
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityInviteFamilyAccountBinding implements ViewBinding {
  /**
   * The root must itself be a ConstraintLayout, because bind casts it; a root of any other class
   * fails with ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cvMoreContent;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final ImageView ivBack;

  /**
   * ivLine is typed as a plain View, so the layout may use any View subclass for this id without
   * breaking bind.
   */
  @NonNull
  public final View ivLine;

  @NonNull
  public final ImageView ivLinkIcon;

  @NonNull
  public final ImageView ivLinkLeftArrow;

  @NonNull
  public final ImageView ivWxIcon;

  @NonNull
  public final ImageView ivWxLeftArrow;

  @NonNull
  public final LinearLayout lvQrContent;

  @NonNull
  public final CCTextView tvLinkText;

  @NonNull
  public final CCTextView tvMoreAction;

  @NonNull
  public final CCTextView tvQrSubtitle;

  @NonNull
  public final CCTextView tvQrTips;

  @NonNull
  public final CCTextView tvQrTitle;

  @NonNull
  public final CCTextView tvSaveBitmap;

  @NonNull
  public final CCTextView tvWxText;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument for null; the constructor itself does no checks.
   */
  private ActivityInviteFamilyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cvMoreContent, @NonNull ImageView imgQrCode,
      @NonNull ImageView ivBack, @NonNull View ivLine, @NonNull ImageView ivLinkIcon,
      @NonNull ImageView ivLinkLeftArrow, @NonNull ImageView ivWxIcon,
      @NonNull ImageView ivWxLeftArrow, @NonNull LinearLayout lvQrContent,
      @NonNull CCTextView tvLinkText, @NonNull CCTextView tvMoreAction,
      @NonNull CCTextView tvQrSubtitle, @NonNull CCTextView tvQrTips,
      @NonNull CCTextView tvQrTitle, @NonNull CCTextView tvSaveBitmap,
      @NonNull CCTextView tvWxText) {
    this.rootView = rootView;
    this.cvMoreContent = cvMoreContent;
    this.imgQrCode = imgQrCode;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivLinkIcon = ivLinkIcon;
    this.ivLinkLeftArrow = ivLinkLeftArrow;
    this.ivWxIcon = ivWxIcon;
    this.ivWxLeftArrow = ivWxLeftArrow;
    this.lvQrContent = lvQrContent;
    this.tvLinkText = tvLinkText;
    this.tvMoreAction = tvMoreAction;
    this.tvQrSubtitle = tvQrSubtitle;
    this.tvQrTips = tvQrTips;
    this.tvQrTitle = tvQrTitle;
    this.tvSaveBitmap = tvSaveBitmap;
    this.tvWxText = tvWxText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view object that bind received, not a new lookup.
    return rootView;
  }

  @NonNull
  public static ActivityInviteFamilyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes from the XML are not turned into
    // layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteFamilyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only shapes the root's
    // layout params, and the root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.activity_invite_family_account, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteFamilyAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id before it searches, so when a view is missing and the block is left
    // early, id still names that first missing view and all later lookups are skipped.
    missingId: {
      // findChildViewById searches rootView's descendants and returns the first match; a view of
      // another class under this id makes the typed assignment throw ClassCastException.
      id = R.id.cv_more_content;
      ConstraintLayout cvMoreContent = ViewBindings.findChildViewById(rootView, id);
      if (cvMoreContent == null) {
        break missingId;
      }

      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_line;
      View ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_link_icon;
      ImageView ivLinkIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkIcon == null) {
        break missingId;
      }

      id = R.id.iv_link_left_arrow;
      ImageView ivLinkLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_wx_icon;
      ImageView ivWxIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWxIcon == null) {
        break missingId;
      }

      id = R.id.iv_wx_left_arrow;
      ImageView ivWxLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWxLeftArrow == null) {
        break missingId;
      }

      id = R.id.lv_qr_content;
      LinearLayout lvQrContent = ViewBindings.findChildViewById(rootView, id);
      if (lvQrContent == null) {
        break missingId;
      }

      id = R.id.tv_link_text;
      CCTextView tvLinkText = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkText == null) {
        break missingId;
      }

      id = R.id.tv_more_action;
      CCTextView tvMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAction == null) {
        break missingId;
      }

      id = R.id.tv_qr_subtitle;
      CCTextView tvQrSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_qr_tips;
      CCTextView tvQrTips = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTips == null) {
        break missingId;
      }

      id = R.id.tv_qr_title;
      CCTextView tvQrTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQrTitle == null) {
        break missingId;
      }

      id = R.id.tv_save_bitmap;
      CCTextView tvSaveBitmap = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBitmap == null) {
        break missingId;
      }

      id = R.id.tv_wx_text;
      CCTextView tvWxText = ViewBindings.findChildViewById(rootView, id);
      if (tvWxText == null) {
        break missingId;
      }

      return new ActivityInviteFamilyAccountBinding((ConstraintLayout) rootView, cvMoreContent,
          imgQrCode, ivBack, ivLine, ivLinkIcon, ivLinkLeftArrow, ivWxIcon, ivWxLeftArrow,
          lvQrContent, tvLinkText, tvMoreAction, tvQrSubtitle, tvQrTips, tvQrTitle, tvSaveBitmap,
          tvWxText);
    }
    // getResourceName gives the full package:type/entry form; for example, a missing iv_back
    // yields a message ending in the package name followed by ":id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and is thrown when bind runs, so a layout without a required id
    // fails here rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

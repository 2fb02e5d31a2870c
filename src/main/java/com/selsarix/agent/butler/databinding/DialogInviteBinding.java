/*
 * Holds typed references to the children of the dialog_invite layout so callers can reach them
 * without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which both end in bind, or pass an already inflated root straight to bind. bind
 * resolves all fourteen child views by ID, in field order. It constructs the binding only once
 * each view is found; otherwise the first absent ID stops the search and raises a
 * NullPointerException naming it. Every reference is final and set once in the private
 * constructor.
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

public final class DialogInviteBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot so the ViewBinding
   * contract returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView imgQrCode;

  @NonNull
  public final LinearLayout llCopyLink;

  @NonNull
  public final LinearLayout llSaveBitmap;

  @NonNull
  public final LinearLayout llWx;

  @NonNull
  public final CCTextView tvCopyLink;

  @NonNull
  public final CCTextView tvDialogTitle;

  @NonNull
  public final CCTextView tvFamilyName;

  @NonNull
  public final CCTextView tvInviteCode;

  @NonNull
  public final CCTextView tvInviteCodeCopy;

  @NonNull
  public final CCTextView tvInviteCodeValue;

  @NonNull
  public final CCTextView tvSaveBitmap;

  @NonNull
  public final CCTextView tvShareWx;

  @NonNull
  public final CCTextView tvValidityPeriod;

  /**
   * Private so instances come only from bind, which checks each argument for null first.
   */
  private DialogInviteBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clContent,
      @NonNull ImageView imgQrCode, @NonNull LinearLayout llCopyLink,
      @NonNull LinearLayout llSaveBitmap, @NonNull LinearLayout llWx,
      @NonNull CCTextView tvCopyLink, @NonNull CCTextView tvDialogTitle,
      @NonNull CCTextView tvFamilyName, @NonNull CCTextView tvInviteCode,
      @NonNull CCTextView tvInviteCodeCopy, @NonNull CCTextView tvInviteCodeValue,
      @NonNull CCTextView tvSaveBitmap, @NonNull CCTextView tvShareWx,
      @NonNull CCTextView tvValidityPeriod) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.imgQrCode = imgQrCode;
    this.llCopyLink = llCopyLink;
    this.llSaveBitmap = llSaveBitmap;
    this.llWx = llWx;
    this.tvCopyLink = tvCopyLink;
    this.tvDialogTitle = tvDialogTitle;
    this.tvFamilyName = tvFamilyName;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteCodeCopy = tvInviteCodeCopy;
    this.tvInviteCodeValue = tvInviteCodeValue;
    this.tvSaveBitmap = tvSaveBitmap;
    this.tvShareWx = tvShareWx;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false and attachment happens below, so the parent, when given,
    // only shapes the root's layout parameters. Letting LayoutInflater attach would make it return
    // the parent instead of the layout root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.dialog_invite, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that was not found.
    int id;
    // Labeled block: each lookup below breaks out on its first null, skipping the constructor and
    // falling through to the error code after the block.
    missingId: {
      id = R.id.cl_content;
      // findChildViewById searches only the root's descendants, so the ID must sit on a view
      // inside the layout, not on the root itself.
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Lookups run in field order, so when several IDs are absent only the earliest is reported,
      // e.g. cl_content before img_qr_code.
      id = R.id.img_qr_code;
      ImageView imgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrCode == null) {
        break missingId;
      }

      id = R.id.ll_copy_link;
      LinearLayout llCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llCopyLink == null) {
        break missingId;
      }

      id = R.id.ll_save_bitmap;
      LinearLayout llSaveBitmap = ViewBindings.findChildViewById(rootView, id);
      if (llSaveBitmap == null) {
        break missingId;
      }

      id = R.id.ll_wx;
      LinearLayout llWx = ViewBindings.findChildViewById(rootView, id);
      if (llWx == null) {
        break missingId;
      }

      id = R.id.tv_copy_link;
      CCTextView tvCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLink == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      CCTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      CCTextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_invite_code;
      CCTextView tvInviteCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCode == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_copy;
      CCTextView tvInviteCodeCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeCopy == null) {
        break missingId;
      }

      id = R.id.tv_invite_code_value;
      CCTextView tvInviteCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_save_bitmap;
      CCTextView tvSaveBitmap = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveBitmap == null) {
        break missingId;
      }

      id = R.id.tv_share_wx;
      CCTextView tvShareWx = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWx == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      CCTextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type fails here
      // with ClassCastException, even when every child was found.
      return new DialogInviteBinding((ConstraintLayout) rootView, clContent, imgQrCode, llCopyLink,
          llSaveBitmap, llWx, tvCopyLink, tvDialogTitle, tvFamilyName, tvInviteCode,
          tvInviteCodeCopy, tvInviteCodeValue, tvSaveBitmap, tvShareWx, tvValidityPeriod);
    }
    // Reached only after a break. getResourceName turns the numeric ID into package:type/entry
    // form, so a missing img_qr_code is reported with a name ending in id/img_qr_code. The local
    // String shares its name with the label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the thirteen child views of the fragment_delete_user_verify layout
 * together with its ConstraintLayout root, so callers use fields instead of repeated id lookups.
 * Either inflate overload builds the view tree and hands its root to bind. bind can also wrap a
 * tree that was inflated elsewhere. bind looks up every required id in turn and calls the
 * constructor only when all of them are found, so no half-filled instance can exist. If a lookup
 * fails, bind throws a NullPointerException that names the missing id. All fields are final and
 * set once.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class FragmentDeleteUserVerifyBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView btnNext;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clCode;

  @NonNull
  public final ConstraintLayout clMoble;

  @NonNull
  public final EditText edtCode;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final CCTextView tvLoginTitle;

  @NonNull
  public final TextView tvMobileRetry;

  @NonNull
  public final CCTextView tvSubTitle;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries this id in the layout.
   */
  @NonNull
  public final View vCodeImage11;

  /**
   * Private so that instances come only from bind, after every argument has been found non-null.
   */
  private FragmentDeleteUserVerifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCTextView btnNext, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clCode, @NonNull ConstraintLayout clMoble,
      @NonNull EditText edtCode, @NonNull EditText edtMobile, @NonNull ImageView ivBack,
      @NonNull ImageView ivIcon, @NonNull CCTextView tvLoginTitle, @NonNull TextView tvMobileRetry,
      @NonNull CCTextView tvSubTitle, @NonNull CCTextView tvTitle, @NonNull View vCodeImage11) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clBack = clBack;
    this.clCode = clCode;
    this.clMoble = clMoble;
    this.edtCode = edtCode;
    this.edtMobile = edtMobile;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.tvLoginTitle = tvLoginTitle;
    this.tvMobileRetry = tvMobileRetry;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vCodeImage11 = vCodeImage11;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeleteUserVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and the caller must attach
    // the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeleteUserVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root rather than
    // parent, which bind needs. A given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_delete_user_verify, parent, false);
    // When attachToParent is true, parent must be non-null, because it receives the root through
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeleteUserVerifyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the id last looked up.
    int id;
    missingId: {
      // Lookups run in field order, so if several views are absent the first one in this order is
      // reported. findChildViewById searches the descendants of rootView.
      id = R.id.btn_next;
      CCTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_code;
      ConstraintLayout clCode = ViewBindings.findChildViewById(rootView, id);
      if (clCode == null) {
        break missingId;
      }

      id = R.id.cl_moble;
      ConstraintLayout clMoble = ViewBindings.findChildViewById(rootView, id);
      if (clMoble == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      id = R.id.edt_mobile;
      EditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile_retry;
      TextView tvMobileRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileRetry == null) {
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

      id = R.id.v_code_image_11;
      View vCodeImage11 = ViewBindings.findChildViewById(rootView, id);
      if (vCodeImage11 == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast throws ClassCastException if the
      // root of the bound tree is not a ConstraintLayout.
      return new FragmentDeleteUserVerifyBinding((ConstraintLayout) rootView, btnNext, clBack,
          clCode, clMoble, edtCode, edtMobile, ivBack, ivIcon, tvLoginTitle, tvMobileRetry,
          tvSubTitle, tvTitle, vCodeImage11);
    }
    // getResourceName returns the full package:type/entry name. Example: if btn_next and cl_back
    // are found but cl_code is absent, id still holds R.id.cl_code and the message ends with
    // ":id/cl_code".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

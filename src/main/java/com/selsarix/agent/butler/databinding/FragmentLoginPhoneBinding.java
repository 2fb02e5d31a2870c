/*
 * Inflates the phone-login layout and holds sixteen of its child views in final fields. Both
 * inflate overloads end in bind, which is also usable on a view inflated elsewhere. bind looks up
 * each child by ID and either returns a fully populated binding or throws, so callers never see a
 * binding with a null field. A caller creates the binding once, then reads the public fields and
 * getRoot. Nothing is reassigned after construction.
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

public final class FragmentLoginPhoneBinding implements ViewBinding {
  /**
   * The layout's top view, reached only through getRoot; because bind casts it, the layout's top
   * element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView btnNext;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clMoble;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final EditText edtMobile;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final CCTextView tvError;

  @NonNull
  public final CCTextView tvLoginTip;

  @NonNull
  public final CCTextView tvLoginTitle;

  @NonNull
  public final TextView tvMobileBegin;

  @NonNull
  public final TextView tvMobileRetry;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final CCTextView tvSubtitle;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Private so that instances come only from bind, after every view has passed its null check.
   */
  private FragmentLoginPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCTextView btnNext, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clMoble, @NonNull ConstraintLayout clPrivacy,
      @NonNull EditText edtMobile, @NonNull ImageView ivBack, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLine, @NonNull CCTextView tvError, @NonNull CCTextView tvLoginTip,
      @NonNull CCTextView tvLoginTitle, @NonNull TextView tvMobileBegin,
      @NonNull TextView tvMobileRetry, @NonNull TextView tvPrivacy, @NonNull CCTextView tvSubtitle,
      @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clBack = clBack;
    this.clMoble = clMoble;
    this.clPrivacy = clPrivacy;
    this.edtMobile = edtMobile;
    this.ivBack = ivBack;
    this.ivIcon = ivIcon;
    this.ivLine = ivLine;
    this.tvError = tvError;
    this.tvLoginTip = tvLoginTip;
    this.tvLoginTitle = tvLoginTitle;
    this.tvMobileBegin = tvMobileBegin;
    this.tvMobileRetry = tvMobileRetry;
    this.tvPrivacy = tvPrivacy;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the inflater has no parent from which to build layout params for the root,
   * so the caller must attach and size the returned root itself.
   */
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is dereferenced
   * without a check.
   */
  @NonNull
  public static FragmentLoginPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params that suit it. attachToRoot is false
    // so that inflate returns the layout root rather than the parent, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.fragment_login_phone, parent, false);
    // Adding the view by hand gives the same tree as attaching during inflation, while root still
    // points at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top view of this layout. The lookups search its children in a fixed
   * order, and the first ID that is not found ends the search.
   */
  @NonNull
  public static FragmentLoginPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // Any break leaves this labeled block, skips the return and lands on the error path below. The
    // return is reached only when all sixteen lookups succeed.
    missingId: {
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

      id = R.id.cl_moble;
      ConstraintLayout clMoble = ViewBindings.findChildViewById(rootView, id);
      if (clMoble == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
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

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      // Worked case: if tv_error and tv_title are both absent, this check runs first and breaks
      // with id equal to R.id.tv_error. tv_title is never looked up, so the message names only
      // tv_error.
      id = R.id.tv_error;
      CCTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      CCTextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_mobile_begin;
      TextView tvMobileBegin = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileBegin == null) {
        break missingId;
      }

      id = R.id.tv_mobile_retry;
      TextView tvMobileRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileRetry == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      CCTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when every
      // child was found.
      return new FragmentLoginPhoneBinding((ConstraintLayout) rootView, btnNext, clBack, clMoble,
          clPrivacy, edtMobile, ivBack, ivIcon, ivLine, tvError, tvLoginTip, tvLoginTitle,
          tvMobileBegin, tvMobileRetry, tvPrivacy, tvSubtitle, tvTitle);
    }
    // Turns the numeric ID into its full resource name, such as
    // com.selsarix.agent.butler:id/tv_error, so the message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is all-or-nothing: the caller gets this exception instead of a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

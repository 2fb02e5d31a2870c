/*
 * Collects the ConstraintLayout root of the fragment_login_input_code layout and its ten required
 * child views into final public fields, one of them a VerifyEditText. The two inflate methods
 * create the tree and pass its root to bind. bind looks up each id in a fixed order and returns a
 * new binding only when every view is present. Otherwise bind throws a NullPointerException naming
 * the id it stopped on.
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
import com.selsarix.agent.butler.user.login.view.VerifyEditText;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class FragmentLoginInputCodeBinding implements ViewBinding {
  /**
   * Returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView btnResend;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ConstraintLayout clSubtitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CCTextView tvError;

  @NonNull
  public final CCTextView tvLoginTitle;

  @NonNull
  public final CCTextView tvPhone;

  @NonNull
  public final CCTextView tvSubtitle;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Typed as VerifyEditText, so the view with this id must be of that class or a subclass.
   */
  @NonNull
  public final VerifyEditText vInputCode;

  /**
   * Callable only from bind, after all ten views have been found non-null.
   */
  private FragmentLoginInputCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCTextView btnResend, @NonNull ConstraintLayout clBack,
      @NonNull ConstraintLayout clSubtitle, @NonNull ImageView ivBack, @NonNull CCTextView tvError,
      @NonNull CCTextView tvLoginTitle, @NonNull CCTextView tvPhone,
      @NonNull CCTextView tvSubtitle, @NonNull CCTextView tvTitle,
      @NonNull VerifyEditText vInputCode) {
    this.rootView = rootView;
    this.btnResend = btnResend;
    this.clBack = clBack;
    this.clSubtitle = clSubtitle;
    this.ivBack = ivBack;
    this.tvError = tvError;
    this.tvLoginTitle = tvLoginTitle;
    this.tvPhone = tvPhone;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vInputCode = vInputCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching. The root has no container layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginInputCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value rather than parent, so bind
    // receives the layout's own root. The parent is used only for layout params.
    View root = inflater.inflate(R.layout.fragment_login_input_code, parent, false);
    // A true flag requires a non-null parent, since the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginInputCodeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the id last looked up.
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports when several views are
      // absent. Each lookup searches only below rootView.
      id = R.id.btn_resend;
      CCTextView btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.cl_subtitle;
      ConstraintLayout clSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (clSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_error;
      CCTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      CCTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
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

      id = R.id.v_input_code;
      // The result of the generic lookup is cast to VerifyEditText on assignment. A view of
      // another class with this id therefore raises ClassCastException, not the missing-view
      // error.
      VerifyEditText vInputCode = ViewBindings.findChildViewById(rootView, id);
      if (vInputCode == null) {
        break missingId;
      }

      // Reached only once all ten views are found. The root cast to ConstraintLayout fails with
      // ClassCastException for any other root class.
      return new FragmentLoginInputCodeBinding((ConstraintLayout) rootView, btnResend, clBack,
          clSubtitle, ivBack, tvError, tvLoginTitle, tvPhone, tvSubtitle, tvTitle, vInputCode);
    }
    // id holds the failed lookup's value. Example: with tv_error absent, the message ends with
    // ":id/tv_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

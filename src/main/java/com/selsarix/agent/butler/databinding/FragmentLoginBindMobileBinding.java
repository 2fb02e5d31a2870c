/*
 * Wraps the fragment_login_bind_mobile layout: a ConstraintLayout root and eight required child
 * views, held as final fields. inflate builds the tree and passes its root to bind. bind fetches
 * each view by id and constructs the binding only if every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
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
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class FragmentLoginBindMobileBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CCTextView tvLocalPhone;

  @NonNull
  public final CCTextView tvLoginTitle;

  @NonNull
  public final CCTextView tvOtherPhone;

  @NonNull
  public final CCTextView tvSlogan;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Only bind calls this constructor, and it does so once every view has been located, so each
   * field is non-null.
   */
  private FragmentLoginBindMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull CCTextView tvLocalPhone, @NonNull CCTextView tvLoginTitle,
      @NonNull CCTextView tvOtherPhone, @NonNull CCTextView tvSlogan, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvLocalPhone = tvLocalPhone;
    this.tvLoginTitle = tvLoginTitle;
    this.tvOtherPhone = tvOtherPhone;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the returned root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root instead of
    // parent. Attaching is then done separately through addView, and a true flag needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_login_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBindMobileBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the id last looked up.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing. Each lookup searches only below rootView.
      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_local_phone;
      CCTextView tvLocalPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPhone == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_other_phone;
      CCTextView tvOtherPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherPhone == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      CCTextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of rootView assumes the layout root is a ConstraintLayout, and it throws
      // ClassCastException otherwise.
      return new FragmentLoginBindMobileBinding((ConstraintLayout) rootView, clBack, ivBack, ivLogo,
          tvLocalPhone, tvLoginTitle, tvOtherPhone, tvSlogan, tvTitle);
    }
    // id still holds the id of the failed lookup. Example: if iv_logo is absent, the message ends
    // with the resource name ":id/iv_logo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

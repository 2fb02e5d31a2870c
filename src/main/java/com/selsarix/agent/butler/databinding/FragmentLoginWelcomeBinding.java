/*
 * Binds the welcome login layout. It inflates R.layout.fragment_login_welcome, or takes an
 * existing root, then bind finds twelve child views by ID: constraint containers, image views,
 * text views and a PAGView. Each is kept in a final public field. Either every lookup succeeds and
 * a binding is built, or the first missing ID is reported through an exception.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;

import org.libpag.PAGView;

public final class FragmentLoginWelcomeBinding implements ViewBinding {
  /**
   * Exposed via getRoot; bind's cast means the layout's outer element has to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLeftLine;

  @NonNull
  public final ImageView ivPhoneLogin;

  @NonNull
  public final ImageView ivRightLine;

  @NonNull
  public final ImageView ivWeixinLogin;

  @NonNull
  public final ConstraintLayout otherLogin;

  /**
   * Declared as PAGView, so the view under R.id.garmeto must be of that class for the lookup
   * assignment to succeed. The binding only stores the reference.
   */
  @NonNull
  public final PAGView garmeto;

  @NonNull
  public final TextView tvLocalPhoneLogin;

  @NonNull
  public final TextView tvLoginTip;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * Only bind calls this, once all twelve views are known to be non-null.
   */
  private FragmentLoginWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrivacy, @NonNull ConstraintLayout clTip,
      @NonNull ImageView ivIcon, @NonNull ImageView ivLeftLine, @NonNull ImageView ivPhoneLogin,
      @NonNull ImageView ivRightLine, @NonNull ImageView ivWeixinLogin,
      @NonNull ConstraintLayout otherLogin, @NonNull PAGView garmeto,
      @NonNull TextView tvLocalPhoneLogin, @NonNull TextView tvLoginTip,
      @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.clPrivacy = clPrivacy;
    this.clTip = clTip;
    this.ivIcon = ivIcon;
    this.ivLeftLine = ivLeftLine;
    this.ivPhoneLogin = ivPhoneLogin;
    this.ivRightLine = ivRightLine;
    this.ivWeixinLogin = ivWeixinLogin;
    this.otherLogin = otherLogin;
    this.garmeto = garmeto;
    this.tvLocalPhoneLogin = tvLocalPhoneLogin;
    this.tvLoginTip = tvLoginTip;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and attachToParent false; placing the root in a hierarchy is left to
   * the caller.
   */
  @NonNull
  public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. Otherwise addView is called on null.
   */
  @NonNull
  public static FragmentLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps the layout root as the return value by not letting the inflater attach it; the parent,
    // if any, only shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_login_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children of rootView in field order; on the first null it jumps to the error path.
   */
  @NonNull
  public static FragmentLoginWelcomeBinding bind(@NonNull View rootView) {
    // Carries the current lookup's ID so the error path knows which one failed.
    int id;
    missingId: {
      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_tip;
      ConstraintLayout clTip = ViewBindings.findChildViewById(rootView, id);
      if (clTip == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_left_line;
      ImageView ivLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftLine == null) {
        break missingId;
      }

      id = R.id.iv_phone_login;
      ImageView ivPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneLogin == null) {
        break missingId;
      }

      id = R.id.iv_right_line;
      ImageView ivRightLine = ViewBindings.findChildViewById(rootView, id);
      if (ivRightLine == null) {
        break missingId;
      }

      id = R.id.iv_weixin_login;
      ImageView ivWeixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinLogin == null) {
        break missingId;
      }

      id = R.id.other_login;
      ConstraintLayout otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      // Worked case: if only garmeto is missing, the first eight lookups succeed and this ninth
      // one breaks with id equal to R.id.garmeto. The last three lookups are skipped.
      id = R.id.garmeto;
      PAGView garmeto = ViewBindings.findChildViewById(rootView, id);
      if (garmeto == null) {
        break missingId;
      }

      id = R.id.tv_local_phone_login;
      TextView tvLocalPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_tip;
      TextView tvLoginTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views. A root of another class fails here
      // with ClassCastException.
      return new FragmentLoginWelcomeBinding((ConstraintLayout) rootView, clPrivacy, clTip, ivIcon,
          ivLeftLine, ivPhoneLogin, ivRightLine, ivWeixinLogin, otherLogin, garmeto,
          tvLocalPhoneLogin, tvLoginTip, tvPrivacy);
    }
    // For example, this gives com.selsarix.agent.butler:id/garmeto for a missing animation view.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: any missing view ends in this throw.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

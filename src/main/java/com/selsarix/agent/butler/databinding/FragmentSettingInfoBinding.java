/*
 * Binds the settings-info layout, R.layout.fragment_setting_info, with five child views: an
 * exit-login text view, a back container and icon, a LinearLayout and a title. Inflation flows
 * into bind, which resolves each ID in turn and returns a complete binding, or throws naming the
 * first ID it could not find.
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

public final class FragmentSettingInfoBinding implements ViewBinding {
  /**
   * Top view of the layout, handed out by getRoot; it must be a ConstraintLayout for bind's cast
   * to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView btnExitLogin;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llSettingInfo;

  @NonNull
  public final CCTextView tvLoginTitle;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private FragmentSettingInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCTextView btnExitLogin, @NonNull ConstraintLayout clBack, @NonNull ImageView ivBack,
      @NonNull LinearLayout llSettingInfo, @NonNull CCTextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnExitLogin = btnExitLogin;
    this.clBack = clBack;
    this.ivBack = ivBack;
    this.llSettingInfo = llSettingInfo;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static FragmentSettingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent is required when attachToParent is true, since addView is called on it unchecked.
   */
  @NonNull
  public static FragmentSettingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind expects. The
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_setting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the children of rootView for the five IDs in order and stops at the first miss.
   */
  @NonNull
  public static FragmentSettingInfoBinding bind(@NonNull View rootView) {
    int id;
    // break exits this block with id still set to the missing view's ID.
    missingId: {
      id = R.id.btn_exit_login;
      CCTextView btnExitLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnExitLogin == null) {
        break missingId;
      }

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

      id = R.id.ll_setting_info;
      LinearLayout llSettingInfo = ViewBindings.findChildViewById(rootView, id);
      if (llSettingInfo == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      // All five views were found. This cast is the last point where bind can fail.
      return new FragmentSettingInfoBinding((ConstraintLayout) rootView, btnExitLogin, clBack,
          ivBack, llSettingInfo, tvLoginTitle);
    }
    // Resolves the numeric ID to its full resource name, such as
    // com.selsarix.agent.butler:id/ll_setting_info, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller receives this exception rather than a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

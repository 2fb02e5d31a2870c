/*
 * Binds the activity_family_device_detail layout: inflate turns that layout into a view tree and
 * bind walks eight fixed ids under its root, keeping each match in a local until all are found and
 * then building one immutable holder. The fields expose two images, three text views and three
 * linear layouts, and getRoot returns the top ConstraintLayout. Any absent id stops the walk at
 * that id and ends in an exception carrying its resource name.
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

public final class ActivityFamilyDeviceDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDeviceIcon;

  @NonNull
  public final CCTextView ivDeviceInfo;

  @NonNull
  public final LinearLayout ivDeviceInfoContent;

  @NonNull
  public final LinearLayout ivInfoContent;

  @NonNull
  public final CCTextView ivNameSetting;

  @NonNull
  public final LinearLayout ivSettingContent;

  @NonNull
  public final CCTextView tvPageName;

  /**
   * Only bind calls this, after every lookup returned a non-null view, so a constructed binding
   * never has an empty field.
   */
  private ActivityFamilyDeviceDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivDeviceIcon,
      @NonNull CCTextView ivDeviceInfo, @NonNull LinearLayout ivDeviceInfoContent,
      @NonNull LinearLayout ivInfoContent, @NonNull CCTextView ivNameSetting,
      @NonNull LinearLayout ivSettingContent, @NonNull CCTextView tvPageName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivDeviceIcon = ivDeviceIcon;
    this.ivDeviceInfo = ivDeviceInfo;
    this.ivDeviceInfoContent = ivDeviceInfoContent;
    this.ivInfoContent = ivInfoContent;
    this.ivNameSetting = ivNameSetting;
    this.ivSettingContent = ivSettingContent;
    this.tvPageName = tvPageName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is not attached and gets no layout params from a container; the
    // caller places getRoot itself, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyDeviceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only lets the inflater build layout params for the root;
    // attachment is left to addView so the returned view is always the layout root and not the
    // parent.
    View root = inflater.inflate(R.layout.activity_family_device_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyDeviceDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      // findChildViewById searches below rootView and skips rootView itself, so the root's own id
      // never satisfies a lookup.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_device_icon;
      ImageView ivDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceIcon == null) {
        break missingId;
      }

      id = R.id.iv_device_info;
      CCTextView ivDeviceInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfo == null) {
        break missingId;
      }

      id = R.id.iv_device_info_content;
      LinearLayout ivDeviceInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (ivDeviceInfoContent == null) {
        break missingId;
      }

      id = R.id.iv_info_content;
      LinearLayout ivInfoContent = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoContent == null) {
        break missingId;
      }

      id = R.id.iv_name_setting;
      CCTextView ivNameSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivNameSetting == null) {
        break missingId;
      }

      id = R.id.iv_setting_content;
      LinearLayout ivSettingContent = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingContent == null) {
        break missingId;
      }

      id = R.id.tv_page_name;
      CCTextView tvPageName = ViewBindings.findChildViewById(rootView, id);
      if (tvPageName == null) {
        break missingId;
      }

      // Casting here assumes the layout's top element is a ConstraintLayout; any other type fails
      // with ClassCastException.
      return new ActivityFamilyDeviceDetailBinding((ConstraintLayout) rootView, ivBack,
          ivDeviceIcon, ivDeviceInfo, ivDeviceInfoContent, ivInfoContent, ivNameSetting,
          ivSettingContent, tvPageName);
    }
    // If both iv_device_icon and tv_page_name are absent, the walk breaks at iv_device_icon first,
    // so only that name, resolved through the root's resources, appears in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_family_creat_child layout to typed view references: inflate builds the tree
 * from that layout and passes its root to bind, which looks up seven required views by id and
 * returns a binding only when every lookup succeeds. Callers then reach the views through the
 * public final fields and the top view through getRoot. A layout lacking any of the seven ids
 * makes bind throw rather than return a partly filled object.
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

public final class ActivityFamilyCreatChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout clMemberInfoContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CCTextView ivCreatBtn;

  @NonNull
  public final CCTextView ivCreatTips;

  @NonNull
  public final CCTextView ivPageName;

  @NonNull
  public final CCTextView tvCreatTips;

  @NonNull
  public final CCTextView tvCreatTitle;

  /**
   * Private, so instances come only from bind once all seven views were found; each field is
   * assigned once here and never holds null.
   */
  private ActivityFamilyCreatChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout clMemberInfoContainer, @NonNull ImageView ivBack,
      @NonNull CCTextView ivCreatBtn, @NonNull CCTextView ivCreatTips,
      @NonNull CCTextView ivPageName, @NonNull CCTextView tvCreatTips,
      @NonNull CCTextView tvCreatTitle) {
    this.rootView = rootView;
    this.clMemberInfoContainer = clMemberInfoContainer;
    this.ivBack = ivBack;
    this.ivCreatBtn = ivCreatBtn;
    this.ivCreatTips = ivCreatTips;
    this.ivPageName = ivPageName;
    this.tvCreatTips = tvCreatTips;
    this.tvCreatTitle = tvCreatTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFamilyCreatChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFamilyCreatChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout root itself and the parent
    // only supplies layout params; attaching is done separately below, and a null parent with
    // attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_family_creat_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFamilyCreatChildBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cl_member_info_container;
      // The generic lookup casts at this assignment, so a view with the right id but another class
      // throws ClassCastException instead of reaching the null check.
      LinearLayout clMemberInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clMemberInfoContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_creat_btn;
      CCTextView ivCreatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatBtn == null) {
        break missingId;
      }

      id = R.id.iv_creat_tips;
      CCTextView ivCreatTips = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatTips == null) {
        break missingId;
      }

      id = R.id.iv_page_name;
      CCTextView ivPageName = ViewBindings.findChildViewById(rootView, id);
      if (ivPageName == null) {
        break missingId;
      }

      id = R.id.tv_creat_tips;
      CCTextView tvCreatTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatTips == null) {
        break missingId;
      }

      id = R.id.tv_creat_title;
      CCTextView tvCreatTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatTitle == null) {
        break missingId;
      }

      // Requires the layout's top element to be a ConstraintLayout; another root type throws
      // ClassCastException at this cast.
      return new ActivityFamilyCreatChildBinding((ConstraintLayout) rootView, clMemberInfoContainer,
          ivBack, ivCreatBtn, ivCreatTips, ivPageName, tvCreatTips, tvCreatTitle);
    }
    // Ids are checked in alphabetical order, so the first missing one is reported: if the
    // container exists but iv_back does not, id still holds R.id.iv_back and the message names
    // that entry in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

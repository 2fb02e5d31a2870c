/*
 * Binds the activity_my_family layout: a ConstraintLayout root and seventeen required children,
 * several of which are themselves ViewGroups. inflate builds the tree and passes its root to bind.
 * bind searches below the root for each id, so a view is found at any depth, not only as a direct
 * child. bind either fills every field or throws for the first missing id, so a constructed
 * binding never holds a null view.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityMyFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout creatContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivContentTitle;

  @NonNull
  public final CCTextView ivCreatBtn;

  @NonNull
  public final CCTextView ivFamilyAbout;

  @NonNull
  public final LinearLayout ivFamilyAboutContent;

  @NonNull
  public final LinearLayout ivFamilyAccountContent;

  @NonNull
  public final LinearLayout ivFamilyContent;

  @NonNull
  public final CCTextView ivFamilyCount;

  @NonNull
  public final CCTextView ivFamilyName;

  @NonNull
  public final ScrollView ivFamilyScroll;

  @NonNull
  public final CCTextView ivMoreActionBtn;

  @NonNull
  public final ConstraintLayout ivMyFamily;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final ImageView myFamilyIcon;

  @NonNull
  public final ImageView titleBg;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * parameter order matches the field order and the lookup order in bind.
   */
  private ActivityMyFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creatContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivContent, @NonNull ImageView ivContentTitle,
      @NonNull CCTextView ivCreatBtn, @NonNull CCTextView ivFamilyAbout,
      @NonNull LinearLayout ivFamilyAboutContent, @NonNull LinearLayout ivFamilyAccountContent,
      @NonNull LinearLayout ivFamilyContent, @NonNull CCTextView ivFamilyCount,
      @NonNull CCTextView ivFamilyName, @NonNull ScrollView ivFamilyScroll,
      @NonNull CCTextView ivMoreActionBtn, @NonNull ConstraintLayout ivMyFamily,
      @NonNull ImageView ivTitle, @NonNull ImageView myFamilyIcon, @NonNull ImageView titleBg) {
    this.rootView = rootView;
    this.creatContent = creatContent;
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.ivContentTitle = ivContentTitle;
    this.ivCreatBtn = ivCreatBtn;
    this.ivFamilyAbout = ivFamilyAbout;
    this.ivFamilyAboutContent = ivFamilyAboutContent;
    this.ivFamilyAccountContent = ivFamilyAccountContent;
    this.ivFamilyContent = ivFamilyContent;
    this.ivFamilyCount = ivFamilyCount;
    this.ivFamilyName = ivFamilyName;
    this.ivFamilyScroll = ivFamilyScroll;
    this.ivMoreActionBtn = ivMoreActionBtn;
    this.ivMyFamily = ivMyFamily;
    this.ivTitle = ivTitle;
    this.myFamilyIcon = myFamilyIcon;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind received; this is the view to hand to
    // setContentView or to a parent.
    return rootView;
  }

  @NonNull
  public static ActivityMyFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching, the usual form for an
    // activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent only supplies layout params for the
    // root, and attachment happens through addView, so the same bind path runs either way. With
    // attachToParent true, a null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyFamilyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Seventeen lookups share this labeled exit. Each one assigns id before searching, so a break
    // leaves id pointing at the view that was not found.
    missingId: {
      id = R.id.creat_content;
      // Each lookup result is assigned to its declared type without an explicit check. If the view
      // with that id is of another class, the mismatch surfaces here as ClassCastException rather
      // than as a missing view.
      ConstraintLayout creatContent = ViewBindings.findChildViewById(rootView, id);
      if (creatContent == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = ViewBindings.findChildViewById(rootView, id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_content_title;
      ImageView ivContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivContentTitle == null) {
        break missingId;
      }

      id = R.id.iv_creat_btn;
      CCTextView ivCreatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatBtn == null) {
        break missingId;
      }

      id = R.id.iv_family_about;
      CCTextView ivFamilyAbout = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAbout == null) {
        break missingId;
      }

      id = R.id.iv_family_about_content;
      LinearLayout ivFamilyAboutContent = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAboutContent == null) {
        break missingId;
      }

      id = R.id.iv_family_account_content;
      LinearLayout ivFamilyAccountContent = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAccountContent == null) {
        break missingId;
      }

      id = R.id.iv_family_content;
      LinearLayout ivFamilyContent = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyContent == null) {
        break missingId;
      }

      id = R.id.iv_family_count;
      CCTextView ivFamilyCount = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyCount == null) {
        break missingId;
      }

      id = R.id.iv_family_name;
      CCTextView ivFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyName == null) {
        break missingId;
      }

      // For example, if iv_family_scroll is absent, the eleven lookups before it have succeeded,
      // the five after it are skipped, and the exception names iv_family_scroll.
      id = R.id.iv_family_scroll;
      ScrollView ivFamilyScroll = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyScroll == null) {
        break missingId;
      }

      id = R.id.iv_more_action_btn;
      CCTextView ivMoreActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreActionBtn == null) {
        break missingId;
      }

      id = R.id.iv_my_family;
      ConstraintLayout ivMyFamily = ViewBindings.findChildViewById(rootView, id);
      if (ivMyFamily == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.my_family_icon;
      ImageView myFamilyIcon = ViewBindings.findChildViewById(rootView, id);
      if (myFamilyIcon == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // Only reached when all seventeen views were found. The root is cast unchecked, so a root of
      // another type throws ClassCastException.
      return new ActivityMyFamilyBinding((ConstraintLayout) rootView, creatContent, ivBack,
          ivContent, ivContentTitle, ivCreatBtn, ivFamilyAbout, ivFamilyAboutContent,
          ivFamilyAccountContent, ivFamilyContent, ivFamilyCount, ivFamilyName, ivFamilyScroll,
          ivMoreActionBtn, ivMyFamily, ivTitle, myFamilyIcon, titleBg);
    }
    // getResourceName gives the full package:id/name form used in the message. The exception type
    // is NullPointerException, so callers that catch that type will also catch this missing-view
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

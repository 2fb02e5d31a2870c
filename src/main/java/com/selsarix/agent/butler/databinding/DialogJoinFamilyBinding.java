/*
 * Wraps the dialog_join_family layout in a binding of eight child view references. Inflation goes
 * through inflate, which delegates to bind. bind resolves each child in declaration order, from
 * creat_content to title_bg. On the first missing one it reports that view by resource name rather
 * than returning a partly filled binding. The field types, not the name prefixes, tell which
 * children are ImageView and which are CCTextView.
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

public final class DialogJoinFamilyBinding implements ViewBinding {
  /**
   * Private root, exposed typed as ConstraintLayout through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout creatContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final CCTextView ivContentSubtitle;

  @NonNull
  public final CCTextView ivContentTitle;

  @NonNull
  public final CCTextView ivCreatBtn;

  @NonNull
  public final CCTextView ivJoinBtn;

  @NonNull
  public final ImageView titleBg;

  /**
   * Only bind calls this, and only after checking every argument for null.
   */
  private DialogJoinFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout creatContent, @NonNull ImageView ivBack,
      @NonNull ImageView ivContent, @NonNull CCTextView ivContentSubtitle,
      @NonNull CCTextView ivContentTitle, @NonNull CCTextView ivCreatBtn,
      @NonNull CCTextView ivJoinBtn, @NonNull ImageView titleBg) {
    this.rootView = rootView;
    this.creatContent = creatContent;
    this.ivBack = ivBack;
    this.ivContent = ivContent;
    this.ivContentSubtitle = ivContentSubtitle;
    this.ivContentTitle = ivContentTitle;
    this.ivCreatBtn = ivCreatBtn;
    this.ivJoinBtn = ivJoinBtn;
    this.titleBg = titleBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root comes back unattached and without layout parameters
    // generated by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed through, so the inflater returns the layout root itself; the
    // parent, if any, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.dialog_join_family, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFamilyBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that was not found.
    int id;
    // Break target for failed lookups; leaving this block by a break means id names the missing
    // view.
    missingId: {
      id = R.id.creat_content;
      // Searches descendants only, so an ID placed on the root view would not satisfy this check.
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

      id = R.id.iv_content_subtitle;
      CCTextView ivContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (ivContentSubtitle == null) {
        break missingId;
      }

      id = R.id.iv_content_title;
      CCTextView ivContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivContentTitle == null) {
        break missingId;
      }

      id = R.id.iv_creat_btn;
      CCTextView ivCreatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatBtn == null) {
        break missingId;
      }

      id = R.id.iv_join_btn;
      CCTextView ivJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinBtn == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogJoinFamilyBinding((ConstraintLayout) rootView, creatContent, ivBack,
          ivContent, ivContentSubtitle, ivContentTitle, ivCreatBtn, ivJoinBtn, titleBg);
    }
    // For example, without iv_join_btn the lookups from creat_content through iv_creat_btn
    // succeed. id then stays R.id.iv_join_btn, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

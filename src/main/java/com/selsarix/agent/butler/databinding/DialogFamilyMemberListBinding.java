/*
 * Gives typed access to the root and nine child views of the dialog_family_member_list layout. The
 * inflate overloads inflate that layout and pass it to bind. bind checks the ids one after another
 * and builds the binding only when every view exists; otherwise it throws with the first absent
 * id. The root is cast to ConstraintLayout once all lookups succeed.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogFamilyMemberListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so only View methods are available without a cast; bind accepts any
   * view type under btn_bg.
   */
  @NonNull
  public final View btnBg;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivClose;

  /**
   * Looked up by id from the root like every other field; bind does not check that it sits inside
   * scrollView.
   */
  @NonNull
  public final LinearLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final CCTextView tvConfirm;

  @NonNull
  public final CCTextView tvContentSubtitle;

  @NonNull
  public final CCTextView tvContentTitle;

  @NonNull
  public final CCTextView tvTitle;

  private DialogFamilyMemberListBinding(@NonNull ConstraintLayout rootView, @NonNull View btnBg,
      @NonNull ConstraintLayout container, @NonNull ImageView ivClose,
      @NonNull LinearLayout scrollContent, @NonNull NestedScrollView scrollView,
      @NonNull CCTextView tvConfirm, @NonNull CCTextView tvContentSubtitle,
      @NonNull CCTextView tvContentTitle, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.btnBg = btnBg;
    this.container = container;
    this.ivClose = ivClose;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.tvConfirm = tvConfirm;
    this.tvContentSubtitle = tvContentSubtitle;
    this.tvContentTitle = tvContentTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFamilyMemberListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFamilyMemberListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false even when the caller wants attaching, so inflate returns the layout root
    // itself rather than the parent; the add is done by hand below.
    View root = inflater.inflate(R.layout.dialog_family_member_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFamilyMemberListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Nine lookups run in this order. If container and tv_title are both absent, the block exits
      // at container and only that name appears in the exception.
      id = R.id.btn_bg;
      View btnBg = ViewBindings.findChildViewById(rootView, id);
      if (btnBg == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content_subtitle;
      CCTextView tvContentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      CCTextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, and only after
      // all nine children were found.
      return new DialogFamilyMemberListBinding((ConstraintLayout) rootView, btnBg, container,
          ivClose, scrollContent, scrollView, tvConfirm, tvContentSubtitle, tvContentTitle,
          tvTitle);
    }
    // Reads the name of whichever id was assigned last before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

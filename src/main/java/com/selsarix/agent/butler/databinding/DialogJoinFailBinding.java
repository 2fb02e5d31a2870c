/*
 * Binds the dialog_join_fail layout. The inflate methods inflate it and hand the root to bind,
 * which looks up its five children by ID. bind then builds the immutable binding, or throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class DialogJoinFailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivJoinFail;

  @NonNull
  public final CCTextView tvFailReason;

  @NonNull
  public final CCTextView tvKnew;

  @NonNull
  public final CCTextView tvTitle;

  private DialogJoinFailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivJoinFail,
      @NonNull CCTextView tvFailReason, @NonNull CCTextView tvKnew, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivJoinFail = ivJoinFail;
    this.tvFailReason = tvFailReason;
    this.tvKnew = tvKnew;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with a null parent; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the returned View is the layout root. Attaching here would make
    // inflate return the parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_join_fail, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFailBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the ID that was not found.
    int id;
    // Each null lookup breaks out with id still holding the failing ID, skipping the constructor.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_join_fail;
      ImageView ivJoinFail = ViewBindings.findChildViewById(rootView, id);
      if (ivJoinFail == null) {
        break missingId;
      }

      id = R.id.tv_fail_reason;
      CCTextView tvFailReason = ViewBindings.findChildViewById(rootView, id);
      if (tvFailReason == null) {
        break missingId;
      }

      id = R.id.tv_knew;
      CCTextView tvKnew = ViewBindings.findChildViewById(rootView, id);
      if (tvKnew == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new DialogJoinFailBinding((ConstraintLayout) rootView, clContent, ivJoinFail,
          tvFailReason, tvKnew, tvTitle);
    }
    // For example, a layout lacking tv_knew leaves id at R.id.tv_knew, and getResourceName yields
    // a name ending in id/tv_knew for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

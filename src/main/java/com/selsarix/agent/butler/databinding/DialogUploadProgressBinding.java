/*
 * Wraps the views of the dialog_upload_progress layout in typed fields. Both inflate overloads
 * build the view tree from that layout and pass its root to bind. bind looks up one ImageView and
 * two CCTextView children by id and stores them with the root. Because every field is final, one
 * instance always mirrors one inflated tree. A missing child stops construction with an exception.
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

public final class DialogUploadProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final CCTextView tvCancle;

  @NonNull
  public final CCTextView tvProgress;

  /**
   * Private, so instances come only from bind, and only after every child lookup has returned
   * non-null.
   */
  private DialogUploadProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProgress, @NonNull CCTextView tvCancle, @NonNull CCTextView tvProgress) {
    this.rootView = rootView;
    this.ivProgress = ivProgress;
    this.tvCancle = tvCancle;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached.
   */
  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and calling addView afterwards still lets the parent
    // supply layout params. When attachToParent is true, parent must be non-null for that call.
    View root = inflater.inflate(R.layout.dialog_upload_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadProgressBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view in
    // the order iv_progress, tv_cancle, tv_progress. Views after it are never searched.
    missingId: {
      id = R.id.iv_progress;
      ImageView ivProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivProgress == null) {
        break missingId;
      }

      id = R.id.tv_cancle;
      CCTextView tvCancle = ViewBindings.findChildViewById(rootView, id);
      if (tvCancle == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      CCTextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException.
      return new DialogUploadProgressBinding((ConstraintLayout) rootView, ivProgress, tvCancle,
          tvProgress);
    }
    // getResourceName turns the numeric id into its full resource name, so if tv_cancle is absent
    // the message ends with id/tv_cancle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the dialog_start_app layout to typed final fields. inflate builds the layout
 * and passes its root to bind. bind resolves five child ids in order and either returns an
 * instance with all fields set or throws, naming the first id it could not find.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogStartAppBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CCTextView tvCancel;

  @NonNull
  public final CCTextView tvConfirm;

  @NonNull
  public final CCTextView tvMainTitle;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Reached only through bind after every lookup succeeded, so each field holds a non-null view.
   */
  private DialogStartAppBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CCTextView tvCancel,
      @NonNull CCTextView tvConfirm, @NonNull CCTextView tvMainTitle, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMainTitle = tvMainTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that the layout root, not parent, is returned. When
    // attachToParent is true, addView attaches that root afterwards.
    View root = inflater.inflate(R.layout.dialog_start_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStartAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each null result jumps past the return to the throw, with id naming that view. For example,
    // if tv_cancel is missing, the lookup stops there, and tv_confirm, tv_main_title and tv_title
    // are not attempted.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CCTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_main_title;
      CCTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The order of arguments must follow the constructor, because four of them are CCTextView
      // and a swap would still compile.
      return new DialogStartAppBinding((ConstraintLayout) rootView, container, tvCancel, tvConfirm,
          tvMainTitle, tvTitle);
    }
    // Converts the last attempted id into its resource name so that the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

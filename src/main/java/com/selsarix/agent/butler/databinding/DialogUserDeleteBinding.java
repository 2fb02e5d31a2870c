/*
 * Binds the dialog_user_delete layout to typed fields: a ConstraintLayout named container, cancel
 * and confirm texts, five tip texts and a title. inflate builds the tree from the layout and
 * always ends in bind. bind resolves the children by id in a fixed order and builds the instance
 * only when all nine are present. If any child is missing, no binding is returned and the
 * exception names the first missing id. All fields are final and fixed at construction.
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

public final class DialogUserDeleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CCTextView tvCancel;

  @NonNull
  public final CCTextView tvConfirm;

  @NonNull
  public final CCTextView tvTip1;

  @NonNull
  public final CCTextView tvTip2;

  @NonNull
  public final CCTextView tvTip3;

  @NonNull
  public final CCTextView tvTip4;

  @NonNull
  public final CCTextView tvTip5;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Private and reached only from bind, so no field is ever null. The argument order must match
   * the call in bind, because several parameters share the CCTextView type and a swap would still
   * compile.
   */
  private DialogUserDeleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CCTextView tvCancel,
      @NonNull CCTextView tvConfirm, @NonNull CCTextView tvTip1, @NonNull CCTextView tvTip2,
      @NonNull CCTextView tvTip3, @NonNull CCTextView tvTip4, @NonNull CCTextView tvTip5,
      @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTip1 = tvTip1;
    this.tvTip2 = tvTip2;
    this.tvTip3 = tvTip3;
    this.tvTip4 = tvTip4;
    this.tvTip5 = tvTip5;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attachment. The caller then places getRoot() in a
   * window or container itself.
   */
  @NonNull
  public static DialogUserDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The actual attach
    // happens in the next step, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_user_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserDeleteBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Leaving this block by break skips the return and falls through to the error path with id
    // still holding the failed lookup.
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

      // The five tip views are checked in order tv_tip1 to tv_tip5. If tv_tip3 is missing, for
      // example, tv_tip4, tv_tip5 and tv_title are never looked up.
      id = R.id.tv_tip1;
      CCTextView tvTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip1 == null) {
        break missingId;
      }

      id = R.id.tv_tip2;
      CCTextView tvTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip2 == null) {
        break missingId;
      }

      id = R.id.tv_tip3;
      CCTextView tvTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip3 == null) {
        break missingId;
      }

      id = R.id.tv_tip4;
      CCTextView tvTip4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip4 == null) {
        break missingId;
      }

      id = R.id.tv_tip5;
      CCTextView tvTip5 = ViewBindings.findChildViewById(rootView, id);
      if (tvTip5 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine children are non-null by now; the only remaining failure is a root that is not a
      // ConstraintLayout, which makes this cast throw.
      return new DialogUserDeleteBinding((ConstraintLayout) rootView, container, tvCancel,
          tvConfirm, tvTip1, tvTip2, tvTip3, tvTip4, tvTip5, tvTitle);
    }
    // The message uses the resource name, not the bare integer. A missing tv_confirm reports a
    // name ending in id/tv_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

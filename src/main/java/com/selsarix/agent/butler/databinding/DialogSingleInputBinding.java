/*
 * Binds the views of the dialog_single_input layout to typed final fields, so callers can reach
 * them without their own id lookups. Both inflate overloads build the view tree and pass its root
 * to bind. bind resolves seven child ids in a fixed order and either returns an instance with
 * every field set or throws, naming the first id it could not find. The instance holds no other
 * state, and getRoot returns the same view that bind received.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogSingleInputBinding implements ViewBinding {
  /**
   * Top of the inflated tree. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPreStep;

  @NonNull
  public final CCTextView tvConfirm;

  @NonNull
  public final CCTextView tvDialogSubTitle;

  @NonNull
  public final CCTextView tvDialogTitle;

  /**
   * Only bind calls this constructor, and only after every lookup returned non-null, so each
   * public field refers to a real view for the life of the instance.
   */
  private DialogSingleInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull EditText etInput, @NonNull ImageView ivClose,
      @NonNull ImageView ivPreStep, @NonNull CCTextView tvConfirm,
      @NonNull CCTextView tvDialogSubTitle, @NonNull CCTextView tvDialogTitle) {
    this.rootView = rootView;
    this.container = container;
    this.etInput = etInput;
    this.ivClose = ivClose;
    this.ivPreStep = ivPreStep;
    this.tvConfirm = tvConfirm;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned View is the layout root rather than
    // parent. A non-null parent still supplies layout params for the root, and addView below
    // attaches it afterwards.
    View root = inflater.inflate(R.layout.dialog_single_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleInputBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still set to that
    // view's resource id. For example, if container resolves but et_input does not, id holds
    // R.id.et_input, and the ids after it are never looked up.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pre_step;
      ImageView ivPreStep = ViewBindings.findChildViewById(rootView, id);
      if (ivPreStep == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_title;
      CCTextView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      CCTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The order of arguments must match the
      // constructor's parameters, because several of them share the CCTextView type and a swap
      // would still compile.
      return new DialogSingleInputBinding((ConstraintLayout) rootView, container, etInput, ivClose,
          ivPreStep, tvConfirm, tvDialogSubTitle, tvDialogTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

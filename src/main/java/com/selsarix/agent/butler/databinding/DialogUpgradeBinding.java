/*
 * Binds the views of the dialog_upgrade layout to typed final fields. inflate builds the layout
 * and hands its root to bind. bind resolves four child ids in order and either returns an instance
 * holding them or throws, naming the first one that is missing.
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

public final class DialogUpgradeBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts to ConstraintLayout, and getRoot returns it unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView btnCancel;

  @NonNull
  public final CCTextView btnConfirm;

  @NonNull
  public final CCTextView tvDesc;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Private and used only by bind after all lookups succeed, so the four view fields are never
   * null.
   */
  private DialogUpgradeBinding(@NonNull ConstraintLayout rootView, @NonNull CCTextView btnCancel,
      @NonNull CCTextView btnConfirm, @NonNull CCTextView tvDesc, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root, and addView attaches it only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // The first null lookup breaks here with id naming that view. For example, if btn_cancel
    // resolves but btn_confirm does not, id is R.id.btn_confirm, and tv_desc and tv_title are not
    // looked up.
    missingId: {
      id = R.id.btn_cancel;
      CCTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      CCTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CCTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four view arguments are CCTextView, so their order must match the constructor, or the
      // fields are silently mixed up.
      return new DialogUpgradeBinding((ConstraintLayout) rootView, btnCancel, btnConfirm, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_quit_family layout: a container, two image views named tip1 and tip2, and text
 * views for title, family name, cancel and confirm. inflate builds the layout and bind resolves
 * the seven child views by ID in a fixed order. If one is absent, bind throws with that view's
 * resource name and returns no binding.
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

public final class DialogQuitFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView tip1;

  @NonNull
  public final ImageView tip2;

  @NonNull
  public final CCTextView tvCancel;

  @NonNull
  public final CCTextView tvConfirm;

  /**
   * tvFamilyName is a separate text view from tvTitle, so the two can be set independently.
   */
  @NonNull
  public final CCTextView tvFamilyName;

  @NonNull
  public final CCTextView tvTitle;

  private DialogQuitFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView tip1, @NonNull ImageView tip2,
      @NonNull CCTextView tvCancel, @NonNull CCTextView tvConfirm,
      @NonNull CCTextView tvFamilyName, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFamilyName = tvFamilyName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQuitFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQuitFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached by inflate itself; addView below does it, so bind receives the
    // inflated root.
    View root = inflater.inflate(R.layout.dialog_quit_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQuitFamilyBinding bind(@NonNull View rootView) {
    int id;
    // The IDs are tried in the order container, tip_1, tip_2, tv_cancel, tv_confirm,
    // tv_family_name, tv_title. Example: with tip_2 and tv_title both absent, the loop breaks at
    // tip_2 and only tip_2 appears in the message.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tip_1;
      ImageView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip_2;
      ImageView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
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

      id = R.id.tv_family_name;
      CCTextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; a different root type throws ClassCastException.
      return new DialogQuitFamilyBinding((ConstraintLayout) rootView, container, tip1, tip2,
          tvCancel, tvConfirm, tvFamilyName, tvTitle);
    }
    // The exception is a NullPointerException whose message carries the resource name of the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

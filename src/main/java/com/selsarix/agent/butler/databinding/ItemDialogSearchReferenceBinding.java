/*
 * Binds item_dialog_search_reference, a ConstraintLayout root with two text views, tv_subtitle and
 * tv_title. Both inflate overloads end in bind. bind returns a binding only when both ids are
 * found and otherwise throws NullPointerException naming the missing one.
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

public final class ItemDialogSearchReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView tvSubtitle;

  @NonNull
  public final CCTextView tvTitle;

  private ItemDialogSearchReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCTextView tvSubtitle, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ItemDialogSearchReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialogSearchReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the parent only shapes the layout params. addView below attaches
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_dialog_search_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialogSearchReferenceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      // tv_subtitle is checked before tv_title, so a layout missing both reports tv_subtitle.
      id = R.id.tv_subtitle;
      CCTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemDialogSearchReferenceBinding((ConstraintLayout) rootView, tvSubtitle, tvTitle);
    }
    // This line is reached only through a break, so id always holds the id of the lookup that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

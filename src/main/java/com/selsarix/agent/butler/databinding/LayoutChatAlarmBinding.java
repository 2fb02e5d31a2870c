/*
 * Inflates or wraps the layout_chat_alarm layout and exposes its ConstraintLayout root, a Group, a
 * CCSwitcher and four CCTextViews. Both inflate overloads end in bind. bind resolves gp, st,
 * tv_desc, tv_empty, tv_more and tv_title in that order and stops at the first one that is absent.
 * That absence becomes a NullPointerException with the resource name, so a binding exists only
 * when all six children are found, and each field is then non-null.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.switcher.CCSwitcher;
import com.selsarix.engine.ui.widget.text.CCTextView;

/**
 * Binds R.layout.layout_chat_alarm. gp is a ConstraintLayout Group, which is itself a view with an
 * id, so it is looked up like the other children.
 */
public final class LayoutChatAlarmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group gp;

  @NonNull
  public final CCSwitcher st;

  @NonNull
  public final CCTextView tvDesc;

  @NonNull
  public final CCTextView tvEmpty;

  @NonNull
  public final CCTextView tvMore;

  @NonNull
  public final CCTextView tvTitle;

  private LayoutChatAlarmBinding(@NonNull ConstraintLayout rootView, @NonNull Group gp,
      @NonNull CCSwitcher st, @NonNull CCTextView tvDesc, @NonNull CCTextView tvEmpty,
      @NonNull CCTextView tvMore, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.gp = gp;
    this.st = st;
    this.tvDesc = tvDesc;
    this.tvEmpty = tvEmpty;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and its layout params from the
    // layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The addView below attaches the root instead
    // and needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.layout_chat_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatAlarmBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.gp;
      Group gp = ViewBindings.findChildViewById(rootView, id);
      if (gp == null) {
        break missingId;
      }

      id = R.id.st;
      CCSwitcher st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CCTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      CCTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_more;
      CCTextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, and only after all
      // six children have been found.
      return new LayoutChatAlarmBinding((ConstraintLayout) rootView, gp, st, tvDesc, tvEmpty,
          tvMore, tvTitle);
    }
    // For example, if gp, st and tv_desc are present but tv_empty is not, id still holds
    // R.id.tv_empty, and tv_more and tv_title are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

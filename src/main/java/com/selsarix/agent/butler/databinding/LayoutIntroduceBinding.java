/*
 * Inflates or wraps the layout_introduce layout and exposes its ConstraintLayout root and nine
 * required children. Both inflate overloads pass the inflated root to bind, which checks fl_1,
 * fl_2, fl_3, garmeto, tv_1, tv_2, tv_3, tv_change and tv_title in that order. The first child not
 * found ends the checks and becomes a NullPointerException naming its resource id. Otherwise the
 * private constructor stores the root and all nine references in final fields that stay non-null
 * for the binding's lifetime.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

import org.libpag.PAGView;

/**
 * Binds R.layout.layout_introduce: three FrameLayouts, a PAGView and five CCTextViews under a
 * ConstraintLayout root.
 */
public final class LayoutIntroduceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final PAGView garmeto;

  @NonNull
  public final CCTextView tv1;

  @NonNull
  public final CCTextView tv2;

  @NonNull
  public final CCTextView tv3;

  @NonNull
  public final CCTextView tvChange;

  @NonNull
  public final CCTextView tvTitle;

  private LayoutIntroduceBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout fl1,
      @NonNull FrameLayout fl2, @NonNull FrameLayout fl3, @NonNull PAGView garmeto,
      @NonNull CCTextView tv1, @NonNull CCTextView tv2, @NonNull CCTextView tv3,
      @NonNull CCTextView tvChange, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.garmeto = garmeto;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvChange = tvChange;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach. The caller receives a detached root and must add it to
    // a hierarchy, and the root tag's layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater build matching layout params. The addView that
    // follows does the attaching, and it throws NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.layout_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntroduceBinding bind(@NonNull View rootView) {
    // On the first missing child, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.fl_1;
      // Each id is stored before its lookup, so a break leaves id pointing at the view that was
      // just found missing.
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl_2;
      FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl_3;
      FrameLayout fl3 = ViewBindings.findChildViewById(rootView, id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.garmeto;
      // garmeto must be a PAGView. Another view type under this id throws ClassCastException on
      // assignment.
      PAGView garmeto = ViewBindings.findChildViewById(rootView, id);
      if (garmeto == null) {
        break missingId;
      }

      id = R.id.tv_1;
      CCTextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      CCTextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      CCTextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_change;
      CCTextView tvChange = ViewBindings.findChildViewById(rootView, id);
      if (tvChange == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a ConstraintLayout throws ClassCastException
      // only after all nine children have been found.
      return new LayoutIntroduceBinding((ConstraintLayout) rootView, fl1, fl2, fl3, garmeto, tv1,
          tv2, tv3, tvChange, tvTitle);
    }
    // Only a break reaches this line. For instance, if fl_1 through garmeto are found and tv_1 is
    // absent, the message names tv_1, and tv_2 onward are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

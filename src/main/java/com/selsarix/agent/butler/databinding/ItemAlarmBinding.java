/*
 * Wraps item_alarm, whose root is a LinearLayout, and exposes six required children as typed
 * fields. Inflation goes through the three-argument inflate, which delegates to bind. bind
 * resolves each id in declaration order and either builds the binding from all six views or
 * throws, naming the first id it could not find. The fields are final and are filled only by the
 * private constructor.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.switcher.CCSwitcher;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ItemAlarmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final CCSwitcher st;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final CCTextView tvDesc;

  @NonNull
  public final CCTextView tvTitle;

  private ItemAlarmBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clRoot,
      @NonNull LinearLayout llDelete, @NonNull CCSwitcher st, @NonNull TextView tvDate,
      @NonNull CCTextView tvDesc, @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llDelete = llDelete;
    this.st = st;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params are generated from it; the view is attached
    // below, and only when asked.
    View root = inflater.inflate(R.layout.item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlarmBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // The labeled block acts as a single failure exit: every null check breaks to the throw after
    // it, while success returns from inside.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.st;
      CCSwitcher st = ViewBindings.findChildViewById(rootView, id);
      if (st == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // findChildViewById is generic, so the cast to TextView happens on assignment. A view with
      // this id but of another type throws ClassCastException rather than being reported as
      // missing.
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CCTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      // Because lookups run in order, when both ll_delete and tv_title are absent the message
      // names ll_delete, the earlier one.
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, matching the return type of getRoot.
      return new ItemAlarmBinding((LinearLayout) rootView, clRoot, llDelete, st, tvDate, tvDesc,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

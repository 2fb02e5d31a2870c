/*
 * Binds the layout_reference_item layout, whose only required child is the text view
 * tv_reference_item, to a typed holder. Both inflate overloads inflate the layout and pass its
 * root to bind, which either finds that child or throws with its id.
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

public final class LayoutReferenceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CCTextView tvReferenceItem;

  private LayoutReferenceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CCTextView tvReferenceItem) {
    this.rootView = rootView;
    this.tvReferenceItem = tvReferenceItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReferenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_reference_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReferenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_reference_item;
      CCTextView tvReferenceItem = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException; the cast runs
      // only after the lookup has succeeded.
      return new LayoutReferenceItemBinding((ConstraintLayout) rootView, tvReferenceItem);
    }
    // There is only one lookup and one break, so id here is always tv_reference_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_search_reference layout, with a close image, a header text and a RecyclerView
 * list. inflate creates the layout and bind finds the three views by ID. If one is absent, bind
 * throws a NullPointerException naming it.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogSearchReferenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * rvList is only located here; nothing in this class sets an adapter on it.
   */
  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final CCTextView tvHeader;

  private DialogSearchReferenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgClose, @NonNull RecyclerView rvList, @NonNull CCTextView tvHeader) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.rvList = rvList;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSearchReferenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSearchReferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached; if attachToParent is true it is added by addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_search_reference, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSearchReferenceBinding bind(@NonNull View rootView) {
    int id;
    // img_close is tried first, then rv_list, then tv_header; the first one not found is the one
    // named in the message.
    missingId: {
      id = R.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_header;
      CCTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // The top-level view of the layout must be a ConstraintLayout for this cast to hold.
      return new DialogSearchReferenceBinding((ConstraintLayout) rootView, imgClose, rvList,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

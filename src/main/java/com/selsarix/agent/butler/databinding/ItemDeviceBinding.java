/*
 * Binds the item_device layout: inflate builds the view tree, and bind checks that its four
 * required children exist, returning a binding whose final fields are never null. A missing child
 * aborts with NullPointerException naming that child's id. A wrong root type aborts with
 * ClassCastException when the constructor argument is cast.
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
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class ItemDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelsarixDraweeView ivAlbum;

  @NonNull
  public final ImageView ivRecent;

  /**
   * The layout must supply a CCTextView under iv_send, since bind assigns the lookup to this type
   * and any other class fails with ClassCastException.
   */
  @NonNull
  public final CCTextView ivSend;

  @NonNull
  public final CCTextView tvName;

  private ItemDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelsarixDraweeView ivAlbum, @NonNull ImageView ivRecent, @NonNull CCTextView ivSend,
      @NonNull CCTextView tvName) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivRecent = ivRecent;
    this.ivSend = ivSend;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_device, parent, false);
    // The inflater never attaches the view itself; addView runs here only when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_album;
      // The lookup searches the children of rootView, not rootView itself, so the root's own id is
      // never matched.
      SelsarixDraweeView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_recent;
      ImageView ivRecent = ViewBindings.findChildViewById(rootView, id);
      if (ivRecent == null) {
        break missingId;
      }

      id = R.id.iv_send;
      CCTextView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CCTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, so the constructor never receives null.
      return new ItemDeviceBinding((ConstraintLayout) rootView, ivAlbum, ivRecent, ivSend, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

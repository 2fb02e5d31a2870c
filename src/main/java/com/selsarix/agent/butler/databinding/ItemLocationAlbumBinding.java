/*
 * Binds the item_location_album layout into typed fields. The root is the app's own
 * ClipGroupLayout rather than a platform layout. Under it sit three FrameLayouts, three album
 * image views and a TextView title. The inflate overloads feed bind, which checks all seven ids in
 * a fixed order before building the only kind of instance the private constructor allows.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.ClipGroupLayout;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class ItemLocationAlbumBinding implements ViewBinding {
  /**
   * Typed as ClipGroupLayout, so getRoot can return it without callers casting.
   */
  @NonNull
  private final ClipGroupLayout rootView;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout fl2;

  @NonNull
  public final FrameLayout fl3;

  @NonNull
  public final SelsarixDraweeView ivAlbum1;

  @NonNull
  public final SelsarixDraweeView ivAlbum2;

  @NonNull
  public final SelsarixDraweeView ivAlbum3;

  @NonNull
  public final TextView tvTitle;

  /**
   * fl1 to fl3 and ivAlbum1 to ivAlbum3 are each same-typed triples. The constructor trusts bind
   * to pass them in matching order, since a swap would still compile.
   */
  private ItemLocationAlbumBinding(@NonNull ClipGroupLayout rootView, @NonNull FrameLayout fl1,
      @NonNull FrameLayout fl2, @NonNull FrameLayout fl3, @NonNull SelsarixDraweeView ivAlbum1,
      @NonNull SelsarixDraweeView ivAlbum2, @NonNull SelsarixDraweeView ivAlbum3,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.fl1 = fl1;
    this.fl2 = fl2;
    this.fl3 = fl3;
    this.ivAlbum1 = ivAlbum1;
    this.ivAlbum2 = ivAlbum2;
    this.ivAlbum3 = ivAlbum3;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the interface's View return to ClipGroupLayout.
   */
  @Override
  @NonNull
  public ClipGroupLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the caller owns placing the root.
   */
  @NonNull
  public static ItemLocationAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws. Passing parent even
   * with false lets the inflater size the root with the parent's LayoutParams type.
   */
  @NonNull
  public static ItemLocationAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the layout's own root view, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_location_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView is a ClipGroupLayout, or the cast at the end throws ClassCastException
   * once all ids are found.
   */
  @NonNull
  public static ItemLocationAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The frames are checked before the album views and the title last. With fl2 and iv_album3
    // both missing, fl2 is the one reported.
    missingId: {
      id = R.id.fl1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl2;
      FrameLayout fl2 = ViewBindings.findChildViewById(rootView, id);
      if (fl2 == null) {
        break missingId;
      }

      id = R.id.fl3;
      FrameLayout fl3 = ViewBindings.findChildViewById(rootView, id);
      if (fl3 == null) {
        break missingId;
      }

      id = R.id.iv_album1;
      SelsarixDraweeView ivAlbum1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum1 == null) {
        break missingId;
      }

      id = R.id.iv_album2;
      SelsarixDraweeView ivAlbum2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum2 == null) {
        break missingId;
      }

      id = R.id.iv_album3;
      SelsarixDraweeView ivAlbum3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum3 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only when all seven lookups returned a view.
      return new ItemLocationAlbumBinding((ClipGroupLayout) rootView, fl1, fl2, fl3, ivAlbum1,
          ivAlbum2, ivAlbum3, tvTitle);
    }
    // Turns the numeric id into a name such as one ending in ":id/iv_album1" for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

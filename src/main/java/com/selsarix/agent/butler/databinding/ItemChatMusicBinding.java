/*
 * Binds the item_chat_music layout and gives callers typed access to five children: a drawee view,
 * an ImageView, a plain View and two text views. bind checks each id in turn. It returns a fully
 * populated instance, or throws NullPointerException carrying the resource name of the first
 * missing id. inflate just creates the tree and passes its root to bind.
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

public final class ItemChatMusicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelsarixDraweeView ivAlbum;

  @NonNull
  public final View ivBottomLine;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final CCTextView tvName;

  @NonNull
  public final CCTextView tvSubtitle;

  private ItemChatMusicBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelsarixDraweeView ivAlbum, @NonNull View ivBottomLine, @NonNull ImageView ivPlayIcon,
      @NonNull CCTextView tvName, @NonNull CCTextView tvSubtitle) {
    this.rootView = rootView;
    this.ivAlbum = ivAlbum;
    this.ivBottomLine = ivBottomLine;
    this.ivPlayIcon = ivPlayIcon;
    this.tvName = tvName;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot create layout params for the root, so its layout_
    // attributes are not applied until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chat_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMusicBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported by name.
    int id;
    // Reaching the code after this block means some lookup returned null, and id then holds that
    // lookup's resource id.
    missingId: {
      id = R.id.iv_album;
      SelsarixDraweeView ivAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_bottom_line;
      View ivBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_play_icon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CCTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      CCTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ItemChatMusicBinding((ConstraintLayout) rootView, ivAlbum, ivBottomLine, ivPlayIcon,
          tvName, tvSubtitle);
    }
    // getResourceName turns the int id into a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to a layout's ConstraintLayout root and five child views, so callers can
 * reach them without repeated id lookups. Both inflate methods build the view tree and pass its
 * root to bind. bind finds each child in a fixed order and creates the object only after all five
 * are found; otherwise it throws.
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

public final class LayoutSkitsImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SelsarixDraweeView imgBg;

  @NonNull
  public final ImageView imgIconPlay;

  @NonNull
  public final SelsarixDraweeView imgPoster;

  @NonNull
  public final CCTextView tvName;

  @NonNull
  public final CCTextView tvType;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a non-null
   * view.
   */
  private LayoutSkitsImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SelsarixDraweeView imgBg, @NonNull ImageView imgIconPlay,
      @NonNull SelsarixDraweeView imgPoster, @NonNull CCTextView tvName, @NonNull CCTextView tvType) {
    this.rootView = rootView;
    this.imgBg = imgBg;
    this.imgIconPlay = imgIconPlay;
    this.imgPoster = imgPoster;
    this.tvName = tvName;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkitsImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkitsImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToParent false lets the inflater use the parent to build the
    // root's layout params without adding the view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_skits_image_item, parent, false);
    // A true flag with a null parent fails here with a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkitsImageItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.img_bg;
      SelsarixDraweeView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_icon_play;
      ImageView imgIconPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgIconPlay == null) {
        break missingId;
      }

      id = R.id.img_poster;
      SelsarixDraweeView imgPoster = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster == null) {
        break missingId;
      }

      id = R.id.tv_name;
      CCTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_type;
      CCTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new LayoutSkitsImageItemBinding((ConstraintLayout) rootView, imgBg, imgIconPlay,
          imgPoster, tvName, tvType);
    }
    // Any break lands here, with id holding the first lookup that failed. For example, if the
    // three image views are found but tv_name is absent, id is R.id.tv_name and the message ends
    // with a name of the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the root and fourteen child views of the dialog_identify_media_by_photo
 * layout: three ConstraintLayout groups, four image views, a LinearLayout and six text views.
 * Either inflate overload ends in bind, which walks the ids in a fixed sequence. bind constructs
 * the binding only when each id resolves and throws with the first unresolved one otherwise. The
 * root is cast to ConstraintLayout after the lookups, and all fields are final, assigned once by
 * the private constructor.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogIdentifyMediaByPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clSearchMovie;

  @NonNull
  public final ConstraintLayout clSearchMusic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFileIcon;

  @NonNull
  public final ImageView ivMovieIcon;

  @NonNull
  public final ImageView ivMusicIcon;

  /**
   * Typed as a LinearLayout; a view of another type under lv_device_select makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout lvDeviceSelect;

  @NonNull
  public final CCTextView tvDeviceTitle;

  @NonNull
  public final CCTextView tvDialogTitle;

  @NonNull
  public final CCTextView tvMovieTitle;

  @NonNull
  public final CCTextView tvMusicTitle;

  /**
   * tvTips1 and tvTips2 are separate required views; both must be present or bind throws.
   */
  @NonNull
  public final CCTextView tvTips1;

  @NonNull
  public final CCTextView tvTips2;

  private DialogIdentifyMediaByPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clSearchMovie,
      @NonNull ConstraintLayout clSearchMusic, @NonNull ImageView ivClose,
      @NonNull ImageView ivFileIcon, @NonNull ImageView ivMovieIcon,
      @NonNull ImageView ivMusicIcon, @NonNull LinearLayout lvDeviceSelect,
      @NonNull CCTextView tvDeviceTitle, @NonNull CCTextView tvDialogTitle,
      @NonNull CCTextView tvMovieTitle, @NonNull CCTextView tvMusicTitle,
      @NonNull CCTextView tvTips1, @NonNull CCTextView tvTips2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clSearchMovie = clSearchMovie;
    this.clSearchMusic = clSearchMusic;
    this.ivClose = ivClose;
    this.ivFileIcon = ivFileIcon;
    this.ivMovieIcon = ivMovieIcon;
    this.ivMusicIcon = ivMusicIcon;
    this.lvDeviceSelect = lvDeviceSelect;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvMovieTitle = tvMovieTitle;
    this.tvMusicTitle = tvMusicTitle;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIdentifyMediaByPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the returned root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIdentifyMediaByPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root. With attach true, inflate would
    // return parent instead, and bind would then search and cast the wrong tree.
    View root = inflater.inflate(R.layout.dialog_identify_media_by_photo, parent, false);
    if (attachToParent) {
      // Attaching is done by hand and requires a non-null parent; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIdentifyMediaByPhotoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Fourteen lookups run in this sequence, and only the first miss is reported. If both
      // cl_search_music and tv_tips2 are missing, the message names cl_search_music, and tv_tips2
      // goes unmentioned until the first one is present.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_search_movie;
      ConstraintLayout clSearchMovie = ViewBindings.findChildViewById(rootView, id);
      if (clSearchMovie == null) {
        break missingId;
      }

      id = R.id.cl_search_music;
      ConstraintLayout clSearchMusic = ViewBindings.findChildViewById(rootView, id);
      if (clSearchMusic == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
        break missingId;
      }

      id = R.id.iv_movie_icon;
      ImageView ivMovieIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMovieIcon == null) {
        break missingId;
      }

      id = R.id.iv_music_icon;
      ImageView ivMusicIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMusicIcon == null) {
        break missingId;
      }

      id = R.id.lv_device_select;
      LinearLayout lvDeviceSelect = ViewBindings.findChildViewById(rootView, id);
      if (lvDeviceSelect == null) {
        break missingId;
      }

      id = R.id.tv_device_title;
      CCTextView tvDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      CCTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_movie_title;
      CCTextView tvMovieTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMovieTitle == null) {
        break missingId;
      }

      id = R.id.tv_music_title;
      CCTextView tvMusicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      CCTextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips2;
      CCTextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      // The root cast happens last, so a non-ConstraintLayout root throws ClassCastException only
      // when all fourteen children exist.
      return new DialogIdentifyMediaByPhotoBinding((ConstraintLayout) rootView, clContent,
          clSearchMovie, clSearchMusic, ivClose, ivFileIcon, ivMovieIcon, ivMusicIcon,
          lvDeviceSelect, tvDeviceTitle, tvDialogTitle, tvMovieTitle, tvMusicTitle, tvTips1,
          tvTips2);
    }
    // id still holds the value assigned just before the break, so the name looked up is the
    // missing view's; an id unknown to the resources raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds a layout resource to typed, final references for its ConstraintLayout root and sixteen
 * descendant views. Both inflate methods turn the layout resource into a view tree and pass its
 * root to bind; bind also accepts a tree inflated elsewhere. bind resolves the sixteen ids one by
 * one in declaration order and calls the private constructor only when all are found, so every
 * field of a returned object is set. A missing id ends the call with an exception instead of a
 * partial object.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

import org.libpag.PAGView;

public final class LayoutSkitsResultBinding implements ViewBinding {
  /**
   * Root of the tree passed to bind, cast to ConstraintLayout only after all sixteen lookups have
   * succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clResult;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView imgIconPlay;

  @NonNull
  public final SelsarixDraweeView imgPoster;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final PAGView pagLoading;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final CCTextView tvStarring;

  @NonNull
  public final CCTextView tvStarringValue;

  @NonNull
  public final CCTextView tvSummary;

  @NonNull
  public final CCTextView tvTime;

  @NonNull
  public final CCTextView tvTimeValue;

  @NonNull
  public final CCTextView tvTitle;

  @NonNull
  public final CCTextView tvTitleValue;

  @NonNull
  public final CCTextView tvTopics;

  @NonNull
  public final CCTextView tvTopicsValue;

  private LayoutSkitsResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clResult, @NonNull FrameLayout flLoading,
      @NonNull ImageView imgIconPlay, @NonNull SelsarixDraweeView imgPoster,
      @NonNull LinearLayout llShare, @NonNull PAGView pagLoading, @NonNull ProgressBar progress,
      @NonNull CCTextView tvStarring, @NonNull CCTextView tvStarringValue,
      @NonNull CCTextView tvSummary, @NonNull CCTextView tvTime, @NonNull CCTextView tvTimeValue,
      @NonNull CCTextView tvTitle, @NonNull CCTextView tvTitleValue, @NonNull CCTextView tvTopics,
      @NonNull CCTextView tvTopicsValue) {
    this.rootView = rootView;
    this.clResult = clResult;
    this.flLoading = flLoading;
    this.imgIconPlay = imgIconPlay;
    this.imgPoster = imgPoster;
    this.llShare = llShare;
    this.pagLoading = pagLoading;
    this.progress = progress;
    this.tvStarring = tvStarring;
    this.tvStarringValue = tvStarringValue;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTimeValue = tvTimeValue;
    this.tvTitle = tvTitle;
    this.tvTitleValue = tvTitleValue;
    this.tvTopics = tvTopics;
    this.tvTopicsValue = tvTopicsValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkitsResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the XML root have no container to be resolved
    // against, so use the three-argument form when the view will sit inside a list or other
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkitsResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attachToParent is forced to false here
    // and handled by the check below.
    View root = inflater.inflate(R.layout.layout_skits_result, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkitsResultBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // The first null breaks out, so later ids are never searched; if cl_result is missing, only
    // one lookup runs before the exception.
    missingId: {
      id = R.id.cl_result;
      // findChildViewById returns whatever view carries the id, cast to the type of the local. A
      // view with this id but of another class would throw ClassCastException here instead of
      // being reported as missing.
      ConstraintLayout clResult = ViewBindings.findChildViewById(rootView, id);
      if (clResult == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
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

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.pag_loading;
      PAGView pagLoading = ViewBindings.findChildViewById(rootView, id);
      if (pagLoading == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_starring;
      CCTextView tvStarring = ViewBindings.findChildViewById(rootView, id);
      if (tvStarring == null) {
        break missingId;
      }

      id = R.id.tv_starring_value;
      CCTextView tvStarringValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStarringValue == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      CCTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_time;
      CCTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_time_value;
      CCTextView tvTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_value;
      CCTextView tvTitleValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleValue == null) {
        break missingId;
      }

      id = R.id.tv_topics;
      CCTextView tvTopics = ViewBindings.findChildViewById(rootView, id);
      if (tvTopics == null) {
        break missingId;
      }

      id = R.id.tv_topics_value;
      CCTextView tvTopicsValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicsValue == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout gets through every
      // lookup and then throws ClassCastException.
      return new LayoutSkitsResultBinding((ConstraintLayout) rootView, clResult, flLoading,
          imgIconPlay, imgPoster, llShare, pagLoading, progress, tvStarring, tvStarringValue,
          tvSummary, tvTime, tvTimeValue, tvTitle, tvTitleValue, tvTopics, tvTopicsValue);
    }
    // For example, if every view through tv_time_value is found but tv_title is absent, id holds
    // R.id.tv_title, and getResourceName turns it into a package:id/tv_title string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers get either a fully bound object or no
    // object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

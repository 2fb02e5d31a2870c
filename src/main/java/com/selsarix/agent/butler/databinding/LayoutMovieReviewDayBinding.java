/*
 * Wraps one inflation of the layout_movie_review_day layout, exposing its root ConstraintLayout
 * and twenty-two required descendants as final fields: text views, poster and icon images, a
 * nested ConstraintLayout and the blur-related views. Callers either inflate through one of the
 * two inflate overloads or hand an existing hierarchy to bind. Both paths end in bind, the only
 * place the private constructor is called. A binding therefore exists only when every lookup
 * succeeded.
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

import eightbitlab.com.blurview.BlurTarget;
import eightbitlab.com.blurview.BlurView;

public final class LayoutMovieReviewDayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view given to bind, cast to ConstraintLayout, and is
   * distinct from clMovieReviewDay below.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blueTarget;

  /**
   * A second ConstraintLayout found by ID under the root, so layout changes on it leave the root
   * untouched.
   */
  @NonNull
  public final ConstraintLayout clMovieReviewDay;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final SelsarixDraweeView imgPoster1;

  @NonNull
  public final SelsarixDraweeView imgPoster2;

  @NonNull
  public final SelsarixDraweeView imgPoster3;

  @NonNull
  public final CCTextView tvDate;

  @NonNull
  public final CCTextView tvIncreasedTimes;

  @NonNull
  public final CCTextView tvName1;

  @NonNull
  public final CCTextView tvName2;

  @NonNull
  public final CCTextView tvName3;

  @NonNull
  public final CCTextView tvSimilarFilms;

  @NonNull
  public final CCTextView tvSummary;

  @NonNull
  public final CCTextView tvTitle;

  @NonNull
  public final CCTextView tvUnit1;

  @NonNull
  public final CCTextView tvUnit2;

  @NonNull
  public final CCTextView tvUnitTitle1;

  @NonNull
  public final CCTextView tvUnitTitle2;

  /**
   * Typed as plain View, so bind accepts any view type under v_bg, and callers get only the View
   * API without a cast.
   */
  @NonNull
  public final View vBg;

  @NonNull
  public final BlurView vBgBlur;

  @NonNull
  public final View vBlurWrapper;

  /**
   * Private, so instances come only from bind, which passes the root and all twenty-two children
   * already checked non-null. The argument order must match the call in bind, since several
   * neighbouring parameters share the CCTextView or SelsarixDraweeView type and a swap would still
   * compile.
   */
  private LayoutMovieReviewDayBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blueTarget, @NonNull ConstraintLayout clMovieReviewDay,
      @NonNull ImageView imgExpand, @NonNull ImageView imgIcon, @NonNull SelsarixDraweeView imgPoster1,
      @NonNull SelsarixDraweeView imgPoster2, @NonNull SelsarixDraweeView imgPoster3,
      @NonNull CCTextView tvDate, @NonNull CCTextView tvIncreasedTimes, @NonNull CCTextView tvName1,
      @NonNull CCTextView tvName2, @NonNull CCTextView tvName3,
      @NonNull CCTextView tvSimilarFilms, @NonNull CCTextView tvSummary,
      @NonNull CCTextView tvTitle, @NonNull CCTextView tvUnit1, @NonNull CCTextView tvUnit2,
      @NonNull CCTextView tvUnitTitle1, @NonNull CCTextView tvUnitTitle2, @NonNull View vBg,
      @NonNull BlurView vBgBlur, @NonNull View vBlurWrapper) {
    this.rootView = rootView;
    this.blueTarget = blueTarget;
    this.clMovieReviewDay = clMovieReviewDay;
    this.imgExpand = imgExpand;
    this.imgIcon = imgIcon;
    this.imgPoster1 = imgPoster1;
    this.imgPoster2 = imgPoster2;
    this.imgPoster3 = imgPoster3;
    this.tvDate = tvDate;
    this.tvIncreasedTimes = tvIncreasedTimes;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvName3 = tvName3;
    this.tvSimilarFilms = tvSimilarFilms;
    this.tvSummary = tvSummary;
    this.tvTitle = tvTitle;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnitTitle1 = tvUnitTitle1;
    this.tvUnitTitle2 = tvUnitTitle2;
    this.vBg = vBg;
    this.vBgBlur = vBgBlur;
    this.vBlurWrapper = vBlurWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMovieReviewDayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's
    // layout_width and layout_height are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMovieReviewDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the inflated root itself, which is what bind
    // needs. Passing the parent still lets it supply matching layout params.
    View root = inflater.inflate(R.layout.layout_movie_review_day, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMovieReviewDayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written just before each lookup, so breaking out of this block leaves it holding the
    // ID that was not found. For example, if tv_summary is absent, the thirteen earlier lookups
    // succeed and id ends as R.id.tv_summary; the remaining lookups are skipped.
    missingId: {
      id = R.id.blue_target;
      // findChildViewById searches the views under rootView and returns its result as the declared
      // variable type. A view with this ID but of another class therefore fails with a
      // ClassCastException here, not with the missing-view error below.
      BlurTarget blueTarget = ViewBindings.findChildViewById(rootView, id);
      if (blueTarget == null) {
        break missingId;
      }

      id = R.id.cl_movie_review_day;
      ConstraintLayout clMovieReviewDay = ViewBindings.findChildViewById(rootView, id);
      if (clMovieReviewDay == null) {
        break missingId;
      }

      id = R.id.img_expand;
      ImageView imgExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgExpand == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_poster1;
      SelsarixDraweeView imgPoster1 = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster1 == null) {
        break missingId;
      }

      id = R.id.img_poster2;
      SelsarixDraweeView imgPoster2 = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster2 == null) {
        break missingId;
      }

      id = R.id.img_poster3;
      SelsarixDraweeView imgPoster3 = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster3 == null) {
        break missingId;
      }

      id = R.id.tv_date;
      CCTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_increased_times;
      CCTextView tvIncreasedTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreasedTimes == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      CCTextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      CCTextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_name3;
      CCTextView tvName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvName3 == null) {
        break missingId;
      }

      id = R.id.tv_similar_films;
      CCTextView tvSimilarFilms = ViewBindings.findChildViewById(rootView, id);
      if (tvSimilarFilms == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      CCTextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit1;
      CCTextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_unit2;
      CCTextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit2 == null) {
        break missingId;
      }

      id = R.id.tv_unit_title1;
      CCTextView tvUnitTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_unit_title2;
      CCTextView tvUnitTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle2 == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_bg_blur;
      BlurView vBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (vBgBlur == null) {
        break missingId;
      }

      id = R.id.v_blur_wrapper;
      View vBlurWrapper = ViewBindings.findChildViewById(rootView, id);
      if (vBlurWrapper == null) {
        break missingId;
      }

      // Runs only after all twenty-two lookups return non-null. The root cast requires the
      // layout's top element to be a ConstraintLayout.
      return new LayoutMovieReviewDayBinding((ConstraintLayout) rootView, blueTarget,
          clMovieReviewDay, imgExpand, imgIcon, imgPoster1, imgPoster2, imgPoster3, tvDate,
          tvIncreasedTimes, tvName1, tvName2, tvName3, tvSimilarFilms, tvSummary, tvTitle,
          tvUnit1, tvUnit2, tvUnitTitle1, tvUnitTitle2, vBg, vBgBlur, vBlurWrapper);
    }
    // The numeric ID is turned into its full resource name, such as package:id/tv_summary, so the
    // exception points at the exact layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

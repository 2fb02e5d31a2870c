/*
 * Binds the views of the layout_movie_review_year layout to typed fields, so callers can reach
 * each child without doing their own lookups. A caller gets an instance in one of two ways. Either
 * inflate overload inflates the layout and passes its root to bind, or the caller calls bind
 * directly on a view that is already inflated. bind looks up every required child by id in a fixed
 * order and throws on the first one that is absent. As a result, a returned instance has every
 * field set, and because the fields are final, it keeps those references for its lifetime.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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

/**
 * Each public field is final and non-null once bind returns, so callers read the fields directly
 * without null checks.
 */
public final class LayoutMovieReviewYearBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlurTarget blueTarget;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final SelsarixDraweeView imgPoster1;

  @NonNull
  public final SelsarixDraweeView imgPoster2;

  @NonNull
  public final SelsarixDraweeView imgPoster3;

  @NonNull
  public final SelsarixDraweeView imgPoster4;

  @NonNull
  public final LinearLayout llAnnual;

  /**
   * Holds the same object as rootView, because bind casts the root view itself rather than looking
   * up a child. Changes made through root therefore affect the view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CCTextView tvAnnual;

  @NonNull
  public final CCTextView tvCheckDetails;

  @NonNull
  public final CCTextView tvFavorite;

  @NonNull
  public final CCTextView tvRevisitFavorites;

  @NonNull
  public final CCTextView tvSubTitle;

  @NonNull
  public final CCTextView tvTitle;

  @NonNull
  public final CCTextView tvTitle1;

  @NonNull
  public final CCTextView tvUnit1;

  @NonNull
  public final CCTextView tvUnit2;

  @NonNull
  public final CCTextView tvUnit3;

  @NonNull
  public final CCTextView tvUnitTitle1;

  @NonNull
  public final CCTextView tvUnitTitle2;

  @NonNull
  public final CCTextView tvUnitTitle3;

  @NonNull
  public final CCTextView tvUserTitle;

  @NonNull
  public final CCTextView tvYear;

  @NonNull
  public final View vBg;

  @NonNull
  public final BlurView vBgBlur;

  @NonNull
  public final View vBlurWrapper;

  /**
   * Private, so every instance comes through bind, which has already checked that none of these
   * arguments is null; the constructor only stores each reference.
   */
  private LayoutMovieReviewYearBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurTarget blueTarget, @NonNull ConstraintLayout clTitle,
      @NonNull SelsarixDraweeView imgPoster1, @NonNull SelsarixDraweeView imgPoster2,
      @NonNull SelsarixDraweeView imgPoster3, @NonNull SelsarixDraweeView imgPoster4,
      @NonNull LinearLayout llAnnual, @NonNull ConstraintLayout root, @NonNull CCTextView tvAnnual,
      @NonNull CCTextView tvCheckDetails, @NonNull CCTextView tvFavorite,
      @NonNull CCTextView tvRevisitFavorites, @NonNull CCTextView tvSubTitle,
      @NonNull CCTextView tvTitle, @NonNull CCTextView tvTitle1, @NonNull CCTextView tvUnit1,
      @NonNull CCTextView tvUnit2, @NonNull CCTextView tvUnit3, @NonNull CCTextView tvUnitTitle1,
      @NonNull CCTextView tvUnitTitle2, @NonNull CCTextView tvUnitTitle3,
      @NonNull CCTextView tvUserTitle, @NonNull CCTextView tvYear, @NonNull View vBg,
      @NonNull BlurView vBgBlur, @NonNull View vBlurWrapper) {
    this.rootView = rootView;
    this.blueTarget = blueTarget;
    this.clTitle = clTitle;
    this.imgPoster1 = imgPoster1;
    this.imgPoster2 = imgPoster2;
    this.imgPoster3 = imgPoster3;
    this.imgPoster4 = imgPoster4;
    this.llAnnual = llAnnual;
    this.root = root;
    this.tvAnnual = tvAnnual;
    this.tvCheckDetails = tvCheckDetails;
    this.tvFavorite = tvFavorite;
    this.tvRevisitFavorites = tvRevisitFavorites;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.tvTitle1 = tvTitle1;
    this.tvUnit1 = tvUnit1;
    this.tvUnit2 = tvUnit2;
    this.tvUnit3 = tvUnit3;
    this.tvUnitTitle1 = tvUnitTitle1;
    this.tvUnitTitle2 = tvUnitTitle2;
    this.tvUnitTitle3 = tvUnitTitle3;
    this.tvUserTitle = tvUserTitle;
    this.tvYear = tvYear;
    this.vBg = vBg;
    this.vBgBlur = vBgBlur;
    this.vBlurWrapper = vBlurWrapper;
  }

  /**
   * Returns the root as ConstraintLayout, a narrower type than View, so callers can use
   * ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static LayoutMovieReviewYearBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it only to build the root's layout params; attaching
   * happens separately below.
   */
  @NonNull
  public static LayoutMovieReviewYearBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root instead of parent, which
    // bind needs in order to find the children.
    View root = inflater.inflate(R.layout.layout_movie_review_year, parent, false);
    // Attaching by hand keeps the returned view as the layout's root. When attachToParent is true,
    // parent must not be null, or the addView call throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the root may
    // already sit inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds every required id. For example, a tree that lacks only
   * tv_year passes the first twenty-one lookups, breaks at tv_year and throws with that id's
   * resource name.
   */
  @NonNull
  public static LayoutMovieReviewYearBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the single throw below. id always holds
    // the id tried last, which is the one that failed.
    missingId: {
      id = R.id.blue_target;
      // findChildViewById searches the root's descendants and returns null when nothing matches. A
      // view with the right id but the wrong type fails with ClassCastException at this assignment
      // instead.
      BlurTarget blueTarget = ViewBindings.findChildViewById(rootView, id);
      if (blueTarget == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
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

      id = R.id.img_poster4;
      SelsarixDraweeView imgPoster4 = ViewBindings.findChildViewById(rootView, id);
      if (imgPoster4 == null) {
        break missingId;
      }

      id = R.id.ll_annual;
      LinearLayout llAnnual = ViewBindings.findChildViewById(rootView, id);
      if (llAnnual == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this step cannot break to missingId. A root
      // that is not a ConstraintLayout throws ClassCastException here, but only after the seven
      // lookups above have succeeded.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_annual;
      CCTextView tvAnnual = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnual == null) {
        break missingId;
      }

      id = R.id.tv_check_details;
      CCTextView tvCheckDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckDetails == null) {
        break missingId;
      }

      id = R.id.tv_favorite;
      CCTextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tv_revisit_favorites;
      CCTextView tvRevisitFavorites = ViewBindings.findChildViewById(rootView, id);
      if (tvRevisitFavorites == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      CCTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      CCTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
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

      id = R.id.tv_unit3;
      CCTextView tvUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit3 == null) {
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

      id = R.id.tv_unit_title3;
      CCTextView tvUnitTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitTitle3 == null) {
        break missingId;
      }

      id = R.id.tv_user_title;
      CCTextView tvUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_year;
      CCTextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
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

      // Reached only when all twenty-five lookups have found a view. The root is cast again for
      // the rootView field, so rootView and root are the same object.
      return new LayoutMovieReviewYearBinding((ConstraintLayout) rootView, blueTarget, clTitle,
          imgPoster1, imgPoster2, imgPoster3, imgPoster4, llAnnual, root, tvAnnual, tvCheckDetails,
          tvFavorite, tvRevisitFavorites, tvSubTitle, tvTitle, tvTitle1, tvUnit1, tvUnit2, tvUnit3,
          tvUnitTitle1, tvUnitTitle2, tvUnitTitle3, tvUserTitle, tvYear, vBg, vBgBlur, vBlurWrapper);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a required child fails here at bind time rather than later, when a field
    // would first be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

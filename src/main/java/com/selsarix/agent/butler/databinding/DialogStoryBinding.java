/*
 * Binds the views of the dialog_story layout to typed final fields. Unlike a
 * ConstraintLayout-rooted binding, the root here is an EventUltraCLayout, and getRoot returns that
 * type. Both inflate overloads build the layout and pass its root to bind. bind resolves eleven
 * child ids in a fixed order and either returns an instance holding every view or throws, naming
 * the first id that was missing.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.EventUltraCLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogStoryBinding implements ViewBinding {
  /**
   * Typed as EventUltraCLayout. bind casts the root view to it, so a layout with another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final EventUltraCLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlayNonStory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlurBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTips;

  @NonNull
  public final LinearLayout llNum;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * Held as a ViewPager2. The lookup result is assigned to that type, so the viewpager id must
   * belong to a ViewPager2 in the layout.
   */
  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private. bind calls it only once all eleven lookups are non-null, so none of these fields is
   * null while the instance exists.
   */
  private DialogStoryBinding(@NonNull EventUltraCLayout rootView, @NonNull ImageView btnPlay,
      @NonNull ImageView btnPlayNonStory, @NonNull ImageView ivBack, @NonNull ImageView ivBlurBg,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull ImageView ivShare,
      @NonNull ImageView ivTips, @NonNull LinearLayout llNum, @NonNull CCTextView tvTitle,
      @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.btnPlayNonStory = btnPlayNonStory;
    this.ivBack = ivBack;
    this.ivBlurBg = ivBlurBg;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.ivShare = ivShare;
    this.ivTips = ivTips;
    this.llNum = llNum;
    this.tvTitle = tvTitle;
    this.viewpager = viewpager;
  }

  /**
   * The covariant return type lets callers use the root as an EventUltraCLayout without casting.
   */
  @Override
  @NonNull
  public EventUltraCLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStoryBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is attached nowhere and receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned View is the layout root. A supplied parent
    // still provides its layout params, and addView attaches the root only when asked.
    View root = inflater.inflate(R.layout.dialog_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run top to bottom, and the first null breaks here with id set to that view. For
    // example, if btn_play, btn_play_non_story and iv_back resolve but iv_blur_bg does not, id
    // holds R.id.iv_blur_bg, and the last seven ids are never attempted.
    missingId: {
      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_play_non_story;
      ImageView btnPlayNonStory = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNonStory == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blur_bg;
      ImageView ivBlurBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBlurBg == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_tips;
      ImageView ivTips = ViewBindings.findChildViewById(rootView, id);
      if (ivTips == null) {
        break missingId;
      }

      id = R.id.ll_num;
      LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
      if (llNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only after every lookup has passed. Seven arguments share the ImageView type, so
      // their order must match the constructor exactly, or the fields are silently swapped.
      return new DialogStoryBinding((EventUltraCLayout) rootView, btnPlay, btnPlayNonStory, ivBack,
          ivBlurBg, ivLeft, ivRight, ivShare, ivTips, llNum, tvTitle, viewpager);
    }
    // getResourceName turns the int id into its package:type/name text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

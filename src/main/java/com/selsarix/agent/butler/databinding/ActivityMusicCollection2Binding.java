/*
 * Gives typed access to the activity_music_collection2 layout: its ConstraintLayout root plus
 * collectionLayout, ivBack and tvTitle. inflate creates the view tree and forwards its root to
 * bind. bind resolves the three children by id in that order and builds the binding only when all
 * of them exist; otherwise it throws with the name of the first one missing.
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
import com.selsarix.agent.butler.activity.musicollection.collection.MusicCollectionLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityMusicCollection2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MusicCollectionLayout collectionLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CCTextView tvTitle;

  private ActivityMusicCollection2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MusicCollectionLayout collectionLayout, @NonNull ImageView ivBack,
      @NonNull CCTextView tvTitle) {
    this.rootView = rootView;
    this.collectionLayout = collectionLayout;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicCollection2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays detached
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicCollection2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_music_collection2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicCollection2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of this block skips the constructor and lands on the error path, with id still
    // set to the lookup that failed. For example, if only tv_title is missing, the first two
    // lookups succeed and id is R.id.tv_title.
    missingId: {
      id = R.id.collection_layout;
      MusicCollectionLayout collectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (collectionLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Because of the unchecked cast, a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ActivityMusicCollection2Binding((ConstraintLayout) rootView, collectionLayout,
          ivBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the fragment_create layout: a FrameLayout container and three
 * CCTextView labels. The inflate methods build the tree and delegate to bind. bind finds each
 * child by id, stores the four with the ConstraintLayout root, and throws if any child is missing.
 * One instance holds one tree for as long as the caller keeps it.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class FragmentCreateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final CCTextView tvPicture;

  @NonNull
  public final CCTextView tvStory;

  @NonNull
  public final CCTextView tvVideo;

  /**
   * Only bind calls this, after confirming all four children exist.
   */
  private FragmentCreateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull CCTextView tvPicture, @NonNull CCTextView tvStory,
      @NonNull CCTextView tvVideo) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvPicture = tvPicture;
    this.tvStory = tvStory;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a container, so the returned root is detached and carries no parent-derived
   * layout params.
   */
  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so the same code path serves both modes. A true
    // attachToParent with a null parent cannot reach addView safely, so callers that attach must
    // pass a parent.
    View root = inflater.inflate(R.layout.fragment_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Lookups run in the order fl_container, tv_picture, tv_story, tv_video. The first one that
    // returns null breaks out with id still set to it.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      CCTextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      id = R.id.tv_story;
      CCTextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.tv_video;
      CCTextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The root is cast here, so a layout whose top view is not a ConstraintLayout throws
      // ClassCastException even when every child was found.
      return new FragmentCreateBinding((ConstraintLayout) rootView, flContainer, tvPicture, tvStory,
          tvVideo);
    }
    // Converts the id to its resource name for the message. A missing tv_story therefore reports a
    // name ending in id/tv_story.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

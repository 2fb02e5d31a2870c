/*
 * Binds the activity_topic_result layout: bind resolves an event layout, a UCropView and two text
 * views by id and keeps them with the ConstraintLayout root. inflate creates the tree from the
 * layout and then delegates to bind, so both entry points share the same checks. Any missing child
 * ends in a NullPointerException naming its id.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.EventUltraCLayout;
import com.yalantis.ucrop.view.UCropView;

public final class ActivityTopicResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EventUltraCLayout clEvent;

  @NonNull
  public final UCropView cropView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ActivityTopicResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull EventUltraCLayout clEvent, @NonNull UCropView cropView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.clEvent = clEvent;
    this.cropView = cropView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTopicResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTopicResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params for the root come from parent even though the inflater does not attach. The
    // attachToParent branch then adds the root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_topic_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTopicResultBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow field order and stop at the first null. With cl_event and crop_view present
    // but tv_cancel missing, id is R.id.tv_cancel when the block is left, and tv_confirm is never
    // looked up.
    missingId: {
      id = R.id.cl_event;
      EventUltraCLayout clEvent = ViewBindings.findChildViewById(rootView, id);
      if (clEvent == null) {
        break missingId;
      }

      id = R.id.crop_view;
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // All four children were found; the root must be a ConstraintLayout for this cast to
      // succeed.
      return new ActivityTopicResultBinding((ConstraintLayout) rootView, clEvent, cropView,
          tvCancel, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

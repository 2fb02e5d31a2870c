/*
 * Binds the views of the dialog_tv_screen_shot layout to typed final fields. inflate builds the
 * layout and passes its root to bind. bind looks up nine child ids in order and either returns an
 * instance with every field set or throws, naming the first id it could not resolve. The instance
 * holds only these references and returns the root from getRoot.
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

public final class DialogTvScreenShotBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts it to ConstraintLayout, so another root type fails with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as CCTextView, not ImageView, so the iv_creat_btn view in the layout must be a
   * CCTextView for callers to use this field as one.
   */
  @NonNull
  public final CCTextView ivCreatBtn;

  @NonNull
  public final ImageView ivFileIcon;

  /**
   * Held as a LinearLayout, so any views added to it follow LinearLayout rules.
   */
  @NonNull
  public final LinearLayout lvDeviceSelect;

  @NonNull
  public final CCTextView tvDeviceTitle;

  @NonNull
  public final CCTextView tvDialogTitle;

  @NonNull
  public final CCTextView tvTips1;

  @NonNull
  public final CCTextView tvTips2;

  /**
   * Called only from bind after all nine lookups succeed, which guarantees every field is
   * non-null.
   */
  private DialogTvScreenShotBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ImageView ivClose,
      @NonNull CCTextView ivCreatBtn, @NonNull ImageView ivFileIcon,
      @NonNull LinearLayout lvDeviceSelect, @NonNull CCTextView tvDeviceTitle,
      @NonNull CCTextView tvDialogTitle, @NonNull CCTextView tvTips1,
      @NonNull CCTextView tvTips2) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivCreatBtn = ivCreatBtn;
    this.ivFileIcon = ivFileIcon;
    this.lvDeviceSelect = lvDeviceSelect;
    this.tvDeviceTitle = tvDeviceTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTvScreenShotBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null for parent leaves the root without a container and without layout params from
    // one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTvScreenShotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the layout root is what comes back. addView attaches it when
    // attachToParent is true, and parent only supplies layout params otherwise.
    View root = inflater.inflate(R.layout.dialog_tv_screen_shot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTvScreenShotBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Each miss breaks to the throw with id naming that view. For example, if cl_content, iv_close
    // and iv_creat_btn resolve but iv_file_icon does not, the message names iv_file_icon, and the
    // remaining five ids are skipped.
    missingId: {
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_creat_btn;
      CCTextView ivCreatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatBtn == null) {
        break missingId;
      }

      id = R.id.iv_file_icon;
      ImageView ivFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFileIcon == null) {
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

      // Five arguments share the CCTextView type, so reordering them here would compile and still
      // bind the wrong views to fields.
      return new DialogTvScreenShotBinding((ConstraintLayout) rootView, clContent, ivClose,
          ivCreatBtn, ivFileIcon, lvDeviceSelect, tvDeviceTitle, tvDialogTitle, tvTips1, tvTips2);
    }
    // The resource name of the last attempted id makes the exception show which view is absent
    // from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

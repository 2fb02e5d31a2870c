/*
 * Binds the dialog_apk_select layout by inflating it, finding nine child views by id and keeping
 * them as public final fields with the ConstraintLayout root. The inflate overloads always finish
 * in bind, which checks the children in a fixed order and throws on the first missing one. As a
 * result, every field of a returned binding is set and none is ever reassigned.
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

public final class DialogApkSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as CCTextView, not ImageView, despite its iv prefix; callers must treat it as a text
   * view.
   */
  @NonNull
  public final CCTextView ivCreatBtn;

  @NonNull
  public final ImageView ivFileIcon;

  /**
   * Held as a LinearLayout, so callers can add or remove children in it through this field.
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

  private DialogApkSelectBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogApkSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and no attach, so the root is built without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogApkSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only to build layout params; the explicit addView below attaches the view only
    // when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_apk_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApkSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Children are sought in field order, and id is set before each search. If, for instance,
      // iv_file_icon is absent, the three views before it were found, the later ones are skipped,
      // and the error names iv_file_icon.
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

      // findChildViewById searches all descendants of the root, so this view may be nested at any
      // depth.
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

      // Reached only when all nine lookups returned views; the cast needs the layout's top view to
      // be a ConstraintLayout or it throws ClassCastException.
      return new DialogApkSelectBinding((ConstraintLayout) rootView, clContent, ivClose, ivCreatBtn,
          ivFileIcon, lvDeviceSelect, tvDeviceTitle, tvDialogTitle, tvTips1, tvTips2);
    }
    // Turns the saved integer id into its full resource name so the thrown message identifies the
    // absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of the widget_left_menu layout to typed final fields. inflate creates the layout
 * without attaching it, adds it to a parent only on request, and then calls bind. bind looks up
 * each required id in turn, stops at the first missing one, and throws a NullPointerException
 * naming it. On success the private constructor stores the root and every found child. getRoot
 * returns that root.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.ItemLeftMenuLayout;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class WidgetLeftMenuBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the incoming view to ConstraintLayout, so the
   * layout's top element must have that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final FrameLayout flSection1;

  @NonNull
  public final ItemLeftMenuLayout itemAbout;

  @NonNull
  public final ItemLeftMenuLayout itemFamily;

  @NonNull
  public final ItemLeftMenuLayout itemFamilyAlbum;

  @NonNull
  public final ItemLeftMenuLayout itemFamilyMessage;

  @NonNull
  public final ItemLeftMenuLayout itemSettings;

  @NonNull
  public final SelsarixDraweeView ivAvatar;

  @NonNull
  public final ImageView ivEdit;

  /**
   * Declared with its full class name; it is the ConstraintLayout helper Layer. Its id is plain
   * layer rather than a layer_ name.
   */
  @NonNull
  public final androidx.constraintlayout.helper.widget.Layer layer;

  @NonNull
  public final LinearLayout llSection2;

  @NonNull
  public final LinearLayout llSection3;

  /**
   * tvName and tvNumber only need to be TextView. A subclass placed in the layout still satisfies
   * the lookup.
   */
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final View vMask;

  /**
   * Private, so instances come only from bind, after every child has passed its null check.
   */
  private WidgetLeftMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull FrameLayout flSection1,
      @NonNull ItemLeftMenuLayout itemAbout, @NonNull ItemLeftMenuLayout itemFamily,
      @NonNull ItemLeftMenuLayout itemFamilyAlbum, @NonNull ItemLeftMenuLayout itemFamilyMessage,
      @NonNull ItemLeftMenuLayout itemSettings, @NonNull SelsarixDraweeView ivAvatar,
      @NonNull ImageView ivEdit, @NonNull androidx.constraintlayout.helper.widget.Layer layer,
      @NonNull LinearLayout llSection2, @NonNull LinearLayout llSection3, @NonNull TextView tvName,
      @NonNull TextView tvNumber, @NonNull View vMask) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.flSection1 = flSection1;
    this.itemAbout = itemAbout;
    this.itemFamily = itemFamily;
    this.itemFamilyAlbum = itemFamilyAlbum;
    this.itemFamilyMessage = itemFamilyMessage;
    this.itemSettings = itemSettings;
    this.ivAvatar = ivAvatar;
    this.ivEdit = ivEdit;
    this.layer = layer;
    this.llSection2 = llSection2;
    this.llSection3 = llSection3;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent and false: the root is created detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept false so the inflater returns the layout's own root for bind. A non-null parent still
    // supplies layout params.
    View root = inflater.inflate(R.layout.widget_left_menu, parent, false);
    // Needs a non-null parent. With null, addView is invoked on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetLeftMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any failed lookup breaks out with id left at the failed id. Success returns from inside the
    // block, so the lines after it run only on failure.
    missingId: {
      // Fixed lookup order. With fl_section1 and tv_name both missing, only fl_section1 is
      // reported.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.fl_section1;
      FrameLayout flSection1 = ViewBindings.findChildViewById(rootView, id);
      if (flSection1 == null) {
        break missingId;
      }

      id = R.id.item_about;
      ItemLeftMenuLayout itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_family;
      ItemLeftMenuLayout itemFamily = ViewBindings.findChildViewById(rootView, id);
      if (itemFamily == null) {
        break missingId;
      }

      id = R.id.item_family_album;
      ItemLeftMenuLayout itemFamilyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyAlbum == null) {
        break missingId;
      }

      id = R.id.item_family_message;
      ItemLeftMenuLayout itemFamilyMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyMessage == null) {
        break missingId;
      }

      id = R.id.item_settings;
      ItemLeftMenuLayout itemSettings = ViewBindings.findChildViewById(rootView, id);
      if (itemSettings == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SelsarixDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.layer;
      androidx.constraintlayout.helper.widget.Layer layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = R.id.ll_section2;
      LinearLayout llSection2 = ViewBindings.findChildViewById(rootView, id);
      if (llSection2 == null) {
        break missingId;
      }

      id = R.id.ll_section3;
      LinearLayout llSection3 = ViewBindings.findChildViewById(rootView, id);
      if (llSection3 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast runs only after all 15 lookups succeed, so a root of the wrong type is reported
      // last.
      return new WidgetLeftMenuBinding((ConstraintLayout) rootView, clContent, flSection1, itemAbout,
          itemFamily, itemFamilyAlbum, itemFamilyMessage, itemSettings, ivAvatar, ivEdit, layer,
          llSection2, llSection3, tvName, tvNumber, vMask);
    }
    // Only reached through a break. The message carries the full resource name, for example
    // com.selsarix.agent.butler:id/fl_section1 when cl_content was found but fl_section1 was not.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text followed by the resource name. The exception is unchecked, so
    // it passes through inflate to the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

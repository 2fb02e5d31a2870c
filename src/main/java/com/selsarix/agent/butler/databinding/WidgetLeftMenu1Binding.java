/*
 * Binds the views of the widget_left_menu1 layout to typed final fields, so callers reach each
 * child without looking it up again. Either inflate overload creates the layout, adds it to the
 * parent only when asked, and hands the root to bind. bind looks up every required id in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException that names it.
 * On success the private constructor stores the root and each found child, and the instance keeps
 * no other state. getRoot returns that root.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.ItemLeftMenuLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class WidgetLeftMenu1Binding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the view it receives to ConstraintLayout,
   * so the layout's top element must be a ConstraintLayout. Otherwise the cast throws
   * ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * clContent and clHeader are found beneath the root by the ids cl_content and cl_header. They
   * are not the root itself.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Each ItemLeftMenuLayout field is filled by bind from the item_ id of the matching name. A
   * layout that drops any of them makes bind throw.
   */
  @NonNull
  public final ItemLeftMenuLayout itemAlarm;

  @NonNull
  public final ItemLeftMenuLayout itemAudio;

  @NonNull
  public final ItemLeftMenuLayout itemControl;

  @NonNull
  public final ItemLeftMenuLayout itemCreate;

  @NonNull
  public final ItemLeftMenuLayout itemDevice;

  @NonNull
  public final ItemLeftMenuLayout itemInstall;

  @NonNull
  public final ItemLeftMenuLayout itemVideo;

  /**
   * ivAvatar and ivFamily1 to ivFamily3 must be SelsarixDraweeView instances in the layout. The
   * other iv fields only need to be ImageView.
   */
  @NonNull
  public final SelsarixDraweeView ivAvatar;

  @NonNull
  public final SelsarixDraweeView ivFamily1;

  @NonNull
  public final SelsarixDraweeView ivFamily2;

  @NonNull
  public final SelsarixDraweeView ivFamily3;

  @NonNull
  public final ImageView ivFamilyAdd;

  @NonNull
  public final ImageView ivFamilyAlbum;

  @NonNull
  public final ImageView ivFamilyAudio;

  @NonNull
  public final ImageView ivFamilyDevice;

  @NonNull
  public final ImageView ivFamilyMore;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivSettings;

  /**
   * The Layer fields are ConstraintLayout helper views. bind looks them up like any other child,
   * so each layer_ id must exist in the layout.
   */
  @NonNull
  public final Layer layerAlbum;

  @NonNull
  public final Layer layerAudio;

  @NonNull
  public final Layer layerDevice;

  @NonNull
  public final LinearLayout llSection2;

  /**
   * The CCTextView fields are looked up with the same generic call. A view with the right id but a
   * different class is not caught by the null checks. It fails later with a ClassCastException
   * when the result is assigned.
   */
  @NonNull
  public final CCTextView tvFamilyAlbum;

  @NonNull
  public final CCTextView tvFamilyAudio;

  @NonNull
  public final CCTextView tvFamilyCreate;

  @NonNull
  public final CCTextView tvFamilyDesc;

  @NonNull
  public final CCTextView tvFamilyDevice;

  @NonNull
  public final CCTextView tvFamilyName;

  @NonNull
  public final CCTextView tvNickname;

  /**
   * Typed as plain View, so any view class carrying the id v_mask satisfies the lookup.
   */
  @NonNull
  public final View vMask;

  /**
   * Private, so only bind creates instances. Every reference stored here has already passed its
   * null check.
   */
  private WidgetLeftMenu1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clHeader,
      @NonNull ItemLeftMenuLayout itemAlarm, @NonNull ItemLeftMenuLayout itemAudio,
      @NonNull ItemLeftMenuLayout itemControl, @NonNull ItemLeftMenuLayout itemCreate,
      @NonNull ItemLeftMenuLayout itemDevice, @NonNull ItemLeftMenuLayout itemInstall,
      @NonNull ItemLeftMenuLayout itemVideo, @NonNull SelsarixDraweeView ivAvatar,
      @NonNull SelsarixDraweeView ivFamily1, @NonNull SelsarixDraweeView ivFamily2,
      @NonNull SelsarixDraweeView ivFamily3, @NonNull ImageView ivFamilyAdd,
      @NonNull ImageView ivFamilyAlbum, @NonNull ImageView ivFamilyAudio,
      @NonNull ImageView ivFamilyDevice, @NonNull ImageView ivFamilyMore, @NonNull ImageView ivScan,
      @NonNull ImageView ivSettings, @NonNull Layer layerAlbum, @NonNull Layer layerAudio,
      @NonNull Layer layerDevice, @NonNull LinearLayout llSection2, @NonNull CCTextView tvFamilyAlbum,
      @NonNull CCTextView tvFamilyAudio, @NonNull CCTextView tvFamilyCreate,
      @NonNull CCTextView tvFamilyDesc, @NonNull CCTextView tvFamilyDevice,
      @NonNull CCTextView tvFamilyName, @NonNull CCTextView tvNickname, @NonNull View vMask) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.clHeader = clHeader;
    this.itemAlarm = itemAlarm;
    this.itemAudio = itemAudio;
    this.itemControl = itemControl;
    this.itemCreate = itemCreate;
    this.itemDevice = itemDevice;
    this.itemInstall = itemInstall;
    this.itemVideo = itemVideo;
    this.ivAvatar = ivAvatar;
    this.ivFamily1 = ivFamily1;
    this.ivFamily2 = ivFamily2;
    this.ivFamily3 = ivFamily3;
    this.ivFamilyAdd = ivFamilyAdd;
    this.ivFamilyAlbum = ivFamilyAlbum;
    this.ivFamilyAudio = ivFamilyAudio;
    this.ivFamilyDevice = ivFamilyDevice;
    this.ivFamilyMore = ivFamilyMore;
    this.ivScan = ivScan;
    this.ivSettings = ivSettings;
    this.layerAlbum = layerAlbum;
    this.layerAudio = layerAudio;
    this.layerDevice = layerDevice;
    this.llSection2 = llSection2;
    this.tvFamilyAlbum = tvFamilyAlbum;
    this.tvFamilyAudio = tvFamilyAudio;
    this.tvFamilyCreate = tvFamilyCreate;
    this.tvFamilyDesc = tvFamilyDesc;
    this.tvFamilyDevice = tvFamilyDevice;
    this.tvFamilyName = tvFamilyName;
    this.tvNickname = tvNickname;
    this.vMask = vMask;
  }

  /**
   * Returns the same stored root on every call. The interface requires a View, and this override
   * narrows the type to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetLeftMenu1Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. The root is created detached and gets no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetLeftMenu1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. This keeps the returned view the layout's own root rather
    // than the parent, which bind needs. The parent, when given, still lets the inflater build the
    // root's layout params.
    View root = inflater.inflate(R.layout.widget_left_menu1, parent, false);
    // Attaching is done by hand after inflation. attachToParent set to true with a null parent
    // calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it is the root of this layout and holds
   * all the ids below.
   */
  @NonNull
  public static WidgetLeftMenu1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block while id still holds the id that failed. The
    // only successful exit is the return inside the block, so code after the block runs only on
    // failure.
    missingId: {
      // Lookups run in this order, and the first missing id ends the search. If both cl_header and
      // iv_scan are absent, only cl_header is reported.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.item_alarm;
      ItemLeftMenuLayout itemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarm == null) {
        break missingId;
      }

      id = R.id.item_audio;
      ItemLeftMenuLayout itemAudio = ViewBindings.findChildViewById(rootView, id);
      if (itemAudio == null) {
        break missingId;
      }

      id = R.id.item_control;
      ItemLeftMenuLayout itemControl = ViewBindings.findChildViewById(rootView, id);
      if (itemControl == null) {
        break missingId;
      }

      id = R.id.item_create;
      ItemLeftMenuLayout itemCreate = ViewBindings.findChildViewById(rootView, id);
      if (itemCreate == null) {
        break missingId;
      }

      id = R.id.item_device;
      ItemLeftMenuLayout itemDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemDevice == null) {
        break missingId;
      }

      id = R.id.item_install;
      ItemLeftMenuLayout itemInstall = ViewBindings.findChildViewById(rootView, id);
      if (itemInstall == null) {
        break missingId;
      }

      id = R.id.item_video;
      ItemLeftMenuLayout itemVideo = ViewBindings.findChildViewById(rootView, id);
      if (itemVideo == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      SelsarixDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_family1;
      SelsarixDraweeView ivFamily1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFamily1 == null) {
        break missingId;
      }

      id = R.id.iv_family2;
      SelsarixDraweeView ivFamily2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFamily2 == null) {
        break missingId;
      }

      id = R.id.iv_family3;
      SelsarixDraweeView ivFamily3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFamily3 == null) {
        break missingId;
      }

      id = R.id.iv_family_add;
      ImageView ivFamilyAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAdd == null) {
        break missingId;
      }

      id = R.id.iv_family_album;
      ImageView ivFamilyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAlbum == null) {
        break missingId;
      }

      id = R.id.iv_family_audio;
      ImageView ivFamilyAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyAudio == null) {
        break missingId;
      }

      id = R.id.iv_family_device;
      ImageView ivFamilyDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyDevice == null) {
        break missingId;
      }

      id = R.id.iv_family_more;
      ImageView ivFamilyMore = ViewBindings.findChildViewById(rootView, id);
      if (ivFamilyMore == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      ImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.layer_album;
      Layer layerAlbum = ViewBindings.findChildViewById(rootView, id);
      if (layerAlbum == null) {
        break missingId;
      }

      id = R.id.layer_audio;
      Layer layerAudio = ViewBindings.findChildViewById(rootView, id);
      if (layerAudio == null) {
        break missingId;
      }

      id = R.id.layer_device;
      Layer layerDevice = ViewBindings.findChildViewById(rootView, id);
      if (layerDevice == null) {
        break missingId;
      }

      id = R.id.ll_section2;
      LinearLayout llSection2 = ViewBindings.findChildViewById(rootView, id);
      if (llSection2 == null) {
        break missingId;
      }

      id = R.id.tv_family_album;
      CCTextView tvFamilyAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyAlbum == null) {
        break missingId;
      }

      id = R.id.tv_family_audio;
      CCTextView tvFamilyAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyAudio == null) {
        break missingId;
      }

      id = R.id.tv_family_create;
      CCTextView tvFamilyCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyCreate == null) {
        break missingId;
      }

      id = R.id.tv_family_desc;
      CCTextView tvFamilyDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDesc == null) {
        break missingId;
      }

      id = R.id.tv_family_device;
      CCTextView tvFamilyDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyDevice == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      CCTextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      CCTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      // The cast comes only after all 32 lookups succeed. A root of the wrong type is therefore
      // reported only when every child was found.
      return new WidgetLeftMenu1Binding((ConstraintLayout) rootView, clContent, clHeader, itemAlarm,
          itemAudio, itemControl, itemCreate, itemDevice, itemInstall, itemVideo, ivAvatar,
          ivFamily1, ivFamily2, ivFamily3, ivFamilyAdd, ivFamilyAlbum, ivFamilyAudio,
          ivFamilyDevice, ivFamilyMore, ivScan, ivSettings, layerAlbum, layerAudio, layerDevice,
          llSection2, tvFamilyAlbum, tvFamilyAudio, tvFamilyCreate, tvFamilyDesc, tvFamilyDevice,
          tvFamilyName, tvNickname, vMask);
    }
    // Reached only through a break. The name comes back as package:type/entry. For example,
    // com.selsarix.agent.butler:id/cl_header when cl_content was found but cl_header was not.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed text followed by the resource name. NullPointerException is
    // unchecked, so callers of bind and inflate are not forced to handle it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

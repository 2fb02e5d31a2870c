/*
 * Wraps one inflation of the layout_invite_share layout, exposing its root ConstraintLayout and
 * eight required child views as final fields. Both inflate overloads end in bind, which looks up
 * each child by ID in a fixed order. It then either builds the binding through the private
 * constructor or throws, naming the first ID it could not find.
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

public final class LayoutInviteShareBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which ViewBinding requires; it is the view passed
   * to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgFamily;

  @NonNull
  public final SelsarixDraweeView ivInvitersAvatar;

  @NonNull
  public final ImageView ivShareQrcode;

  @NonNull
  public final CCTextView tvFamilyName;

  @NonNull
  public final CCTextView tvInviteMessage;

  @NonNull
  public final CCTextView tvInvitersName;

  @NonNull
  public final CCTextView tvShareTitle;

  @NonNull
  public final CCTextView tvValidityPeriod;

  private LayoutInviteShareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgFamily,
      @NonNull SelsarixDraweeView ivInvitersAvatar, @NonNull ImageView ivShareQrcode,
      @NonNull CCTextView tvFamilyName, @NonNull CCTextView tvInviteMessage,
      @NonNull CCTextView tvInvitersName, @NonNull CCTextView tvShareTitle,
      @NonNull CCTextView tvValidityPeriod) {
    this.rootView = rootView;
    this.imgFamily = imgFamily;
    this.ivInvitersAvatar = ivInvitersAvatar;
    this.ivShareQrcode = ivShareQrcode;
    this.tvFamilyName = tvFamilyName;
    this.tvInviteMessage = tvInviteMessage;
    this.tvInvitersName = tvInvitersName;
    this.tvShareTitle = tvShareTitle;
    this.tvValidityPeriod = tvValidityPeriod;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInviteShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInviteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attach stays false so the
    // inflater returns the new root rather than the parent. Attaching is then done below.
    View root = inflater.inflate(R.layout.layout_invite_share, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInviteShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding exactly the ID
    // that failed. Lookups stop at the first missing view.
    missingId: {
      id = R.id.img_family;
      ImageView imgFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgFamily == null) {
        break missingId;
      }

      id = R.id.iv_inviters_avatar;
      SelsarixDraweeView ivInvitersAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivInvitersAvatar == null) {
        break missingId;
      }

      id = R.id.iv_share_qrcode;
      ImageView ivShareQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQrcode == null) {
        break missingId;
      }

      id = R.id.tv_family_name;
      CCTextView tvFamilyName = ViewBindings.findChildViewById(rootView, id);
      if (tvFamilyName == null) {
        break missingId;
      }

      id = R.id.tv_invite_message;
      CCTextView tvInviteMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMessage == null) {
        break missingId;
      }

      id = R.id.tv_inviters_name;
      CCTextView tvInvitersName = ViewBindings.findChildViewById(rootView, id);
      if (tvInvitersName == null) {
        break missingId;
      }

      id = R.id.tv_share_title;
      CCTextView tvShareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTitle == null) {
        break missingId;
      }

      id = R.id.tv_validity_period;
      CCTextView tvValidityPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvValidityPeriod == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout's root element is
      // a ConstraintLayout; any other root fails here with a ClassCastException.
      return new LayoutInviteShareBinding((ConstraintLayout) rootView, imgFamily, ivInvitersAvatar,
          ivShareQrcode, tvFamilyName, tvInviteMessage, tvInvitersName, tvShareTitle,
          tvValidityPeriod);
    }
    // getResourceName gives the full name, so a missing tv_family_name is reported in the form
    // package:id/tv_family_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

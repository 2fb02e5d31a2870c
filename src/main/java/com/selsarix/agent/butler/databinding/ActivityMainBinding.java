/*
 * Binds the nine child views of the activity_main layout to final fields, among them the project
 * widgets InputLayout, LeftMenuLayout and ScreenShotItem. inflate creates the view tree and passes
 * its root to bind. bind looks each id up once and builds the object through the private
 * constructor only when every lookup succeeded. Holding the binding keeps all nine views reachable
 * for as long as the binding lives.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.input.InputLayout;
import com.selsarix.agent.butler.input.ScreenShotItem;
import com.selsarix.agent.butler.view.LeftMenuLayout;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * chatInput is typed as InputLayout; if the layout declares another class under chat_input, the
   * assignment in bind throws ClassCastException instead of returning.
   */
  @NonNull
  public final InputLayout chatInput;

  @NonNull
  public final FrameLayout flChat;

  @NonNull
  public final ImageView ivAppLogo;

  @NonNull
  public final ImageView ivLeftMenu;

  @NonNull
  public final ImageView ivRead;

  @NonNull
  public final ImageView ivTopLightMask;

  @NonNull
  public final LeftMenuLayout leftMenu;

  @NonNull
  public final ScreenShotItem screenShotItem;

  /**
   * tvLogin is a plain TextView, so any TextView subclass in the layout satisfies this field.
   */
  @NonNull
  public final TextView tvLogin;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull InputLayout chatInput,
      @NonNull FrameLayout flChat, @NonNull ImageView ivAppLogo, @NonNull ImageView ivLeftMenu,
      @NonNull ImageView ivRead, @NonNull ImageView ivTopLightMask, @NonNull LeftMenuLayout leftMenu,
      @NonNull ScreenShotItem screenShotItem, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.flChat = flChat;
    this.ivAppLogo = ivAppLogo;
    this.ivLeftMenu = ivLeftMenu;
    this.ivRead = ivRead;
    this.ivTopLightMask = ivTopLightMask;
    this.leftMenu = leftMenu;
    this.screenShotItem = screenShotItem;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling inflate(inflater, null, false); the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. A given parent only shapes the root's layout params, and inflate
    // returns the root itself, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind throws, the root is already inside parent;
      // a null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block gives a single exit: any null lookup breaks out to the throw below, and
    // only a full run reaches the return.
    missingId: {
      id = R.id.chat_input;
      InputLayout chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }

      id = R.id.fl_chat;
      FrameLayout flChat = ViewBindings.findChildViewById(rootView, id);
      if (flChat == null) {
        break missingId;
      }

      id = R.id.iv_app_logo;
      ImageView ivAppLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivAppLogo == null) {
        break missingId;
      }

      id = R.id.iv_left_menu;
      ImageView ivLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftMenu == null) {
        break missingId;
      }

      id = R.id.iv_read;
      ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
      if (ivRead == null) {
        break missingId;
      }

      id = R.id.iv_top_light_mask;
      ImageView ivTopLightMask = ViewBindings.findChildViewById(rootView, id);
      if (ivTopLightMask == null) {
        break missingId;
      }

      id = R.id.left_menu;
      LeftMenuLayout leftMenu = ViewBindings.findChildViewById(rootView, id);
      if (leftMenu == null) {
        break missingId;
      }

      id = R.id.screen_shot_item;
      ScreenShotItem screenShotItem = ViewBindings.findChildViewById(rootView, id);
      if (screenShotItem == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; none of the nine lookups before it
      // checks the root's class.
      return new ActivityMainBinding((ConstraintLayout) rootView, chatInput, flChat, ivAppLogo,
          ivLeftMenu, ivRead, ivTopLightMask, leftMenu, screenShotItem, tvLogin);
    }
    // id holds the last value assigned, which is the first id whose lookup returned null; for
    // example, if fl_chat is missing, the message names fl_chat and iv_app_logo is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

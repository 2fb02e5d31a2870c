/*
 * Binds the fragment_login_create_family layout, made of a ConstraintLayout root and eight
 * required child views, into one object with final public fields. inflate creates the view tree
 * and delegates to bind. bind resolves each id in sequence and builds the instance only when
 * nothing is missing. If a view is missing, bind throws a NullPointerException carrying that
 * view's resource name.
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

public final class FragmentLoginCreateFamilyBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBack;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final CCTextView tvCreateFamily;

  @NonNull
  public final CCTextView tvJoinFamily;

  @NonNull
  public final CCTextView tvLoginTitle;

  @NonNull
  public final CCTextView tvSkip;

  @NonNull
  public final CCTextView tvSlogan;

  /**
   * Private so that bind is the only path in, which guarantees that every argument was found.
   */
  private FragmentLoginCreateFamilyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBack, @NonNull ImageView ivBack, @NonNull ImageView ivLogo,
      @NonNull CCTextView tvCreateFamily, @NonNull CCTextView tvJoinFamily,
      @NonNull CCTextView tvLoginTitle, @NonNull CCTextView tvSkip, @NonNull CCTextView tvSlogan) {
    this.rootView = rootView;
    this.clBack = clBack;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.tvCreateFamily = tvCreateFamily;
    this.tvJoinFamily = tvJoinFamily;
    this.tvLoginTitle = tvLoginTitle;
    this.tvSkip = tvSkip;
    this.tvSlogan = tvSlogan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginCreateFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching. The caller places the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginCreateFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate hands back the layout's own root view for bind.
    // parent, if given, still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_login_create_family, parent, false);
    // Attaching happens here instead, which requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginCreateFamilyBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the id last looked up.
    int id;
    missingId: {
      // Ids are checked in this fixed order, and the first absent one stops the lookups. Lookups
      // search the descendants of rootView.
      id = R.id.cl_back;
      ConstraintLayout clBack = ViewBindings.findChildViewById(rootView, id);
      if (clBack == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_create_family;
      CCTextView tvCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateFamily == null) {
        break missingId;
      }

      id = R.id.tv_join_family;
      CCTextView tvJoinFamily = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinFamily == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      CCTextView tvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      CCTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      CCTextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      // Reached only if all eight views exist. The root is cast to ConstraintLayout, and any other
      // root class throws ClassCastException.
      return new FragmentLoginCreateFamilyBinding((ConstraintLayout) rootView, clBack, ivBack,
          ivLogo, tvCreateFamily, tvJoinFamily, tvLoginTitle, tvSkip, tvSlogan);
    }
    // Builds the error text from the last id tried. Example: if the first seven views are present
    // but tv_slogan is not, the message ends with ":id/tv_slogan".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_privacy layout: a title, agree and disagree text views, a scroll container,
 * content text of type AIAnswerTextView, and two divider views. inflate creates the layout and
 * passes its root to bind, which finds all eight views in turn and throws on the first one it
 * cannot find. Callers read the public fields after binding, so a view exists on the binding only
 * if its ID is in the layout.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.AIAnswerTextView;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * scroller is a NestedScrollView; scrolling the content is done through this field.
   */
  @NonNull
  public final NestedScrollView scroller;

  @NonNull
  public final CCTextView tvAgree;

  /**
   * tvContent has the type AIAnswerTextView, not CCTextView like the other text fields, so it
   * exposes that class's own methods.
   */
  @NonNull
  public final AIAnswerTextView tvContent;

  @NonNull
  public final CCTextView tvDisagree;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * vDeviderH and vDividerV are spelled differently; each field name follows the spelling of its
   * layout ID, v_devider_h or v_divider_v.
   */
  @NonNull
  public final View vDeviderH;

  @NonNull
  public final View vDividerV;

  private DialogPrivacyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull NestedScrollView scroller,
      @NonNull CCTextView tvAgree, @NonNull AIAnswerTextView tvContent,
      @NonNull CCTextView tvDisagree, @NonNull CCTextView tvTitle, @NonNull View vDeviderH,
      @NonNull View vDividerV) {
    this.rootView = rootView;
    this.container = container;
    this.scroller = scroller;
    this.tvAgree = tvAgree;
    this.tvContent = tvContent;
    this.tvDisagree = tvDisagree;
    this.tvTitle = tvTitle;
    this.vDeviderH = vDeviderH;
    this.vDividerV = vDividerV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the dialog root; attaching,
    // when asked, happens by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its ID in id before searching. A break therefore reports exactly the view
    // that failed, even though the local variables inside the block go out of scope.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.scroller;
      NestedScrollView scroller = ViewBindings.findChildViewById(rootView, id);
      if (scroller == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      CCTextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_content;
      AIAnswerTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disagree;
      CCTextView tvDisagree = ViewBindings.findChildViewById(rootView, id);
      if (tvDisagree == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_devider_h;
      View vDeviderH = ViewBindings.findChildViewById(rootView, id);
      if (vDeviderH == null) {
        break missingId;
      }

      // v_divider_v is checked last, so it is reported only when all seven earlier views were
      // found.
      id = R.id.v_divider_v;
      View vDividerV = ViewBindings.findChildViewById(rootView, id);
      if (vDividerV == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogPrivacyBinding((ConstraintLayout) rootView, container, scroller, tvAgree,
          tvContent, tvDisagree, tvTitle, vDeviderH, vDividerV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the dialog_number_input layout: an EditText for entry, four text views for title,
 * subtitle, cancel and confirm, two ConstraintLayout groups, and a plain view named vCodeImage.
 * inflate creates the layout and bind resolves all eight views in a fixed order. A missing view
 * stops binding with a NullPointerException that carries the view's resource name, so a layout
 * edit that drops or renames an ID fails at bind time, not at first use.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogNumberInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clEdit;

  @NonNull
  public final ConstraintLayout container;

  /**
   * etInput is the only field typed as an input widget; reading what the user typed goes through
   * it.
   */
  @NonNull
  public final EditText etInput;

  @NonNull
  public final CCTextView tvCancel;

  @NonNull
  public final CCTextView tvConfirm;

  @NonNull
  public final CCTextView tvSubtitle;

  @NonNull
  public final CCTextView tvTitle;

  /**
   * vCodeImage is held as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vCodeImage;

  private DialogNumberInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clEdit, @NonNull ConstraintLayout container,
      @NonNull EditText etInput, @NonNull CCTextView tvCancel, @NonNull CCTextView tvConfirm,
      @NonNull CCTextView tvSubtitle, @NonNull CCTextView tvTitle, @NonNull View vCodeImage) {
    this.rootView = rootView;
    this.clEdit = clEdit;
    this.container = container;
    this.etInput = etInput;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vCodeImage = vCodeImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNumberInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNumberInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached afterwards only on request, so the root handed
    // to bind is the dialog's own root, never the parent.
    View root = inflater.inflate(R.layout.dialog_number_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNumberInputBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order below and stop at the first null. With both tv_subtitle and
    // v_code_image absent, id still holds tv_subtitle at the break, so only that name is reported.
    missingId: {
      id = R.id.cl_edit;
      ConstraintLayout clEdit = ViewBindings.findChildViewById(rootView, id);
      if (clEdit == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      CCTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      CCTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_code_image;
      View vCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (vCodeImage == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level element to be a ConstraintLayout.
      return new DialogNumberInputBinding((ConstraintLayout) rootView, clEdit, container, etInput,
          tvCancel, tvConfirm, tvSubtitle, tvTitle, vCodeImage);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

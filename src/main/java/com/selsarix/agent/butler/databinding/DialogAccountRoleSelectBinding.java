/*
 * Binds the dialog_account_role_select layout by inflating it, resolving twenty child views by id,
 * and exposing them as public final fields beside the private ConstraintLayout root. The inflate
 * overloads always hand the new view to bind, which checks every child in a fixed order and builds
 * the object only when none is absent. A layout missing one of them throws at bind time, so code
 * holding a binding can use every field without null checks. The fields are never reassigned, so a
 * binding stays tied to the single view tree it was built from.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class DialogAccountRoleSelectBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns this same instance on every call.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etInput;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View flag;

  /**
   * A ConstraintLayout Flow helper; it is looked up and held like any other child view.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final ConstraintLayout inputContent;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as CCTextView, not ImageView, despite its iv prefix; callers must treat it as a text
   * view.
   */
  @NonNull
  public final CCTextView ivCreatBtn;

  @NonNull
  public final ImageView ivInputClose;

  @NonNull
  public final ImageView ivInputPreStep;

  @NonNull
  public final CCTextView tvDialogSubTitle;

  @NonNull
  public final CCTextView tvDialogTitle;

  @NonNull
  public final CCTextView tvInputConfirm;

  @NonNull
  public final CCTextView tvInputDialogSubTitle;

  @NonNull
  public final CCTextView tvInputDialogTitle;

  @NonNull
  public final CCTextView tvRoleBa;

  @NonNull
  public final CCTextView tvRoleCustom;

  @NonNull
  public final CCTextView tvRoleEr;

  @NonNull
  public final CCTextView tvRoleGong;

  @NonNull
  public final CCTextView tvRoleMa;

  @NonNull
  public final CCTextView tvRoleNai;

  @NonNull
  public final CCTextView tvRoleNv;

  @NonNull
  public final CCTextView tvRolePo;

  @NonNull
  public final CCTextView tvRoleYe;

  /**
   * Private, so instances come only from bind; the argument order here must match the call at the
   * end of bind, because many parameters share the CCTextView type and a swap would still compile.
   */
  private DialogAccountRoleSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull EditText etInput, @NonNull View flag,
      @NonNull Flow flow, @NonNull ConstraintLayout inputContent, @NonNull ImageView ivClose,
      @NonNull CCTextView ivCreatBtn, @NonNull ImageView ivInputClose,
      @NonNull ImageView ivInputPreStep, @NonNull CCTextView tvDialogSubTitle,
      @NonNull CCTextView tvDialogTitle, @NonNull CCTextView tvInputConfirm,
      @NonNull CCTextView tvInputDialogSubTitle, @NonNull CCTextView tvInputDialogTitle,
      @NonNull CCTextView tvRoleBa, @NonNull CCTextView tvRoleCustom, @NonNull CCTextView tvRoleEr,
      @NonNull CCTextView tvRoleGong, @NonNull CCTextView tvRoleMa, @NonNull CCTextView tvRoleNai,
      @NonNull CCTextView tvRoleNv, @NonNull CCTextView tvRolePo, @NonNull CCTextView tvRoleYe) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.etInput = etInput;
    this.flag = flag;
    this.flow = flow;
    this.inputContent = inputContent;
    this.ivClose = ivClose;
    this.ivCreatBtn = ivCreatBtn;
    this.ivInputClose = ivInputClose;
    this.ivInputPreStep = ivInputPreStep;
    this.tvDialogSubTitle = tvDialogSubTitle;
    this.tvDialogTitle = tvDialogTitle;
    this.tvInputConfirm = tvInputConfirm;
    this.tvInputDialogSubTitle = tvInputDialogSubTitle;
    this.tvInputDialogTitle = tvInputDialogTitle;
    this.tvRoleBa = tvRoleBa;
    this.tvRoleCustom = tvRoleCustom;
    this.tvRoleEr = tvRoleEr;
    this.tvRoleGong = tvRoleGong;
    this.tvRoleMa = tvRoleMa;
    this.tvRoleNai = tvRoleNai;
    this.tvRoleNv = tvRoleNv;
    this.tvRolePo = tvRolePo;
    this.tvRoleYe = tvRoleYe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAccountRoleSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root's layout params are not
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAccountRoleSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but never attaches here; the explicit addView below
    // does that only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_account_role_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAccountRoleSelectBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in field order. If, for example, cl_content is found but et_input is not, id
      // is already R.id.et_input when the block is left, the later eighteen views are never
      // searched, and the error names et_input.
      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      // findChildViewById searches the root's descendants, so each view may sit at any depth, not
      // just as a direct child.
      id = R.id.flag;
      View flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.input_content;
      ConstraintLayout inputContent = ViewBindings.findChildViewById(rootView, id);
      if (inputContent == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // Although the field name starts with iv, the view found here is declared as CCTextView; the
      // layout must give this id a compatible type or the assignment fails.
      id = R.id.iv_creat_btn;
      CCTextView ivCreatBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivCreatBtn == null) {
        break missingId;
      }

      id = R.id.iv_input_close;
      ImageView ivInputClose = ViewBindings.findChildViewById(rootView, id);
      if (ivInputClose == null) {
        break missingId;
      }

      id = R.id.iv_input_pre_step;
      ImageView ivInputPreStep = ViewBindings.findChildViewById(rootView, id);
      if (ivInputPreStep == null) {
        break missingId;
      }

      id = R.id.tv_dialog_sub_title;
      CCTextView tvDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      CCTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_confirm;
      CCTextView tvInputConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvInputConfirm == null) {
        break missingId;
      }

      id = R.id.tv_input_dialog_sub_title;
      CCTextView tvInputDialogSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDialogSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_input_dialog_title;
      CCTextView tvInputDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInputDialogTitle == null) {
        break missingId;
      }

      // The nine role views from here on are looked up and checked one by one like the rest, with
      // no shortcut if several are absent.
      id = R.id.tv_role_ba;
      CCTextView tvRoleBa = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleBa == null) {
        break missingId;
      }

      id = R.id.tv_role_custom;
      CCTextView tvRoleCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleCustom == null) {
        break missingId;
      }

      id = R.id.tv_role_er;
      CCTextView tvRoleEr = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleEr == null) {
        break missingId;
      }

      id = R.id.tv_role_gong;
      CCTextView tvRoleGong = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleGong == null) {
        break missingId;
      }

      id = R.id.tv_role_ma;
      CCTextView tvRoleMa = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleMa == null) {
        break missingId;
      }

      id = R.id.tv_role_nai;
      CCTextView tvRoleNai = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNai == null) {
        break missingId;
      }

      id = R.id.tv_role_nv;
      CCTextView tvRoleNv = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleNv == null) {
        break missingId;
      }

      id = R.id.tv_role_po;
      CCTextView tvRolePo = ViewBindings.findChildViewById(rootView, id);
      if (tvRolePo == null) {
        break missingId;
      }

      id = R.id.tv_role_ye;
      CCTextView tvRoleYe = ViewBindings.findChildViewById(rootView, id);
      if (tvRoleYe == null) {
        break missingId;
      }

      // Reached only after all twenty lookups returned non-null; the cast needs the layout's top
      // view to be a ConstraintLayout or a ClassCastException is thrown.
      return new DialogAccountRoleSelectBinding((ConstraintLayout) rootView, clContent, etInput,
          flag, flow, inputContent, ivClose, ivCreatBtn, ivInputClose, ivInputPreStep,
          tvDialogSubTitle, tvDialogTitle, tvInputConfirm, tvInputDialogSubTitle,
          tvInputDialogTitle, tvRoleBa, tvRoleCustom, tvRoleEr, tvRoleGong, tvRoleMa, tvRoleNai,
          tvRoleNv, tvRolePo, tvRoleYe);
    }
    // Converts the saved id into its full resource name so the exception text shows which view was
    // absent, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

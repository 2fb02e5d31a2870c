/*
 * Binds the complaint dialog layout's fifteen required views to typed fields: one
 * ConstraintLayout, an EditText, a Flow helper, a close ImageView and eleven CCTextViews, eight of
 * them numbered items. Either inflate entry point inflates the layout, attaches it only when
 * asked, and hands the root to bind. bind looks up each child by id in a fixed order and builds
 * the binding only after all of them are found, otherwise it throws with the name of the first
 * absent id. No state is shared beyond the final view references.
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

/**
 * Each instance wraps exactly one inflated view tree, and its references never change after
 * construction.
 */
public final class DialogComplaintBinding implements ViewBinding {
    /**
     * Returned by getRoot and never reassigned.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final EditText etInput;

    /**
     * Flow is a ConstraintLayout helper and is bound like any other child, so the layout must
     * contain a view with id flow of that type or bind fails.
     */
    @NonNull
    public final Flow flow;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final CCTextView tvConfirm;

    @NonNull
    public final CCTextView tvInputSize;

    /**
     * The eight item views are separate fields matching ids tv_item_1 to tv_item_8, not an array,
     * so code that walks them must name each field.
     */
    @NonNull
    public final CCTextView tvItem1;

    @NonNull
    public final CCTextView tvItem2;

    @NonNull
    public final CCTextView tvItem3;

    @NonNull
    public final CCTextView tvItem4;

    @NonNull
    public final CCTextView tvItem5;

    @NonNull
    public final CCTextView tvItem6;

    @NonNull
    public final CCTextView tvItem7;

    @NonNull
    public final CCTextView tvItem8;

    @NonNull
    public final CCTextView tvTitle;

    /**
     * Private, and called only from bind once every argument has been found non-null.
     */
    private DialogComplaintBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull EditText etInput, @NonNull Flow flow,
            @NonNull ImageView ivClose, @NonNull CCTextView tvConfirm,
            @NonNull CCTextView tvInputSize, @NonNull CCTextView tvItem1,
            @NonNull CCTextView tvItem2, @NonNull CCTextView tvItem3, @NonNull CCTextView tvItem4,
            @NonNull CCTextView tvItem5, @NonNull CCTextView tvItem6, @NonNull CCTextView tvItem7,
            @NonNull CCTextView tvItem8, @NonNull CCTextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.etInput = etInput;
        this.flow = flow;
        this.ivClose = ivClose;
        this.tvConfirm = tvConfirm;
        this.tvInputSize = tvInputSize;
        this.tvItem1 = tvItem1;
        this.tvItem2 = tvItem2;
        this.tvItem3 = tvItem3;
        this.tvItem4 = tvItem4;
        this.tvItem5 = tvItem5;
        this.tvItem6 = tvItem6;
        this.tvItem7 = tvItem7;
        this.tvItem8 = tvItem8;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogComplaintBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogComplaintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false here is deliberate: the parent, when given, only supplies layout params, and
        // the optional attach happens separately below.
        View root = inflater.inflate(R.layout.dialog_complaint, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and it requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogComplaintBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in alphabetical id order: cl_content, et_input, flow, iv_close, tv_confirm,
        // tv_input_size, tv_item_1 to tv_item_8, tv_title. This order decides which id is reported
        // when several are absent. With both et_input and tv_title missing, the block stops at
        // et_input.
        missingId: {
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

            id = R.id.flow;
            Flow flow = ViewBindings.findChildViewById(rootView, id);
            if (flow == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            CCTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_input_size;
            CCTextView tvInputSize = ViewBindings.findChildViewById(rootView, id);
            if (tvInputSize == null) {
                break missingId;
            }

            id = R.id.tv_item_1;
            CCTextView tvItem1 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem1 == null) {
                break missingId;
            }

            id = R.id.tv_item_2;
            CCTextView tvItem2 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem2 == null) {
                break missingId;
            }

            id = R.id.tv_item_3;
            CCTextView tvItem3 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem3 == null) {
                break missingId;
            }

            id = R.id.tv_item_4;
            CCTextView tvItem4 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem4 == null) {
                break missingId;
            }

            id = R.id.tv_item_5;
            CCTextView tvItem5 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem5 == null) {
                break missingId;
            }

            id = R.id.tv_item_6;
            CCTextView tvItem6 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem6 == null) {
                break missingId;
            }

            id = R.id.tv_item_7;
            CCTextView tvItem7 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem7 == null) {
                break missingId;
            }

            id = R.id.tv_item_8;
            CCTextView tvItem8 = ViewBindings.findChildViewById(rootView, id);
            if (tvItem8 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Runs only after all fifteen lookups succeed. Casting the root requires the layout's
            // top element to be a ConstraintLayout.
            return new DialogComplaintBinding((ConstraintLayout) rootView, clContent, etInput, flow,
                    ivClose, tvConfirm, tvInputSize, tvItem1, tvItem2, tvItem3, tvItem4, tvItem5,
                    tvItem6, tvItem7, tvItem8, tvTitle);
        }
        // getResourceName turns the stored int back into its package:type/entry form, so a missing
        // tv_item_3 is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends in this exception rather than a null return, so callers never
        // receive a binding with an absent view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

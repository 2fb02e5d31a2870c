/*
 * Binds the disband family dialog layout's five required children to typed fields: a
 * ConstraintLayout container, an ImageView and three CCTextViews. Both inflate overloads inflate
 * the layout, attach it only on request, and forward the root to bind. bind checks each id in a
 * fixed order and throws a NullPointerException with the first missing id's name, or else returns
 * a binding holding every reference. Apart from these final references there is no state.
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

public final class DialogDisbandFamilyBinding implements ViewBinding {
    /**
     * Only reachable through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    /**
     * Typed as ImageView, so bind requires the view with id tip to be an ImageView, or the
     * assignment cast fails.
     */
    @NonNull
    public final ImageView tip;

    @NonNull
    public final CCTextView tvCancel;

    @NonNull
    public final CCTextView tvConfirm;

    @NonNull
    public final CCTextView tvTitle;

    /**
     * Private, reached only from bind once all five lookups have returned non-null.
     */
    private DialogDisbandFamilyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView tip,
            @NonNull CCTextView tvCancel, @NonNull CCTextView tvConfirm,
            @NonNull CCTextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tip = tip;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDisbandFamilyBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, returning a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDisbandFamilyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only provides layout params here. Attaching happens separately
        // through addView.
        View root = inflater.inflate(R.layout.dialog_disband_family, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true, and then parent must not be null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDisbandFamilyBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Lookups run in the order container, tip, tv_cancel, tv_confirm, tv_title. If tip and
        // tv_title are both missing, the exception names tip.
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tip;
            ImageView tip = ViewBindings.findChildViewById(rootView, id);
            if (tip == null) {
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

            id = R.id.tv_title;
            CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Built only after every lookup succeeds. The cast needs the root to be a
            // ConstraintLayout.
            return new DialogDisbandFamilyBinding((ConstraintLayout) rootView, container, tip,
                    tvCancel, tvConfirm, tvTitle);
        }
        // id still holds the value that failed. For example, a missing tv_cancel gives a message
        // ending in <package>:id/tv_cancel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

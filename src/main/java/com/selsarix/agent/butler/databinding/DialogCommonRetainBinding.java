/*
 * Binds the views of the dialog_common_retain layout to typed fields. inflate builds the layout
 * and passes its root to bind. bind looks up six required children by id and either returns a
 * binding that holds them or throws, naming the first one it cannot find. The binding keeps no
 * other state, so callers reach the views through its public final fields and the root through
 * getRoot.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

/**
 * Holds one inflated instance of the layout, with every field set once in the constructor, so each
 * new view tree needs its own binding.
 */
public final class DialogCommonRetainBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CCTextView tvCancel;

    @NonNull
    public final CCTextView tvConfirm;

    @NonNull
    public final CCTextView tvContent;

    @NonNull
    public final CCTextView tvMainTitle;

    @NonNull
    public final CCTextView tvSubTitle;

    /**
     * Private, so instances come only from bind, after every child has been found non-null.
     */
    private DialogCommonRetainBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull CCTextView tvCancel,
            @NonNull CCTextView tvConfirm, @NonNull CCTextView tvContent,
            @NonNull CCTextView tvMainTitle, @NonNull CCTextView tvSubTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvMainTitle = tvMainTitle;
        this.tvSubTitle = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonRetainBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and attachToParent false, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonRetainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false. A non-null parent still supplies the layout
        // params, and attaching is left to the addView call below, so one path serves both cases.
        View root = inflater.inflate(R.layout.dialog_common_retain, parent, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then parent must be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonRetainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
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

            id = R.id.tv_content;
            CCTextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_main_title;
            CCTextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMainTitle == null) {
                break missingId;
            }

            id = R.id.tv_sub_title;
            CCTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            // Reached only when all six lookups succeed. The cast requires the passed root itself
            // to be a ConstraintLayout, or a ClassCastException is thrown.
            return new DialogCommonRetainBinding((ConstraintLayout) rootView, container,
                    tvCancel, tvConfirm, tvContent, tvMainTitle, tvSubTitle);
        }
        // id still holds the value set just before the failed lookup. For example, if tv_cancel
        // exists but tv_confirm does not, the name resolves to the form <package>:id/tv_confirm
        // and becomes the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the debug dialog layout's four required children, one ConstraintLayout and three
 * CCTextViews, to typed fields. inflate inflates the layout, optionally attaches it, and passes
 * the root to bind. bind looks up each id in turn and throws, naming the first missing one, before
 * building the binding.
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

public final class DialogDebugBinding implements ViewBinding {
    /**
     * Returned by getRoot and fixed at construction.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final CCTextView tvDebug;

    @NonNull
    public final CCTextView tvPre;

    @NonNull
    public final CCTextView tvRelease;

    /**
     * Private, so a binding exists only after bind has found all four views.
     */
    private DialogDebugBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull CCTextView tvDebug,
            @NonNull CCTextView tvPre, @NonNull CCTextView tvRelease) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.tvDebug = tvDebug;
        this.tvPre = tvPre;
        this.tvRelease = tvRelease;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation. A given parent only supplies layout params, and
        // attaching is done by the addView call that follows.
        View root = inflater.inflate(R.layout.dialog_debug, parent, false);
        if (attachToParent) {
            // Needs a non-null parent, because it runs only when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogDebugBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        // Order is cl_content, tv_debug, tv_pre, tv_release. If tv_pre and tv_release are both
        // absent, tv_pre is the one reported.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.tv_debug;
            CCTextView tvDebug = ViewBindings.findChildViewById(rootView, id);
            if (tvDebug == null) {
                break missingId;
            }

            id = R.id.tv_pre;
            CCTextView tvPre = ViewBindings.findChildViewById(rootView, id);
            if (tvPre == null) {
                break missingId;
            }

            id = R.id.tv_release;
            CCTextView tvRelease = ViewBindings.findChildViewById(rootView, id);
            if (tvRelease == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new DialogDebugBinding((ConstraintLayout) rootView, clContent, tvDebug, tvPre,
                    tvRelease);
        }
        // Converts the id left from the failed lookup into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

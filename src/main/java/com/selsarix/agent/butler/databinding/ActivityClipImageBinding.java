/*
 * Wraps the activity_clip_image layout in four typed, non-null view fields plus the root. inflate
 * produces the root and bind resolves btn_next, clipViewLayout, iv_back and stock_name in that
 * order, throwing on the first one missing.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.user.login.clip.ClipViewLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityClipImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CCTextView btnNext;

    @NonNull
    public final ClipViewLayout clipViewLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final TextView stockName;

    /**
     * Private so that only bind, after its null checks, can create an instance.
     */
    private ActivityClipImageBinding(@NonNull ConstraintLayout rootView,
            @NonNull CCTextView btnNext, @NonNull ClipViewLayout clipViewLayout,
            @NonNull ImageView ivBack, @NonNull TextView stockName) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.clipViewLayout = clipViewLayout;
        this.ivBack = ivBack;
        this.stockName = stockName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityClipImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attaching when asked is a separate addView on parent,
        // which must then be non-null.
        View root = inflater.inflate(R.layout.activity_clip_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityClipImageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the exception below can name the missing view.
        int id;
        // Each null lookup leaves id at the failed ID and jumps past the return to the throw; for
        // example, if iv_back is missing, stock_name is never looked up.
        missingId: {
            id = R.id.btn_next;
            CCTextView btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            // This ID uses camel case, unlike the underscored IDs around it, so the resource name
            // is clipViewLayout exactly.
            id = R.id.clipViewLayout;
            ClipViewLayout clipViewLayout = ViewBindings.findChildViewById(rootView, id);
            if (clipViewLayout == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.stock_name;
            TextView stockName = ViewBindings.findChildViewById(rootView, id);
            if (stockName == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout or this cast throws ClassCastException.
            return new ActivityClipImageBinding((ConstraintLayout) rootView, btnNext, clipViewLayout, ivBack, stockName);
        }
        // The name reported is the first missing ID in lookup order, not a list of all missing
        // ones.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

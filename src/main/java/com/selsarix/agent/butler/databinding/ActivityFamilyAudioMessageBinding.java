/*
 * Binds the activity_family_audio_message layout, whose outer ConstraintLayout contains two
 * further ConstraintLayouts, clContent and clError, alongside image and text views. inflate
 * produces the root unattached, and bind resolves eight IDs below it in a fixed order, throwing
 * with the resource name of the first one not found. The resulting fields are final and, because
 * of those checks, never null.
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

public final class ActivityFamilyAudioMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * clContent and clError are nested layouts distinct from the private rootView; getRoot always
     * returns the outer one, never either of these.
     */
    @NonNull
    public final ConstraintLayout clContent;

    @NonNull
    public final ConstraintLayout clError;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final ImageView ivSendMsg;

    @NonNull
    public final CCTextView tvErrorTitle;

    /**
     * tvErrorTitle1 has its own ID, tv_error_title1, and is looked up separately from
     * tvErrorTitle; finding one says nothing about the other.
     */
    @NonNull
    public final CCTextView tvErrorTitle1;

    @NonNull
    public final CCTextView tvTitle;

    /**
     * Parameter order must stay in step with the constructor call in bind; three CCTextView and
     * three ImageView parameters share types, so a mismatched order would still compile.
     */
    private ActivityFamilyAudioMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout clError,
            @NonNull ImageView ivBack, @NonNull ImageView ivError, @NonNull ImageView ivSendMsg,
            @NonNull CCTextView tvErrorTitle, @NonNull CCTextView tvErrorTitle1,
            @NonNull CCTextView tvTitle) {
        this.rootView = rootView;
        this.clContent = clContent;
        this.clError = clError;
        this.ivBack = ivBack;
        this.ivError = ivError;
        this.ivSendMsg = ivSendMsg;
        this.tvErrorTitle = tvErrorTitle;
        this.tvErrorTitle1 = tvErrorTitle1;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilyAudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilyAudioMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false; parent, if given, only shapes the root's
        // LayoutParams, and must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_family_audio_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilyAudioMessageBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the exception below can name the missing view.
        int id;
        // findChildViewById calls findViewById on each child of rootView, so views inside
        // clContent or clError are found as well as direct children.
        missingId: {
            id = R.id.cl_content;
            ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
            if (clContent == null) {
                break missingId;
            }

            id = R.id.cl_error;
            ConstraintLayout clError = ViewBindings.findChildViewById(rootView, id);
            if (clError == null) {
                break missingId;
            }

            // Example: if cl_content and cl_error are present but iv_back is missing, the break
            // leaves id at R.id.iv_back and the five later IDs are never checked.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_error;
            ImageView ivError = ViewBindings.findChildViewById(rootView, id);
            if (ivError == null) {
                break missingId;
            }

            id = R.id.iv_send_msg;
            ImageView ivSendMsg = ViewBindings.findChildViewById(rootView, id);
            if (ivSendMsg == null) {
                break missingId;
            }

            id = R.id.tv_error_title;
            CCTextView tvErrorTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle == null) {
                break missingId;
            }

            id = R.id.tv_error_title1;
            CCTextView tvErrorTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvErrorTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups succeeded; the cast requires the root itself to
            // be a ConstraintLayout.
            return new ActivityFamilyAudioMessageBinding((ConstraintLayout) rootView, clContent,
                    clError, ivBack, ivError, ivSendMsg, tvErrorTitle, tvErrorTitle1, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds the activity_family_album layout: two ImageViews, a RecyclerView and a CCTextView title
 * are resolved from the inflated root and held as final, non-null fields. inflate creates the root
 * without attaching it, then bind checks each ID in order and throws naming the first that is
 * absent.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityFamilyAlbumBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivTopLightMask;

    /**
     * Only the reference is held; no adapter or layout manager is set on it here, and a
     * RecyclerView without a layout manager lays out no items.
     */
    @NonNull
    public final RecyclerView recyclerview;

    @NonNull
    public final CCTextView tvTitle;

    private ActivityFamilyAlbumBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView ivBack, @NonNull ImageView ivTopLightMask,
            @NonNull RecyclerView recyclerview, @NonNull CCTextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivTopLightMask = ivTopLightMask;
        this.recyclerview = recyclerview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFamilyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFamilyAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_family_album, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFamilyAlbumBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the exception below can name the missing view.
        int id;
        missingId: {
            // If rootView is not a ViewGroup, every lookup returns null, so this first ID,
            // iv_back, is the one reported.
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.iv_top_light_mask;
            ImageView ivTopLightMask = ViewBindings.findChildViewById(rootView, id);
            if (ivTopLightMask == null) {
                break missingId;
            }

            id = R.id.recyclerview;
            RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
            if (recyclerview == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CCTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails here with ClassCastException even when
            // all four views were found.
            return new ActivityFamilyAlbumBinding((ConstraintLayout) rootView, ivBack, ivTopLightMask,
                    recyclerview, tvTitle);
        }
        // Reached only through a break; id then holds the first ID in lookup order that was not
        // found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

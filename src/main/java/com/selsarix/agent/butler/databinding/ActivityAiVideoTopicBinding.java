/*
 * Binds the activity_ai_video_topic layout to typed fields. bind looks up six required children by
 * ID in a fixed order and stops at the first one not found, throwing with its resource name.
 * Otherwise it wraps them together with the view itself cast to ConstraintLayout. Both inflate
 * overloads build the layout and pass the result through bind.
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
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

public final class ActivityAiVideoTopicBinding implements ViewBinding {
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SelsarixDraweeView ivBg;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Despite the tv prefix, tvDesc and tvDesc1 are typed as ImageView, and bind casts to that
     * type, so the layout must declare image views for both IDs.
     */
    @NonNull
    public final ImageView tvDesc;
    @NonNull
    public final ImageView tvDesc1;
    @NonNull
    public final CCTextView tvStart;

    private ActivityAiVideoTopicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull SelsarixDraweeView ivBg, @NonNull RecyclerView recyclerView, @NonNull ImageView tvDesc, @NonNull ImageView tvDesc1, @NonNull CCTextView tvStart) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.recyclerView = recyclerView;
        this.tvDesc = tvDesc;
        this.tvDesc1 = tvDesc1;
        this.tvStart = tvStart;
    }

    @NonNull
    public static ActivityAiVideoTopicBinding bind(@NonNull View view) {
        // id always holds the ID of the lookup in progress, so the exception after the nested ifs
        // names the first child that came back null.
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView)ViewBindings.findChildViewById(view, id);
        if(ivBack != null) {
            id = R.id.iv_bg;
            SelsarixDraweeView ivBg = (SelsarixDraweeView)ViewBindings.findChildViewById(view, id);
            if(ivBg != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if(recyclerView != null) {
                    id = R.id.tv_desc;
                    ImageView tvDesc = (ImageView)ViewBindings.findChildViewById(view, id);
                    if(tvDesc != null) {
                        id = R.id.tv_desc1;
                        ImageView tvDesc1 = (ImageView)ViewBindings.findChildViewById(view, id);
                        if(tvDesc1 != null) {
                            id = R.id.tv_start;
                            CCTextView tvStart = (CCTextView)ViewBindings.findChildViewById(view, id);
                            if(tvStart != null) {
                                // Reached only when all six lookups return non-null; the cast of
                                // view requires the layout root to be a ConstraintLayout.
                                return new ActivityAiVideoTopicBinding(((ConstraintLayout)view), ivBack, ivBg, recyclerView, tvDesc, tvDesc1, tvStart);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAiVideoTopicBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, which gives a detached root.
        return ActivityAiVideoTopicBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiVideoTopicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root; the parent,
        // if any, supplies layout params.
        View view = inflater.inflate(R.layout.activity_ai_video_topic, parent, false);
        // Attaching by hand needs a non-null parent whenever attachToParent is true.
        if(attachToParent) {
            parent.addView(view);
        }
        return ActivityAiVideoTopicBinding.bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

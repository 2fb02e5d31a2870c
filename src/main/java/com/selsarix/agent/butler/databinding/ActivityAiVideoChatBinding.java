/*
 * Binds the views of the activity_ai_video_chat layout to typed fields, so callers can reach them
 * without repeated lookups. inflate builds the layout and hands it to bind, which looks up nine
 * required children by ID in a fixed order. It then either constructs the binding or throws,
 * naming the first ID it could not find. The root must be a ConstraintLayout because bind casts
 * it.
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
import com.selsarix.agent.butler.input.InputLayout;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.obbetia.util.imageloader.fresco.SelsarixDraweeView;

import org.libpag.PAGView;

public final class ActivityAiVideoChatBinding implements ViewBinding {
    @NonNull
    public final InputLayout chatInput;
    @NonNull
    public final ConstraintLayout clList;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final SelsarixDraweeView ivBg;
    @NonNull
    public final ImageView ivCreate;
    @NonNull
    public final PAGView garmeto;
    @NonNull
    public final PAGView garmeto1;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Kept private and exposed through getRoot, the method the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CCTextView tvTip;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActivityAiVideoChatBinding(@NonNull ConstraintLayout rootView, @NonNull InputLayout chatInput, @NonNull ConstraintLayout clList, @NonNull ImageView ivBack, @NonNull SelsarixDraweeView ivBg, @NonNull ImageView ivCreate, @NonNull PAGView garmeto, @NonNull PAGView garmeto1, @NonNull RecyclerView recyclerView, @NonNull CCTextView tvTip) {
        this.rootView = rootView;
        this.chatInput = chatInput;
        this.clList = clList;
        this.ivBack = ivBack;
        this.ivBg = ivBg;
        this.ivCreate = ivCreate;
        this.garmeto = garmeto;
        this.garmeto1 = garmeto1;
        this.recyclerView = recyclerView;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ActivityAiVideoChatBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup fails it still holds the missing
        // ID for the exception message.
        int id = R.id.chat_input;
        // findChildViewById searches the descendants of view; if the layout declares a different
        // view type for this ID, the cast throws ClassCastException rather than yielding null.
        InputLayout chatInput = (InputLayout)ViewBindings.findChildViewById(view, id);
        if(chatInput != null) {
            id = R.id.cl_list;
            ConstraintLayout clList = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if(clList != null) {
                id = R.id.iv_back;
                ImageView ivBack = (ImageView)ViewBindings.findChildViewById(view, id);
                if(ivBack != null) {
                    id = R.id.iv_bg;
                    SelsarixDraweeView ivBg = (SelsarixDraweeView)ViewBindings.findChildViewById(view, id);
                    if(ivBg != null) {
                        id = R.id.iv_create;
                        ImageView ivCreate = (ImageView)ViewBindings.findChildViewById(view, id);
                        if(ivCreate != null) {
                            id = R.id.garmeto;
                            PAGView garmeto = (PAGView)ViewBindings.findChildViewById(view, id);
                            if(garmeto != null) {
                                id = R.id.garmeto1;
                                PAGView garmeto1 = (PAGView)ViewBindings.findChildViewById(view, id);
                                if(garmeto1 != null) {
                                    id = R.id.recyclerView;
                                    RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                                    if(recyclerView != null) {
                                        id = R.id.tv_tip;
                                        CCTextView tvTip = (CCTextView)ViewBindings.findChildViewById(view, id);
                                        if(tvTip != null) {
                                            // Reached only when all nine lookups succeed; the root
                                            // itself is cast, so a layout whose root is not a
                                            // ConstraintLayout fails here.
                                            return new ActivityAiVideoChatBinding(((ConstraintLayout)view), chatInput, clList, ivBack, ivBg, ivCreate, garmeto, garmeto1, recyclerView, tvTip);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through the nested ifs to here, and getResourceName turns the
        // stored id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAiVideoChatBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no ViewGroup to build layout params from, so the
        // root's layout_ attributes are not applied until the view is added somewhere.
        return ActivityAiVideoChatBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAiVideoChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than the parent,
        // while the parent is still used for layout params.
        View view = inflater.inflate(R.layout.activity_ai_video_chat, parent, false);
        if(attachToParent) {
            // Attaching is done by hand after inflation, so attachToParent set to true requires a
            // non-null parent.
            parent.addView(view);
        }
        return ActivityAiVideoChatBinding.bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the activity_alarm_list layout to typed fields: a RecyclerView, an ImageView, two
 * CCTextViews and a ConstraintLayout Group named gpEmpty. bind resolves the five children by ID in
 * order and throws on the first missing one. The inflate overloads inflate the layout and pass it
 * to bind.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class ActivityAlarmListBinding implements ViewBinding {
    /**
     * A ConstraintLayout Group sets the visibility of every view it references, so toggling
     * gpEmpty shows or hides those views together; which views it holds is set in the layout.
     */
    @NonNull
    public final Group gpEmpty;
    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CCTextView tvEmpty;
    @NonNull
    public final CCTextView tvEmptyDesc;

    private ActivityAlarmListBinding(@NonNull ConstraintLayout rootView, @NonNull Group gpEmpty, @NonNull ImageView ivEmpty, @NonNull RecyclerView recyclerView, @NonNull CCTextView tvEmpty, @NonNull CCTextView tvEmptyDesc) {
        this.rootView = rootView;
        this.gpEmpty = gpEmpty;
        this.ivEmpty = ivEmpty;
        this.recyclerView = recyclerView;
        this.tvEmpty = tvEmpty;
        this.tvEmptyDesc = tvEmptyDesc;
    }

    @NonNull
    public static ActivityAlarmListBinding bind(@NonNull View view) {
        // gpEmpty is looked up first, and because id is updated before each lookup, the exception
        // names the first absent ID rather than the last one in the list.
        int id = R.id.gp_empty;
        Group gpEmpty = (Group)ViewBindings.findChildViewById(view, id);
        if(gpEmpty != null) {
            id = R.id.iv_empty;
            ImageView ivEmpty = (ImageView)ViewBindings.findChildViewById(view, id);
            if(ivEmpty != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                if(recyclerView != null) {
                    id = R.id.tv_empty;
                    CCTextView tvEmpty = (CCTextView)ViewBindings.findChildViewById(view, id);
                    if(tvEmpty != null) {
                        id = R.id.tv_empty_desc;
                        CCTextView tvEmptyDesc = (CCTextView)ViewBindings.findChildViewById(view, id);
                        if(tvEmptyDesc != null) {
                            // The root view is cast to ConstraintLayout, so the layout's root must
                            // be of that type.
                            return new ActivityAlarmListBinding(((ConstraintLayout)view), gpEmpty, ivEmpty, recyclerView, tvEmpty, tvEmptyDesc);
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the ID, which makes the
        // message readable.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater) {
        return ActivityAlarmListBinding.inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAlarmListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and attached separately when asked, so parent
        // may be null only when attachToParent is false.
        View view = inflater.inflate(R.layout.activity_alarm_list, parent, false);
        if(attachToParent) {
            parent.addView(view);
        }
        return ActivityAlarmListBinding.bind(view);
    }

    @NonNull
    @Override  // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

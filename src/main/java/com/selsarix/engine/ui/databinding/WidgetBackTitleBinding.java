/*
 * View binding for the widget_back_title layout, which holds an ImageView icon and a CCTextView
 * label. inflate adds the layout's views straight into the given parent, then bind finds both
 * children by id beneath that parent and keeps them in final fields. If either child is missing,
 * bind throws an exception naming that child's id.
 */
package com.selsarix.engine.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;

public final class WidgetBackTitleBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final CCTextView tvText;

    private WidgetBackTitleBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
            @NonNull CCTextView tvText) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvText = tvText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetBackTitleBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, so parent itself, rather than a new root,
        // becomes the binding's root view.
        inflater.inflate(R.layout.widget_back_title, parent);
        return bind(parent);
    }

    @NonNull
    public static WidgetBackTitleBinding bind(@NonNull View rootView) {
        int id;
        // Labeled block: id always holds the id searched for most recently, so breaking out leaves
        // the first missing child's id for the error message.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_text;
            CCTextView tvText = ViewBindings.findChildViewById(rootView, id);
            if (tvText == null) {
                break missingId;
            }

            return new WidgetBackTitleBinding(rootView, ivIcon, tvText);
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

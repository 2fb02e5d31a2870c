/*
 * View binding for the widget_icon_button layout: an ImageView icon plus a CCTextView label.
 * inflate merges the layout into the supplied parent and hands that parent to bind. bind finds
 * both children by id, and the first one it cannot find produces a NullPointerException carrying
 * that id's resource name.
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

public final class WidgetIconButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final CCTextView tvText;

    private WidgetIconButtonBinding(@NonNull View rootView, @NonNull ImageView ivIcon,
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
    public static WidgetIconButtonBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root, this inflate call attaches the new views to parent, so parent is
        // what bind receives and what getRoot returns.
        inflater.inflate(R.layout.widget_icon_button, parent);
        return bind(parent);
    }

    @NonNull
    public static WidgetIconButtonBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so after a break it names the child that was not
        // found.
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

            return new WidgetIconButtonBinding(rootView, ivIcon, tvText);
        }
        // Resolves the numeric id to its resource name so the exception says which view is
        // missing.
        String missingId =
                rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

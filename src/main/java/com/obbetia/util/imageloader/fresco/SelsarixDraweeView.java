package com.obbetia.util.imageloader.fresco;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.GenericDraweeView;

/**
 * The drawee view the Fresco image loader draws into. It builds its own hierarchy, so it can be
 * created before Fresco is initialized; the loader sets the controller.
 */
public class SelsarixDraweeView extends GenericDraweeView {

    /** Set when the view was asked for to show the image at its original size. */
    public final boolean original;

    public SelsarixDraweeView(Context context) {
        this(context, false);
    }

    public SelsarixDraweeView(Context context, boolean original) {
        super(context, GenericDraweeHierarchyBuilder.newInstance(context.getResources()).build());
        this.original = original;
    }

    public SelsarixDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.original = false;
    }
}

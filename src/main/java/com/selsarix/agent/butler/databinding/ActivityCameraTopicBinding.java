/*
 * Gathers the views of the activity_camera_topic layout into typed, non-null fields so callers
 * reach them without repeated ID lookups. Callers either use inflate, which inflates the layout
 * and passes its root to bind, or call bind on a root they already have. bind looks up all 34
 * required IDs under the root in a fixed order. It then either passes every view to the private
 * constructor or throws, naming the first ID it could not find. Every field is assigned once and
 * never changes afterwards.
 */
package com.selsarix.agent.butler.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selsarix.agent.butler.R;
import com.selsarix.agent.butler.view.FocusImageView;
import com.selsarix.engine.ui.widget.text.CCTextView;

/**
 * The only ViewBinding contract is getRoot; everything else is a fixed set of final view
 * references filled by bind.
 */
public final class ActivityCameraTopicBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FocusImageView focusView;

    /**
     * gpList1 to gpList5 are ConstraintLayout Group helpers; a Group sets the visibility of all
     * the views it references, so changing one of these fields' visibility can show or hide
     * several views together.
     */
    @NonNull
    public final Group gpList1;

    @NonNull
    public final Group gpList2;

    @NonNull
    public final Group gpList3;

    @NonNull
    public final Group gpList4;

    @NonNull
    public final Group gpList5;

    @NonNull
    public final ImageView ivAlbum;

    @NonNull
    public final ImageView ivClose;

    /**
     * The numbered fields ivDelete1 to ivDelete5, ivList1 to ivList5 and gpList1 to gpList5 are
     * independent references; nothing in this class ties one number across them, so any pairing is
     * defined outside this class.
     */
    @NonNull
    public final ImageView ivDelete1;

    @NonNull
    public final ImageView ivDelete2;

    @NonNull
    public final ImageView ivDelete3;

    @NonNull
    public final ImageView ivDelete4;

    @NonNull
    public final ImageView ivDelete5;

    @NonNull
    public final ImageView ivDoubleConfirm;

    @NonNull
    public final ImageView ivLight;

    @NonNull
    public final ImageView ivList1;

    @NonNull
    public final ImageView ivList2;

    @NonNull
    public final ImageView ivList3;

    @NonNull
    public final ImageView ivList4;

    @NonNull
    public final ImageView ivList5;

    @NonNull
    public final ImageView ivListClose;

    @NonNull
    public final ImageView ivPigai;

    @NonNull
    public final ImageView ivTake;

    @NonNull
    public final ImageView ivTip;

    /**
     * Layer is a ConstraintLayout helper that can apply one rotation, scale, translation or
     * background to the views it references.
     */
    @NonNull
    public final Layer layerList;

    /**
     * CameraX PreviewView; it shows no image until a Preview use case is given its surface
     * provider, which this class does not do.
     */
    @NonNull
    public final PreviewView preview;

    @NonNull
    public final HorizontalScrollView svList;

    @NonNull
    public final CCTextView tvList;

    @NonNull
    public final TextView tvListTip;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vList;

    @NonNull
    public final View vPreviewBg;

    @NonNull
    public final View vTipBorder;

    private ActivityCameraTopicBinding(@NonNull ConstraintLayout rootView,
            @NonNull FocusImageView focusView, @NonNull Group gpList1, @NonNull Group gpList2,
            @NonNull Group gpList3, @NonNull Group gpList4, @NonNull Group gpList5,
            @NonNull ImageView ivAlbum, @NonNull ImageView ivClose, @NonNull ImageView ivDelete1,
            @NonNull ImageView ivDelete2, @NonNull ImageView ivDelete3, @NonNull ImageView ivDelete4,
            @NonNull ImageView ivDelete5, @NonNull ImageView ivDoubleConfirm,
            @NonNull ImageView ivLight, @NonNull ImageView ivList1, @NonNull ImageView ivList2,
            @NonNull ImageView ivList3, @NonNull ImageView ivList4, @NonNull ImageView ivList5,
            @NonNull ImageView ivListClose, @NonNull ImageView ivPigai, @NonNull ImageView ivTake,
            @NonNull ImageView ivTip, @NonNull Layer layerList, @NonNull PreviewView preview,
            @NonNull HorizontalScrollView svList, @NonNull CCTextView tvList,
            @NonNull TextView tvListTip, @NonNull TextView tvTip, @NonNull View vBg,
            @NonNull View vList, @NonNull View vPreviewBg, @NonNull View vTipBorder) {
        this.rootView = rootView;
        this.focusView = focusView;
        this.gpList1 = gpList1;
        this.gpList2 = gpList2;
        this.gpList3 = gpList3;
        this.gpList4 = gpList4;
        this.gpList5 = gpList5;
        this.ivAlbum = ivAlbum;
        this.ivClose = ivClose;
        this.ivDelete1 = ivDelete1;
        this.ivDelete2 = ivDelete2;
        this.ivDelete3 = ivDelete3;
        this.ivDelete4 = ivDelete4;
        this.ivDelete5 = ivDelete5;
        this.ivDoubleConfirm = ivDoubleConfirm;
        this.ivLight = ivLight;
        this.ivList1 = ivList1;
        this.ivList2 = ivList2;
        this.ivList3 = ivList3;
        this.ivList4 = ivList4;
        this.ivList5 = ivList5;
        this.ivListClose = ivListClose;
        this.ivPigai = ivPigai;
        this.ivTake = ivTake;
        this.ivTip = ivTip;
        this.layerList = layerList;
        this.preview = preview;
        this.svList = svList;
        this.tvList = tvList;
        this.tvListTip = tvListTip;
        this.tvTip = tvTip;
        this.vBg = vBg;
        this.vList = vList;
        this.vPreviewBg = vPreviewBg;
        this.vTipBorder = vTipBorder;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): with no parent, the layout's root-level layout
     * attributes cannot be turned into LayoutParams, and the root is returned unattached.
     */
    @NonNull
    public static ActivityCameraTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraTopicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; parent only supplies LayoutParams for the root, and
        // attaching happens separately below.
        View root = inflater.inflate(R.layout.activity_camera_topic, parent, false);
        // Requires a non-null parent when attachToParent is true, since addView is called on it
        // directly; the root is added before bind runs, so if bind throws the root stays in
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * ViewBindings.findChildViewById searches the children of rootView, not rootView itself, so
     * the IDs must sit below the root; the root itself must be a ConstraintLayout for the cast at
     * the end to succeed.
     */
    @NonNull
    public static ActivityCameraTopicBinding bind(@NonNull View rootView) {
        // Each lookup records its ID so the exception below can name the missing view.
        int id;
        // The labeled block is the single failure exit: any null lookup breaks out to the throw
        // below with id still holding the failed ID, while full success returns from inside the
        // block.
        missingId: {
            // Lookups run in field order and the first missing ID ends the scan. Example: with
            // focus_view, gp_list1 and gp_list2 present but gp_list3 and v_bg both missing, the
            // break happens with id equal to R.id.gp_list3, so only gp_list3 is reported and v_bg
            // is never looked up.
            id = R.id.focus_view;
            // The generic result is cast to FocusImageView at this assignment, so a view with this
            // ID but another class throws ClassCastException here rather than the missing-view
            // error.
            FocusImageView focusView = ViewBindings.findChildViewById(rootView, id);
            if (focusView == null) {
                break missingId;
            }

            id = R.id.gp_list1;
            Group gpList1 = ViewBindings.findChildViewById(rootView, id);
            if (gpList1 == null) {
                break missingId;
            }

            id = R.id.gp_list2;
            Group gpList2 = ViewBindings.findChildViewById(rootView, id);
            if (gpList2 == null) {
                break missingId;
            }

            id = R.id.gp_list3;
            Group gpList3 = ViewBindings.findChildViewById(rootView, id);
            if (gpList3 == null) {
                break missingId;
            }

            id = R.id.gp_list4;
            Group gpList4 = ViewBindings.findChildViewById(rootView, id);
            if (gpList4 == null) {
                break missingId;
            }

            id = R.id.gp_list5;
            Group gpList5 = ViewBindings.findChildViewById(rootView, id);
            if (gpList5 == null) {
                break missingId;
            }

            id = R.id.iv_album;
            ImageView ivAlbum = ViewBindings.findChildViewById(rootView, id);
            if (ivAlbum == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_delete1;
            ImageView ivDelete1 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete1 == null) {
                break missingId;
            }

            id = R.id.iv_delete2;
            ImageView ivDelete2 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete2 == null) {
                break missingId;
            }

            id = R.id.iv_delete3;
            ImageView ivDelete3 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete3 == null) {
                break missingId;
            }

            id = R.id.iv_delete4;
            ImageView ivDelete4 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete4 == null) {
                break missingId;
            }

            id = R.id.iv_delete5;
            ImageView ivDelete5 = ViewBindings.findChildViewById(rootView, id);
            if (ivDelete5 == null) {
                break missingId;
            }

            id = R.id.iv_double_confirm;
            ImageView ivDoubleConfirm = ViewBindings.findChildViewById(rootView, id);
            if (ivDoubleConfirm == null) {
                break missingId;
            }

            id = R.id.iv_light;
            ImageView ivLight = ViewBindings.findChildViewById(rootView, id);
            if (ivLight == null) {
                break missingId;
            }

            id = R.id.iv_list1;
            ImageView ivList1 = ViewBindings.findChildViewById(rootView, id);
            if (ivList1 == null) {
                break missingId;
            }

            id = R.id.iv_list2;
            ImageView ivList2 = ViewBindings.findChildViewById(rootView, id);
            if (ivList2 == null) {
                break missingId;
            }

            id = R.id.iv_list3;
            ImageView ivList3 = ViewBindings.findChildViewById(rootView, id);
            if (ivList3 == null) {
                break missingId;
            }

            id = R.id.iv_list4;
            ImageView ivList4 = ViewBindings.findChildViewById(rootView, id);
            if (ivList4 == null) {
                break missingId;
            }

            id = R.id.iv_list5;
            ImageView ivList5 = ViewBindings.findChildViewById(rootView, id);
            if (ivList5 == null) {
                break missingId;
            }

            id = R.id.iv_list_close;
            ImageView ivListClose = ViewBindings.findChildViewById(rootView, id);
            if (ivListClose == null) {
                break missingId;
            }

            id = R.id.iv_pigai;
            ImageView ivPigai = ViewBindings.findChildViewById(rootView, id);
            if (ivPigai == null) {
                break missingId;
            }

            id = R.id.iv_take;
            ImageView ivTake = ViewBindings.findChildViewById(rootView, id);
            if (ivTake == null) {
                break missingId;
            }

            id = R.id.iv_tip;
            ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
            if (ivTip == null) {
                break missingId;
            }

            // Helpers such as Layer and Group are View subclasses in the hierarchy, so the same
            // lookup finds them.
            id = R.id.layer_list;
            Layer layerList = ViewBindings.findChildViewById(rootView, id);
            if (layerList == null) {
                break missingId;
            }

            id = R.id.preview;
            PreviewView preview = ViewBindings.findChildViewById(rootView, id);
            if (preview == null) {
                break missingId;
            }

            id = R.id.sv_list;
            HorizontalScrollView svList = ViewBindings.findChildViewById(rootView, id);
            if (svList == null) {
                break missingId;
            }

            id = R.id.tv_list;
            CCTextView tvList = ViewBindings.findChildViewById(rootView, id);
            if (tvList == null) {
                break missingId;
            }

            id = R.id.tv_list_tip;
            TextView tvListTip = ViewBindings.findChildViewById(rootView, id);
            if (tvListTip == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = ViewBindings.findChildViewById(rootView, id);
            if (tvTip == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.v_list;
            View vList = ViewBindings.findChildViewById(rootView, id);
            if (vList == null) {
                break missingId;
            }

            id = R.id.v_preview_bg;
            View vPreviewBg = ViewBindings.findChildViewById(rootView, id);
            if (vPreviewBg == null) {
                break missingId;
            }

            // Passing this check means all 34 views are non-null and the constructor can be
            // called.
            id = R.id.v_tip_border;
            View vTipBorder = ViewBindings.findChildViewById(rootView, id);
            if (vTipBorder == null) {
                break missingId;
            }

            // The cast is the only check of the root's own type; the 35 arguments follow the
            // constructor's parameter order exactly.
            return new ActivityCameraTopicBinding((ConstraintLayout) rootView, focusView, gpList1,
                    gpList2, gpList3, gpList4, gpList5, ivAlbum, ivClose, ivDelete1, ivDelete2,
                    ivDelete3, ivDelete4, ivDelete5, ivDoubleConfirm, ivLight, ivList1, ivList2,
                    ivList3, ivList4, ivList5, ivListClose, ivPigai, ivTake, ivTip, layerList,
                    preview, svList, tvList, tvListTip, tvTip, vBg, vList, vPreviewBg, vTipBorder);
        }
        // getResourceName converts the numeric ID into its package:type/entry form, for example
        // one ending in id/gp_list3, so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

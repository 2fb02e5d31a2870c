/*
 * Lays out a fixed-size image frame centred above a one-line description, for dialogs that show a
 * picture. The three-argument constructor picks the frame size from isVertical or from customSize.
 * Clipping is turned off on this view and on the frame so children may draw past their bounds.
 * setData only checks params for null and then passes a null description to refreshRectangleDes,
 * which hides the description row.
 */
package com.selsarix.engine.dialog.view.contents;

import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

import app.graphics.DrawableState;

public class RectangleContentView extends BaseContentView {

    public final FrameLayout container;
    public final ImageView image;
    public final CCTextView description;


    public RectangleContentView(Context context) {
        // Passes false and null, so the frame uses the landscape 560 x 315 size.
        this(context, false, null);
    }

    public RectangleContentView(Context context, boolean isVertical, Point customSize) {
        super(context);
        Context context1 = getContext();
        setClipChildren(false);
        setClipToPadding(false);
        setOrientation(VERTICAL);
        {
            container = new FrameLayout(context1);
            container.setClipChildren(false);
            container.setClipToPadding(false);


            LayoutParams lp;
            // customSize is used as raw pixels without DensityUtil.Div, unlike the built-in sizes;
            // for example, a vertical layout without customSize gives Div(400) x Div(406).
            if (customSize == null) {
                lp = new LayoutParams(
                        //规格固定  560 * 315  //竖屏 变成 400 * 406
                        isVertical ? DensityUtil.Div(400) : DensityUtil.Div(560),
                        isVertical ? DensityUtil.Div(406) : DensityUtil.Div(315)
                );
            } else {
                lp = new LayoutParams(customSize.x , customSize.y);
            }

            lp.gravity = Gravity.CENTER_HORIZONTAL;
            addView(container, lp);


            image = new ImageView(getContext());
            // CENTER_CROP fills the whole frame and trims the overflow while keeping the aspect
            // ratio.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            container.setClipChildren(false);
            container.setClipToPadding(false);

        }


        //description
        {
            description = new CCTextView(context1);
            description.setTextSize(DensityUtil.Dpi(32));
            description.setTextWeight("t_strong_r");
            description.setTextColor(getContext().getResources().getColor(R.color.c_a_text1));
            description.setSingleLine();
            description.setEllipsize(TextUtils.TruncateAt.END);
            description.setGravity(Gravity.CENTER_HORIZONTAL);
            // Matches the 560 width of the landscape frame, so with the END ellipsize long text is
            // cut off at that width.
            LayoutParams dp = new LayoutParams(
                    DensityUtil.Div(560), ViewGroup.LayoutParams.WRAP_CONTENT);
            dp.gravity = Gravity.CENTER_HORIZONTAL;
            dp.topMargin = DensityUtil.Div(24);
            addView(description, dp);

        }

    }


    /**
     * Null or empty text hides the row with GONE, which also removes its space and its 24 top
     * margin; the old text is kept but not shown, because setText runs only when there is text.
     */
    public void refreshRectangleDes(String rectangleDes) {
        boolean hasText = !TextUtils.isEmpty(rectangleDes);
        if (hasText) {
            description.setText(rectangleDes);
        }
        description.setVisibility(hasText ? VISIBLE : GONE);
    }

    @Override
    public void setData(DrawableState params) {
        if (params == null) {
            Log.d("contentView", "setData: params == null");
            return;
        }

        //description
        String rectangleDes = null;

        //rectangleDes
        Log.d("RectangleContentView", "setData:rectangleBitmap == null");
        refreshRectangleDes(rectangleDes);
    }

}

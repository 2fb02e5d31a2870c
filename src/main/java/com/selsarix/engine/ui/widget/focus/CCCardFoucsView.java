/*
 * Draws a card-style focus frame that sits a gap inside the base focus view's stroke, and plays
 * one of four animator sets when focus arrives. setLayoutParams grows the incoming params by
 * stroke and gap and pulls the margins back before the base class adds its own stroke padding;
 * getTrueLayoutParams reverses both on a copy. onLayout lets the base class set up the shader and
 * drawable bounds for the full size, then replaces focusRect and path with the inset card
 * rectangle. init runs from the base constructor, so the animator sets exist before obtainFocus
 * selects one by index.
 */
package com.selsarix.engine.ui.widget.focus;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.selsarix.engine.util.DensityUtil;

public class CCCardFoucsView extends CCFocusView {

    /**
     * Space between the stroke and the card rectangle, used on every side. Its initializer runs
     * only after the base constructor (and so init) returns, so it holds DensityUtil.Div(2) after
     * construction whatever lineFocus was passed; setIsLineFocus is what sets it to
     * DensityUtil.Div(0).
     */
    public int cardGap = DensityUtil.Div(2);
    /**
     * The set last chosen by obtainFocus; null after a focus gain with a val outside 1 to 4, or
     * before layout, or in fill mode.
     */
    public AnimatorSet currentAnimSet;

    /**
     * These four fields have no initializers, so the sets made in init, during the base
     * constructor, survive construction; an explicit initializer here would replace them once the
     * base constructor returns.
     */
    public AnimatorSet animSet1;
    public AnimatorSet animSet2;
    public AnimatorSet animSet3;
    public AnimatorSet animSet4;

    public CCCardFoucsView(Context context){
        this(context, null);
    }

    public CCCardFoucsView(Context context, boolean isLineFocus) {
        super(context, isLineFocus);
    }

    public CCCardFoucsView(Context context, boolean isCircle, boolean isLineFocus) {
        super(context, isCircle, isLineFocus);
    }

    public CCCardFoucsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCCardFoucsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Runs from the base constructor before this class's field initializers. The four sets are
     * created empty, and animSet1 is current until the first obtainFocus call.
     */
    @Override
    public final void init() {
        super.init();
        animSet1 = new AnimatorSet();

        animSet2 = new AnimatorSet();

        animSet3 = new AnimatorSet();

        animSet4 = new AnimatorSet();

        currentAnimSet = animSet1;
    }

    @Override
    public ViewGroup.LayoutParams getTrueLayoutParams() {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Null params, or a negative (match or wrap) width or height, come back as the view's own
        // object, matching setLayoutParams, which leaves those untouched.
        if(layoutParams != null && layoutParams.width >= 0 && layoutParams.height >= 0){
            // Undoes setLayoutParams on a copy, so the view's own params stay as they are and the
            // params that were set come back. With lineWidth 5 and cardGap 2, LinearLayout and
            // FrameLayout params shrink by 24 and their margins grow by 3; other params shrink by
            // the base's lineWidth*2 only.
            int gap = lineWidth * 2 + cardGap * 2;
            if(layoutParams instanceof LinearLayout.LayoutParams) {
                layoutParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) layoutParams);
                ((LinearLayout.LayoutParams) layoutParams).leftMargin += (lineWidth - cardGap);
                ((LinearLayout.LayoutParams) layoutParams).topMargin += (lineWidth - cardGap);
            }else if(layoutParams instanceof FrameLayout.LayoutParams){
                layoutParams = new FrameLayout.LayoutParams((FrameLayout.LayoutParams) layoutParams);
                ((FrameLayout.LayoutParams) layoutParams).leftMargin += (lineWidth - cardGap);
                ((FrameLayout.LayoutParams) layoutParams).topMargin += (lineWidth - cardGap);
            }else {
                // Other param types only got the base stroke padding, so gap is zeroed and just
                // lineWidth*2 comes off below.
                layoutParams = new ViewGroup.LayoutParams(layoutParams);
                gap = 0;
            }
            layoutParams.width -= lineWidth * 2 + gap;
            layoutParams.height -= lineWidth * 2 + gap;
        }
        return layoutParams;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The base pass sets the shader, the gradient drawable bounds and a full-size focusRect.
        // The lines below replace focusRect and path but not those, so the shader and drawable
        // keep the full-size rectangle.
        super.onLayout(changed, left, top, right, bottom);
        int left1 = cardGap;
        int top1 = cardGap;
        int right1 =right - left - cardGap*4;
        int bottom1 = bottom - top - cardGap*4;
        // Example: a 124 by 74 view with cardGap 2 and lineWidth 5 gives right1 116 and bottom1
        // 66, so focusRect becomes (4.5, 4.5, 111.5, 61.5).
        focusRect.set(left1+lineWidth/2.0F, top1+lineWidth/2.0F, right1-lineWidth/2.0F-cardGap, bottom1-lineWidth/2.0F-cardGap);

        path.reset();
        if (circle) {
            path.addOval(focusRect, Path.Direction.CW);
        } else {
            if (cornerRadii != null) {
                path.addRoundRect(focusRect, cornerRadii, Path.Direction.CW);
            } else {
                path.addRect(focusRect, Path.Direction.CW);
            }
        }
    }

    @Override
    public void setIsLineFocus(boolean isLineFocus) {
        this.lineFocus = isLineFocus;
        // Unlike the base version, this only invalidates, so focusRect and path keep their old
        // inset until the next layout. The gap and stroke set here are what later layouts and
        // setLayoutParams calls use.
        if (lineFocus) {
            cardGap = DensityUtil.Div(2);
            paint.setStyle(Paint.Style.STROKE);
            lineWidth = DensityUtil.Div(5);
            paint.setStrokeWidth(lineWidth);
        } else {
            cardGap = DensityUtil.Div(0);
            lineWidth = 0;
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(lineWidth);
        }
        invalidate();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if(params != null){
            if(params.width >=0 && params.height >=0){
                // Mutates the caller's params. Card padding is added first, then the base call
                // below adds lineWidth*2 more and translates by -lineWidth in line mode: a 100 by
                // 50 FrameLayout param with lineWidth 5 and cardGap 2 becomes 114 by 64 with
                // margins reduced by 3, then 124 by 74.
                if(params instanceof LinearLayout.LayoutParams) {
                    params.width += (lineWidth * 2 + cardGap*2);
                    params.height += (lineWidth * 2 + cardGap*2);
                    ((LinearLayout.LayoutParams) params).leftMargin -= (lineWidth - cardGap);
                    ((LinearLayout.LayoutParams) params).topMargin -= (lineWidth - cardGap);
                }else if(params instanceof FrameLayout.LayoutParams){
                    params.width +=  (lineWidth * 2 + cardGap*2);
                    params.height +=  (lineWidth * 2 + cardGap*2);
                    ((FrameLayout.LayoutParams) params).leftMargin -= (lineWidth - cardGap);
                    ((FrameLayout.LayoutParams) params).topMargin -= (lineWidth - cardGap);
                }
            }
        }
        super.setLayoutParams(params);
    }

    @Override
    public CCCardFoucsView obtainFocus(boolean gainFocus, int val) {
        // The previous set is cancelled and dropped before a new one is picked, so it stops before
        // the next starts.
        if (gainFocus) {
            if(currentAnimSet != null){
                currentAnimSet.cancel();
                currentAnimSet = null;
            }
            // A set is chosen only once laid out and in line mode. val 1 to 4 picks animSet1 to
            // animSet4; any other val leaves currentAnimSet null, so nothing starts.
            if (!focusRect.isEmpty() && lineFocus) {
                switch (val){
                    case 1:
                        currentAnimSet = animSet1;
                        break;
                    case 2:
                        currentAnimSet = animSet2;
                        break;
                    case 3:
                        currentAnimSet = animSet3;
                        break;
                    case 4:
                        currentAnimSet = animSet4;
                        break;
                }
                if(currentAnimSet != null){
                    currentAnimSet.start();
                }
            }
        } else {
        	// Losing focus cancels the current set but keeps the reference, so the next gain
        	// cancels it again before choosing.
        	if(currentAnimSet != null){
                currentAnimSet.cancel();
            }
            int targetLeft = getLeft();
            int targetTop = getTop();
            int targetRight = getRight();
            int targetBottom = getBottom();
            invalidate();
        }
        return this;
    }

}

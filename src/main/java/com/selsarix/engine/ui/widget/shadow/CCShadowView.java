/*
 * Draws a soft shadow for a rounded rectangle, plain rectangle or oval by filling a path with a
 * transparent paint that carries a shadow layer. Shadow values (range, offsets, spread, color,
 * corner radii) come from chained setters or from a color-state-list resource. onSizeChanged
 * applies them to the paint and rebuilds the path, inset from the edges by the shadow range.
 * setLayoutParams enlarges the requested box by that range on every side, so the shape lands where
 * the caller asked. The range must therefore be set before layout params are assigned, and all
 * values before the view is sized.
 */
package com.selsarix.engine.ui.widget.shadow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.selsarix.engine.util.DensityUtil;
import com.selsarix.engine.util.Reflector;

import java.util.Arrays;

import app.player.log.Logger2;

/**
 * 绘制阴影的控件，圆形阴影仅仅支持宽高相等的控件
 */
@SuppressLint("ExtendsDetector")
public class CCShadowView extends View {
    /**
     * Extra radius added by both setRadius overloads, to every corner in the single-value form and
     * to nonzero corners in the array form; it is evaluated once, when the class is initialized.
     */
    public static final int SOLID_BORDER_RADIUS_OFFSET = DensityUtil.Div(2);
    private final boolean circle;

    private Paint shadowPaint;
    private RectF shapeRect;
    private Path shapePath;
    private int offsetX;
    private float offsetY;
    /**
     * Blur radius of the shadow; it is also the inset of the shape from every view edge and the
     * amount setLayoutParams adds on each side.
     */
    private float shadowRange;
    /**
     * Pushes the shape back out from the shadowRange inset, so the shadowed area grows by this
     * amount on each side.
     */
    private float spread;//扩散范围
    /**
     * Eight values, one x/y radius pair per corner, in the layout Path.addRoundRect expects; for
     * non-circle views it is always filled, because initPaint sets a default radius.
     */
    private float[] cornerRadii;//矩形圆角时传递的角度
    private int shadowColor;

    public CCShadowView(Context context) {
        this(context, null);
    }

    public CCShadowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCShadowView(Context context, boolean circle) {
        super(context);
        this.circle = circle;
        DensityUtil.init(context);
        initPaint();
        setFocusable(false);
    }

    public CCShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.circle = false;
        DensityUtil.init(context);
        initPaint();
        setFocusable(false);
    }


    /**
     * Both constructors assign circle before calling this, so the default setRadius call below
     * fills cornerRadii only for non-circle views. Range, offsets and color are still zero here,
     * so the shadow layer is set with a zero radius, which removes it; the real shadow is applied
     * later by onSizeChanged or setShadowColor.
     */
    public final void initPaint() {
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setFilterBitmap(true);
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setShadowLayer(shadowRange, offsetX, offsetY, shadowColor);
        shadowPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        shapePath = new Path();
        shapeRect = new RectF();

        // Shadow layers on shapes need software rendering on many Android versions, so the view
        // draws into a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        setRadius(DensityUtil.Div(12));
    }

    public int getOffsetX() {
        return offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Logger2.d("lgx", "--onDraw-->");
        // Draws only the path prepared in onSizeChanged; none of the setters call invalidate.
        canvas.drawPath(shapePath, shadowPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-applies the shadow so that values stored by setOffsetValues, setShadowRange or
        // setShadowDrawableRes reach the paint.
        shadowPaint.setShadowLayer(shadowRange, offsetX, offsetY, shadowColor);
        // Example: w=200, h=100, shadowRange=20 and spread=4 give the rect (16, 16, 184, 84),
        // which leaves 16 px on each side for the blur.
        shapeRect.set(shadowRange - spread, shadowRange - spread, w - shadowRange + spread, h - shadowRange + spread);
        shapePath.reset();
        if (circle) {
            shapePath.addOval(shapeRect, Path.Direction.CW);
        } else if (shadowRange != 0) {
            shapePath.addRoundRect(shapeRect, cornerRadii, Path.Direction.CW);
        } else {
            shapePath.addRect(shapeRect, Path.Direction.CW);
        }
    }

    /**
     * Returns the stored params, which already include the enlargement made by setLayoutParams.
     */
    public ViewGroup.LayoutParams getTrueLayoutParams() {
        return getLayoutParams();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Only exact sizes are adjusted: MATCH_PARENT and WRAP_CONTENT are negative and pass
        // through unchanged, as do LayoutParams of any other type.
        if (null != params && params.width >= 0 && params.height >= 0) {
            if (params instanceof LinearLayout.LayoutParams) {
                // Grows the box by shadowRange on each side and shifts it up and left by the same
                // amount, so the inset shape covers the requested area; for example, 200x100 at
                // margin 0 with range 20 becomes 240x140 at margin -20. The passed object itself
                // is modified, so passing the same instance again enlarges it again, and the int
                // casts truncate fractional results.
                params.width = (int) (params.width + shadowRange * 2);
                params.height = (int) (params.height + shadowRange * 2);
                ((LinearLayout.LayoutParams) params).leftMargin = (int) (((LinearLayout.LayoutParams) params).leftMargin - shadowRange);
                ((LinearLayout.LayoutParams) params).topMargin = (int) (((LinearLayout.LayoutParams) params).topMargin - shadowRange);
            } else if (params instanceof FrameLayout.LayoutParams) {
                params.width = (int) (params.width + shadowRange * 2);
                params.height = (int) (params.height + shadowRange * 2);
                ((FrameLayout.LayoutParams) params).leftMargin = (int) (((FrameLayout.LayoutParams) params).leftMargin - shadowRange);
                ((FrameLayout.LayoutParams) params).topMargin = (int) (((FrameLayout.LayoutParams) params).topMargin - shadowRange);
            } else if (params instanceof ConstraintLayout.LayoutParams) {
                params.width = (int) (params.width + shadowRange * 2);
                params.height = (int) (params.height + shadowRange * 2);
                ((ConstraintLayout.LayoutParams) params).leftMargin = (int) (((ConstraintLayout.LayoutParams) params).leftMargin - shadowRange);
                ((ConstraintLayout.LayoutParams) params).topMargin = (int) (((ConstraintLayout.LayoutParams) params).topMargin - shadowRange);
            }
        }
        super.setLayoutParams(params);
    }


    /**
     * Stores the values only; they reach the paint and the path at the next onSizeChanged.
     */
    public CCShadowView setOffsetValues(int offsetX, int offsetY, int spread) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.spread = spread;
        return this;
    }

    public CCShadowView setShadowDrawableRes(int res) {
        ColorStateList colorStateList = getResources().getColorStateList(res);
        try {
            // 颜色列表依次存放 offsetX、offsetY、range、spread、color
            int[] colors = (int[]) Reflector.with(colorStateList).field("mColors").get();
            // The first four entries are passed through DensityUtil.Div like the other sizes in
            // this view, while the fifth is used directly as the ARGB shadow color.
            offsetX = DensityUtil.Div(colors[0]);
            offsetY = DensityUtil.Div(colors[1]);
            shadowRange = DensityUtil.Div(colors[2]);
            spread = DensityUtil.Div(colors[3]);
            shadowColor = colors[4];
        } catch (Reflector.ReflectedException e) {
            Logger2.e("CCShadowView", "setShadowDrawableRes: ", e);
        }
        return this;
    }

    public CCShadowView setShadowRange(float shadowRange) {
        this.shadowRange = shadowRange;
        return this;
    }

    public CCShadowView setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        // Applies at once, using the current range and offsets, unlike the other setters.
        shadowPaint.setShadowLayer(shadowRange, offsetX, offsetY, shadowColor);
        return this;
    }

    public CCShadowView setRadius(float[] cornerRadii) {
        if (!circle) {
            if (null == cornerRadii || cornerRadii.length != 8) {
                return this;
            }
            if (null == this.cornerRadii) {
                this.cornerRadii = new float[8];
            }
            for (int i = 0; i < this.cornerRadii.length; i++) {
                // Zero entries stay square and each nonzero entry gets SOLID_BORDER_RADIUS_OFFSET
                // added; if the offset were 2, {10,10,0,0,10,10,0,0} would become
                // {12,12,0,0,12,12,0,0}. Null input, or input whose length is not eight, leaves
                // the radii unchanged.
                this.cornerRadii[i] = cornerRadii[i] == 0 ? 0 : SOLID_BORDER_RADIUS_OFFSET + cornerRadii[i];
            }
        }
        return this;
    }

    public CCShadowView setRadius(float cornerRadius) {
        if (!circle) {
            if (null == this.cornerRadii) {
                this.cornerRadii = new float[8];
            }
            // Unlike the array form, every corner gets the offset, so a radius of 0 still gives
            // corners rounded by SOLID_BORDER_RADIUS_OFFSET.
            Arrays.fill(this.cornerRadii, SOLID_BORDER_RADIUS_OFFSET + cornerRadius);
        }
        return this;
    }

}

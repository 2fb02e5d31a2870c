/*
 * Draws a focus highlight as a stroked outline or a filled shape, in a flat color, a two-color
 * gradient, or the colors of a gradient drawable resource. Layout builds focusRect inset by half
 * the stroke, builds the path from it (oval, rounded or plain), and applies any pending drawable
 * resource by reading its two colors and passing them to setFocusColors. In line mode those colors
 * become a LinearGradient shader on the paint used for the path; in fill mode they become a
 * GradientDrawable drawn in place of the path. setLayoutParams pads the view by the stroke on each
 * side and shifts it back so the stroke surrounds the target area.
 */
package com.selsarix.engine.ui.widget.focus;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.util.DensityUtil;

import java.util.Arrays;

import border.BorderConstants;
import app.player.log.Logger2;

/**
 * 用于选中效果
 * <br>
 */
@SuppressLint("ExtendsDetector")
public class CCFocusView extends View {

    /**
     * Stroke width in line mode, and the inset used for focusRect and layout padding; init and
     * setIsLineFocus set it to 0 whenever lineFocus is false.
     */
    public int lineWidth;
    public RectF focusRect;
    public Paint paint;
    public int focusColor;
    /**
     * Eight radii, an x and y pair per corner, as Path.addRoundRect and
     * GradientDrawable.setCornerRadii take them. The first setRadius call allocates it, and
     * setRadius does nothing for circles, so it stays null for circles.
     */
    public float[] cornerRadii;
    public Path path;
    /**
     * True strokes the path, false fills it; the AttributeSet constructors always set it to true.
     */
    public Boolean lineFocus = true;
    public PaintFlagsDrawFilter drawFilter;
    /**
     * Gradient drawable resource waiting to be applied, -1 for none. onLayout applies it once the
     * view has a size, and setFocusColors then resets it to -1, so each setFocusDrawableRes call
     * is read once.
     */
    public int drawableRes = -1;
    public boolean needDrawSelf = true;
    /**
     * When non-null it is drawn instead of the path; only setFocusColors in fill mode creates it.
     */
    public GradientDrawable focusDrawable;
    public int[] gradientColors = null;
    /**
     * Fixed at construction; the AttributeSet constructors always make it false.
     */
    public final boolean circle;

    public CCFocusView(Context context){
        this(context, (AttributeSet)null);
    }

    public CCFocusView(Context context, boolean isCircle, boolean isLineFocus) {
        super(context);
        this.circle = isCircle;
        this.lineFocus = isLineFocus;
        // lineFocus and circle must be set before init, which reads lineFocus to choose stroke or
        // fill, and reads circle through setRadius.
        init();
        setFocusable(false);
    }

    public CCFocusView(Context context, boolean isLineFocus) {
        this(context, false, isLineFocus);
    }

    public CCFocusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCFocusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        circle = false;
        lineFocus = Boolean.TRUE;
        init();
        setFocusable(false);
    }

    public void init() {
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        // focusRect is still null here, so this only records the resource and clears the shader;
        // its colors are applied at the first layout with a non-zero size.
        setFocusDrawableRes(R.drawable.focus5);
        if (lineFocus) {
            paint.setStyle(Paint.Style.STROKE);
            lineWidth = DensityUtil.Div(5);
            paint.setStrokeWidth(lineWidth);
        } else {
            lineWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        }
        path = new Path();
        focusRect = new RectF();
        // Runs after focusRect exists; for circles it does nothing, leaving cornerRadii null.
        setRadius(DensityUtil.Div(12));
    }

    /**
     * 根据是否获得焦点绘制焦点
     *
     */
    public CCFocusView obtainFocus(boolean gainFocus, int val) {

        return this;
    }

    public float[] getFocusRadius() {
        return cornerRadii;
    }

    public ViewGroup.LayoutParams getTrueLayoutParams() {
        return getLayoutParams();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (needDrawSelf) {
            // A gradient drawable takes precedence over the path. Its shape and radii are set on
            // each draw, so radius changes show without a new layout.
            if (focusDrawable != null) {
                canvas.setDrawFilter(this.drawFilter);
                if (cornerRadii != null) {
                    focusDrawable.setShape(GradientDrawable.RECTANGLE);
                    focusDrawable.setCornerRadii(cornerRadii);
                }
                if (circle) {
                    focusDrawable.setShape(GradientDrawable.OVAL);
                    setRadius(focusRect.width() / 2);
                    focusDrawable.setCornerRadii(cornerRadii);
                }
                focusDrawable.draw(canvas);
            } else {
                canvas.drawPath(path, paint);
                Logger2.d("sss", "drawFocus: " + getAlpha() + isHardwareAccelerated());
            }
        }
        super.onDraw(canvas);

        lineFocus.booleanValue();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = right - left;
        int height = bottom - top;

        // Half the stroke is inset on each side so the whole stroke lies inside the view: 100 by
        // 50 with lineWidth 5 gives (2.5, 2.5, 97.5, 47.5).
        float letfMargin = lineWidth / 2.0F;
        float topMargin = lineWidth / 2.0F;
        float rightMargin = width - lineWidth / 2.0F;
        float bottomMargin = height - lineWidth / 2.0F;
        focusRect.set(letfMargin, topMargin, rightMargin, bottomMargin);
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

        // The path is rebuilt even for a zero-size view, but a pending drawableRes, the drawable
        // bounds and the shader wait until the view has a real size.
        if (width == 0 || height == 0) {
            return;
        }

        // Reads the resource's two colors and passes them to setFocusColors, which clears
        // drawableRes, so this runs once per resource.
        if (drawableRes != -1) {
            setFocusPainShader(drawableRes);
        }

        if (focusDrawable != null) {
            // Right and bottom receive the rect's width and height. In fill mode lineWidth is 0,
            // so the rect starts at the origin and these bounds equal the rect.
            focusDrawable.setBounds((int) focusRect.left, (int) focusRect.top, (int) focusRect.width(), (int) focusRect.height());
        }

        // The gradient runs diagonally from the rect's top-left to its bottom-right. It is rebuilt
        // here and by setFocusColors once the view has a size.
        if(gradientColors != null && lineFocus){
            Shader mShader = new LinearGradient(letfMargin, topMargin, rightMargin, bottomMargin, gradientColors[0], gradientColors[1], Shader.TileMode.REPEAT);
            paint.setShader(mShader);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public CCFocusView setFocusColor(int color) {
        // Clears the gradient colors, drawable and shader, so onDraw falls back to the path and
        // onLayout builds no gradient over this color.
        gradientColors = null;
        focusColor = color;
        focusDrawable = null;
        paint.setShader(null);
        paint.setColor(focusColor);
        invalidate();
        return this;
    }

    public CCFocusView setFocusColors(int startColor, int endColor) {
        gradientColors = new int[]{startColor, endColor};
        // Line mode keeps drawing the path and gets its shader now if laid out, else at the next
        // layout. Fill mode draws a left-to-right GradientDrawable instead.
        if(lineFocus){
            // Resetting drawableRes keeps onLayout from reloading a resource over these colors.
            drawableRes = -1;
            focusDrawable = null;
            if (focusRect.width() > 0 && focusRect.height() > 0) {
                paint.setShader(new LinearGradient(focusRect.left, focusRect.top, focusRect.right, focusRect.bottom, gradientColors[0], gradientColors[1], Shader.TileMode.REPEAT));
            }
        }else {
            drawableRes = -1;
            focusDrawable = new GradientDrawable();
            focusDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
            focusDrawable.setColors(gradientColors);
            focusDrawable.setDither(true);
            if (focusRect.width() > 0 && focusRect.height() > 0) {
                focusDrawable.setBounds(0, 0, (int) focusRect.width(), (int) focusRect.height());
            }
        }
        invalidate();
        return this;
    }

    public CCFocusView setFocusDrawableRes(int val) {
        gradientColors = null;
        drawableRes = val;
        focusDrawable = null;
        // With -1, or before layout, the shader is cleared and any resource waits for onLayout.
        // After layout it is applied at once through setFocusPainShader.
        if ((drawableRes == -1) || (focusRect == null) || (focusRect.width() <= 0) || (focusRect.height() <= 0)) {
            paint.setShader(null);
        } else {
            paint.setAlpha(255);
            setFocusPainShader(drawableRes);
        }
        invalidate();
        return this;
    }

    public CCFocusView setFocusLineWidth(int width) {
        // Ignored in fill mode. Only invalidates, so focusRect and the layout padding keep the old
        // width until the next layout or params change.
        if (lineFocus) {
            lineWidth = width;
            paint.setStrokeWidth(lineWidth);
            invalidate();
        }
        return this;
    }

    public void setIsLineFocus(boolean isLineFocus) {
        this.lineFocus = isLineFocus;
        if(lineFocus){
            paint.setStyle(Paint.Style.STROKE);
            lineWidth = DensityUtil.Div(5);
            paint.setStrokeWidth(lineWidth);
        }else {
            lineWidth = 0;
            paint.setStyle(Paint.Style.FILL);
        }
        // Requests a layout so focusRect and path are rebuilt with the new inset.
        requestLayout();
    }

    public void setNeedDrawSelf(boolean needDrawSelf) {
        this.needDrawSelf = needDrawSelf;
    }

    /**
     * 设置圆角角度 仅在不是圆心的情况下有效果
     *
     * @param radius
     */
    public CCFocusView setRadius(float radius) {

        // No effect on circles. In line mode each radius gets
        // BorderConstants.SOLID_BORDER_RADIUS_OFFSET added. The path picks up new radii only at
        // the next layout; the gradient drawable picks them up at the next draw.
        if (!circle) {
            if (cornerRadii == null) {
                cornerRadii = new float[8];
            }
            if(lineFocus){
                Arrays.fill(cornerRadii, radius + BorderConstants.SOLID_BORDER_RADIUS_OFFSET);
            }else {
                Arrays.fill(cornerRadii, radius);
            }
            invalidate();
        }
        return this;
    }

    public CCFocusView setRadius(float[] radius) {
        // Only an array of exactly 8 values is accepted; null or any other length is ignored.
        if (!circle && radius != null && radius.length == 8) {
            if (cornerRadii == null) {
                cornerRadii = new float[8];
            }
            for (int i = 0; i < 8; i++) {

                if(lineFocus){
                    // Zero radii stay zero, so square corners get no offset: 0 stays 0, while 10
                    // becomes 10 plus the offset in line mode.
                    cornerRadii[i] = (radius[i] == 0) ? 0 : radius[i] + BorderConstants.SOLID_BORDER_RADIUS_OFFSET;
                }else {
                    cornerRadii[i] = (radius[i] == 0) ? 0 : radius[i];
                }
            }
            invalidate();
        }
        return this;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if(params != null){
            // Negative sizes such as MATCH_PARENT and WRAP_CONTENT pass through unchanged.
            if(params.width >=0 && params.height >=0){
                int width = params.width;
                int height = params.height;
                // Only line mode changes the caller's params object: it grows by lineWidth on
                // every side and the view shifts back by lineWidth. A 100 by 50 target with
                // lineWidth 5 becomes 110 by 60, translated 5 up and left.
                if(lineFocus){
                    params.width = width + lineWidth*2;
                    params.height = height + lineWidth*2;
                    setTranslationX(-lineWidth);
                    setTranslationY(-lineWidth);
                    Logger2.v("CCFocusView", "focus w==" + params.width + "--focus h==" + params.height);
                }
            }
        }
        super.setLayoutParams(params);
    }

    /**
     *  设置焦点的渐变色
     * @param mDrawableRes
     */
    private void setFocusPainShader(int mDrawableRes){
        // The resource must be a GradientDrawable with at least two colors. Only the first two are
        // used, and they go through setFocusColors, which clears drawableRes.
        final GradientDrawable d = (GradientDrawable) ContextCompat.getDrawable(getContext(), mDrawableRes);
        d.setBounds((int) focusRect.left, (int) focusRect.top, (int) focusRect.width(), (int) focusRect.height());
        setFocusColors(d.getColors()[0], d.getColors()[1]);
    }
}

/*
 * Draws a filled shape with an outline, either an oval or a rectangle with optional per-corner
 * radii. The setters store fill and stroke settings, radii, gradient colors and a background shape
 * resource. onBoundsChange turns that state into a fill path, a stroke path inset by half the
 * stroke width, an optional mutated GradientDrawable and an optional LinearGradient shader for the
 * stroke. draw paints the shape drawable, or the fill path when there is none, and then paints the
 * stroke on top. Paths, shader and shape drawable are rebuilt only in onBoundsChange, so changes
 * to radii, stroke width, gradient or shape resource show up after the next bounds change.
 */
package com.selsarix.engine.ui.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.util.DensityUtil;
import com.selsarix.engine.util.Reflector;

import border.BorderConstants;

import java.util.Arrays;

public class CCShapeDrawable extends Drawable {
    /**
     * Used to resolve color and drawable resources in setBorderRes and onBoundsChange.
     */
    public final Context context;
    /**
     * Fixed at construction: a circle builds oval paths, and both setRadius overloads do nothing
     * for it.
     */
    public final boolean isCircle;

    public final Paint fillPaint;
    public final Path fillPath;
    public final RectF boundsRect;
    public final Paint strokePaint;
    public final Path strokePath;

    /**
     * Eight values, an x and y radius for each corner. The fill path uses outerRadii and the
     * stroke path uses innerRadii. Both stay null for a circle, and for a rectangle until a
     * setRadius call. A null array gives sharp corners.
     */
    public float[] outerRadii;
    public float[] innerRadii;
    public final RectF strokeRect;

    /**
     * Stored by the constructor, setBorderRes and setViewLocation. In this class only setBorderRes
     * reads it, to look up the gradient colors.
     */
    public int borderColorRes = -1;
    /**
     * -1 means no background shape. Any other value is loaded into shapeDrawable on every bounds
     * change, and draw then uses it in place of fillPath.
     */
    public int shapeDrawableRes = -1;
    public GradientDrawable shapeDrawable;

    public CCShapeDrawable(Context context) {
        this(context, false);
    }

    public CCShapeDrawable(Context context, boolean isCircle) {
        this.context = context;
        this.isCircle = isCircle;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setAntiAlias(true);
        fillPaint.setFilterBitmap(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPath = new Path();
        boundsRect = new RectF();
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        strokePaint.setFilterBitmap(true);
        // The default stroke width also sets how far strokeRect is inset from the bounds.
        strokePaint.setStrokeWidth(DensityUtil.Div(1));
        strokePath = new Path();
        strokeRect = new RectF();

        borderColorRes = R.color.c_gray2;
        // For a circle this call returns at once, so the radius arrays stay null. For a rectangle
        // it fills both arrays with 12 units plus the border offset.
        setRadius(DensityUtil.Div(12));
    }


    @Override
    public void setAlpha(int i) {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    /**
     * Reported as translucent because the area outside rounded corners and ovals is left
     * unpainted.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The stroke gradient is built only when both fields are set and there are at least two
     * colors. setBorderRes fills the colors and setViewLocation sets the orientation.
     */
    public int[] gradientColors;
    public GradientDrawable.Orientation gradientOrientation;

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A zero-sized bounds returns early and keeps the paths, shader and shape drawable from
        // the last non-empty bounds.
        if (bounds.width() == 0 || bounds.height() == 0) {
            return;
        }
        boundsRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        // Each edge moves inward by half the stroke width so the centered stroke stays inside the
        // bounds. For example, a 2px stroke on bounds (0,0,100,50) gives a strokeRect of
        // (1,1,99,49).
        strokeRect.set(bounds.left + strokePaint.getStrokeWidth() / 2f, bounds.top + strokePaint.getStrokeWidth() / 2f, bounds.right - strokePaint.getStrokeWidth() / 2f, bounds.bottom - strokePaint.getStrokeWidth() / 2f);
        fillPath.reset();
        strokePath.reset();
        // Circles use ovals and ignore the radius arrays. Rectangles round the fill with
        // outerRadii and the stroke with innerRadii.
        if (isCircle) {
            fillPath.addOval(boundsRect, Path.Direction.CW);
            strokePath.addOval(strokeRect, Path.Direction.CW);
        } else {
            if (outerRadii != null) {
                fillPath.addRoundRect(boundsRect, outerRadii, Path.Direction.CW);
            } else {
                fillPath.addRect(boundsRect, Path.Direction.CW);
            }
            if (innerRadii != null) {
                strokePath.addRoundRect(strokeRect, innerRadii, Path.Direction.CW);
            } else {
                strokePath.addRect(strokeRect, Path.Direction.CW);
            }
        }
        // The drawable is loaded again on every bounds change and cast to GradientDrawable, so the
        // resource has to be a shape. mutate() keeps the setShape and setCornerRadii calls in draw
        // from changing other users of the same resource. Its bounds begin at the origin, not at
        // bounds.left and bounds.top as the paths do.
        if (shapeDrawableRes != -1) {
            int width = bounds.width();
            int height = bounds.height();
            shapeDrawable = (GradientDrawable) ContextCompat.getDrawable(context, shapeDrawableRes).mutate();
            shapeDrawable.setBounds(0, 0, width, height);
        }
        // The endpoints come from strokeRect corners or edges. For example, LEFT_RIGHT runs along
        // the top edge from left to right, and BL_TR runs from the bottom-left to the top-right
        // corner.
        if (gradientOrientation != null && gradientColors != null && gradientColors.length >= 2) {
            float x0, y0, x1, y1;
            switch (gradientOrientation) {
                case BL_TR:
                    x0 = strokeRect.left;
                    y0 = strokeRect.bottom;
                    x1 = strokeRect.right;
                    y1 = strokeRect.top;
                    break;
                case LEFT_RIGHT:
                    x0 = strokeRect.left;
                    y0 = strokeRect.top;
                    x1 = strokeRect.right;
                    y1 = y0;
                    break;
                case TL_BR:
                    x0 = strokeRect.left;
                    y0 = strokeRect.top;
                    x1 = strokeRect.right;
                    y1 = strokeRect.bottom;
                    break;
                case TOP_BOTTOM:
                    x0 = strokeRect.left;
                    y0 = strokeRect.top;
                    x1 = x0;
                    y1 = strokeRect.bottom;
                    break;
                case TR_BL:
                    x0 = strokeRect.right;
                    y0 = strokeRect.top;
                    x1 = strokeRect.left;
                    y1 = strokeRect.bottom;
                    break;
                case RIGHT_LEFT:
                    x0 = strokeRect.right;
                    y0 = strokeRect.top;
                    x1 = strokeRect.left;
                    y1 = y0;
                    break;
                case BR_TL:
                    x0 = strokeRect.right;
                    y0 = strokeRect.bottom;
                    x1 = strokeRect.left;
                    y1 = strokeRect.top;
                    break;
                case BOTTOM_TOP:
                    x0 = strokeRect.left;
                    y0 = strokeRect.bottom;
                    x1 = x0;
                    y1 = strokeRect.top;
                    break;
                // The compiler needs this branch to see that x0 through y1 are assigned on every
                // path. It uses the TL_BR diagonal.
                default:
                    x0 = strokeRect.left;
                    y0 = strokeRect.top;
                    x1 = strokeRect.right;
                    y1 = strokeRect.bottom;
            }
            // Passing null positions spreads the colors evenly, and CLAMP repeats the end colors
            // beyond the endpoints. Only the stroke paint gets the shader; the fill keeps its
            // plain color.
            LinearGradient shader = new LinearGradient(x0, y0, x1, y1, gradientColors, null, Shader.TileMode.CLAMP);
            strokePaint.setShader(shader);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // When a shape drawable is present it replaces the fill path entirely, so fillPaint's
        // color from setShapeColor is not used.
        if (shapeDrawable != null) {
            if (outerRadii != null) {
                shapeDrawable.setShape(GradientDrawable.RECTANGLE);
                shapeDrawable.setCornerRadii(outerRadii);
            }
            if (isCircle) {
                setRadius(boundsRect.width() / 2f);
                shapeDrawable.setShape(GradientDrawable.OVAL);
                shapeDrawable.setCornerRadii(outerRadii);
            }
            shapeDrawable.draw(canvas);
        } else {
            canvas.drawPath(fillPath, fillPaint);
        }
        // The stroke is drawn last in every case, so the border sits over whichever fill was used.
        canvas.drawPath(strokePath, strokePaint);
    }

    /**
     * The color applies at the next draw, because the paint is read at draw time.
     */
    public CCShapeDrawable setShapeColor(int color) {
        fillPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    /**
     * The paint width applies at once, but the strokeRect inset that depends on it is recomputed
     * only in the next onBoundsChange.
     */
    public CCShapeDrawable setBorderStrokeWidth(int width) {
        strokePaint.setStrokeWidth(width);
        invalidateSelf();
        return this;
    }

    /**
     * Reads the color state list's internal mColors array by reflection and uses every state color
     * as a gradient stop. If the lookup fails, the trace is printed and gradientColors keeps its
     * previous value. The new colors reach the shader only on the next bounds change.
     */
    public CCShapeDrawable setBorderRes(int by) {
        borderColorRes = by;
        try {
            Reflector reflector = Reflector.with(context.getResources().getColorStateList(borderColorRes));
            gradientColors = (int[]) reflector.field("mColors").get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        invalidateSelf();
        return this;
    }

    /**
     * Each listed location sets the same border color resource and chooses TL_BR or LEFT_RIGHT as
     * the gradient direction. Any other value leaves both fields unchanged. The method does not
     * invalidate or rebuild the shader.
     */
    public CCShapeDrawable setViewLocation(int location) {
        switch (location) {
            case 0:
                borderColorRes = R.color.c_gray2;
                gradientOrientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 1:
                borderColorRes = R.color.c_gray2;
                gradientOrientation = GradientDrawable.Orientation.LEFT_RIGHT;
                break;
            case 2:
                borderColorRes = R.color.c_gray2;
                gradientOrientation = GradientDrawable.Orientation.TL_BR;
                break;
            case 3:
                borderColorRes = R.color.c_gray2;
                gradientOrientation = GradientDrawable.Orientation.TL_BR;
                break;
        }
        return this;
    }

    /**
     * 设置统一圆角大小
     */
    public CCShapeDrawable setRadius(float radius) {
        // Both arrays get the same value in all eight slots, radius plus the border offset. A
        // radius of 0 therefore still gives rounded corners equal to the offset, unlike the array
        // overload.
        if (!isCircle) {
            if (outerRadii == null) {
                outerRadii = new float[8];
            }
            if (innerRadii == null) {
                innerRadii = new float[8];
            }
            // The new radii reach fillPath and strokePath only when onBoundsChange runs again.
            // invalidateSelf alone redraws the old paths.
            Arrays.fill(outerRadii, radius + BorderConstants.SOLID_BORDER_RADIUS_OFFSET);
            Arrays.fill(innerRadii, radius + BorderConstants.SOLID_BORDER_RADIUS_OFFSET);
            invalidateSelf();
        }
        return this;
    }

    /**
     * 设置不统一圆角，按左上，右上，下右，坐下排序
     */
    public CCShapeDrawable setRadius(float[] radius) {
        if (isCircle) {
            return this;
        }
        // Arrays that are null or do not hold exactly eight values are ignored, and the current
        // radii are kept.
        if (radius == null || radius.length != 8) {
            return this;
        }
        if (outerRadii == null) {
            outerRadii = new float[8];
        }
        if (innerRadii == null) {
            innerRadii = new float[8];
        }
        for (int i = 0; i < 8; i++) {
            // A zero radius stays zero so that corner remains square. Other values get the offset
            // added. For example, {10,10,0,0,10,10,0,0} with offset o becomes
            // {10+o,10+o,0,0,10+o,10+o,0,0}.
            outerRadii[i] = (radius[i] == 0f ? 0f : radius[i] + BorderConstants.SOLID_BORDER_RADIUS_OFFSET);
        }

        for (int i = 0; i < innerRadii.length; i++) {
            innerRadii[i] = (radius[i] == 0f ? 0f : radius[i] + BorderConstants.SOLID_BORDER_RADIUS_OFFSET);
        }
        invalidateSelf();
        return this;
    }

    /**
     * 设置背景形状图片
     */
    public CCShapeDrawable setShapeDrawableRes(int drawableRes) {
        // Only the id is stored here. The drawable is loaded on the next bounds change, so a
        // drawable that already has bounds keeps its old appearance until then.
        shapeDrawableRes = drawableRes;
        invalidateSelf();
        return this;
    }


}

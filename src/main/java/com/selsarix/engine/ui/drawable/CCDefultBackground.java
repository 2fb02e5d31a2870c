/*
 * A Drawable that paints a rectangle, rounded rectangle or oval background with an optional border
 * stroke. The fill comes from a solid color (bgColor other than -100), a GradientDrawable, or a
 * bitmap shader rasterized from a drawable resource. The border is a solid color, a LinearGradient
 * built from gradientColors, or a bitmap shader. Setters mostly record state, while onBoundsChange
 * rebuilds the paths, rasterizes resources at the new size and builds the border gradient, so
 * several setters only show after the bounds change. draw fills fillPath and then strokes
 * borderPath on top.
 */
package com.selsarix.engine.ui.drawable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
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

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.util.DensityUtil;
import com.selsarix.engine.util.Reflector;

import java.util.Arrays;

import app.player.log.Logger2;

public class CCDefultBackground extends Drawable {
    /**
     * Added to each non-zero corner radius before it is stored in radii and cornerRadii.
     */
    public static final int SOLID_BORDER_RADIUS_OFFSET = DensityUtil.Div(0);
    public final Context context;
    /**
     * Eight values, an x and a y radius for each corner, used for borderPath. cornerRadii holds
     * the same values for fillPath and the GradientDrawable. Both stay null until setRadius is
     * called, and null gives square corners.
     */
    public float[] radii;
    public float[] cornerRadii;

    public final Paint borderPaint;

    /**
     * -1 means no border color resource is set.
     */
    public @ColorRes
    int borderColorRes = -1;
    public final boolean circle;
    public int borderWidth;

    public int[] bgColors;
    public int[] gradientColors;
    public final Path borderPath;
    public final RectF borderRect;
    public GradientDrawable.Orientation gradientOrientation = GradientDrawable.Orientation.TL_BR;

    public GradientDrawable gradientDrawable;

    public @ColorRes
    int bgColorRes = -1;
    public @DrawableRes
    int bgRes = -1;
    public int bgColor = -100;  // -100 means no solid color is set

    public final Paint fillPaint;
    /**
     * Alpha from setAlpha, kept separately because draw rewrites the fill paint's alpha from
     * bgColor on every solid-color pass.
     */
    private int fillAlpha = 255;
    public final Path fillPath;
    public BitmapShader bitmapShader;
    /**
     * Starts at 0, but the constructor's setViewLocation call sets it to -1 through
     * setBorderColorRes. -1 means no border drawable.
     */
    public @DrawableRes int borderDrawableRes;
    public final RectF boundsRect;

    public CCDefultBackground(Context context) {
        this(context, false);
    }

    /**
     * Builds both paints and both paths, then applies the default border through
     * setViewLocation(0), which sets the c_gray2 border resource and the TL_BR orientation.
     */
    public CCDefultBackground(Context context, boolean circle) {
        this.context = context;
        this.circle = circle;

        // Must run before the DensityUtil.Div call that sets the default one-unit border width.
        DensityUtil.init(context);

        //border
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setFilterBitmap(true);
        borderWidth = DensityUtil.Div(1);
        borderPaint.setStrokeWidth(borderWidth);
        borderPath = new Path();
        borderRect = new RectF();

        /**默认边框*/
        this.setViewLocation(0);

        //Fill
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        fillPath = new Path();
        boundsRect = new RectF();

    }

    /**
     * Ignored for circles. The arrays are created once and then overwritten; for example,
     * setRadius(8) fills all eight slots with 8 plus SOLID_BORDER_RADIUS_OFFSET. New radii reach
     * the paths only at the next onBoundsChange.
     */
    public CCDefultBackground setRadius(float radius) {
        if (!circle) {
            if (radii == null || cornerRadii == null) {
                radii = new float[8];
                cornerRadii = new float[8];
            }
            Arrays.fill(radii, radius + SOLID_BORDER_RADIUS_OFFSET);
            Arrays.fill(cornerRadii, radius + SOLID_BORDER_RADIUS_OFFSET);
        }
        return this;
    }

    /**
     * Accepts only an eight-element array in Path order (x and y per corner, starting at top-left
     * and going clockwise); any other array, or a circle, is ignored. Zero entries stay zero so
     * that corner stays square. For example, {8,8,8,8,0,0,0,0} rounds only the top two corners.
     */
    public CCDefultBackground setRadius(float[] radius) {
        if (!circle && radius != null && radius.length == 8) {
            if (radii == null || cornerRadii == null) {
                radii = new float[8];
                cornerRadii = new float[8];
            }
            for (int i = 0; i < radii.length; i++) {
                cornerRadii[i] = radius[i] == 0? 0 : radius[i] + SOLID_BORDER_RADIUS_OFFSET;
                radii[i] = radius[i] == 0 ? 0 : radius[i] + SOLID_BORDER_RADIUS_OFFSET;
            }
        }

        return this;
    }

    /**
     * apply background drawable.
     */
    public final void applyBgDrawable(int width, int height, @DrawableRes int bgRes) {
        Context context = this.context;
        Drawable drawable = ContextCompat.getDrawable(context, bgRes);
        bitmapShader = null;
        fillPaint.setShader(null);
        gradientDrawable = null;
        if (drawable instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, bgRes).mutate();
            gradientDrawable.setBounds(0, 0, width, height);
            gradientDrawable.setDither(true);
        } else {
            // Bitmap.createBitmap throws for zero or negative sizes. onBoundsChange returns before
            // reaching this point when the bounds are empty.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            fillPaint.setShader(bitmapShader);
        }
    }

    /**
     * apply border drawable.
     */
    public final void applyBorderDrawable(int width, int height, @DrawableRes int bgRes) {
        Context context = this.context;
        Drawable drawable = ContextCompat.getDrawable(context, bgRes);
        borderPaint.setShader(null);
        if (drawable instanceof GradientDrawable) {
            gradientColors = ((GradientDrawable) ContextCompat.getDrawable(context, bgRes)).getColors();
        } else {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            borderPaint.setShader(bitmapShader);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (bgColor == -100) {
            if (gradientDrawable != null ) {
                if (cornerRadii != null) {
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setCornerRadii(cornerRadii);
                }
                // For circles the gradient is drawn as an oval that fills its bounds.
                if (circle) {
                    gradientDrawable.setShape(GradientDrawable.OVAL);
                    setRadius(boundsRect.width() / 2);
                    gradientDrawable.setCornerRadii(cornerRadii);
                }
                gradientDrawable.draw(canvas);
            } else {
                // setBgColor and the solid branch below clear the shader, so it is reattached
                // before each bitmap fill.
                fillPaint.setShader(bitmapShader);
                canvas.drawPath(fillPath, fillPaint);
            }
        }

        if (bgColor != -100) {
            fillPaint.setShader(null);
            fillPaint.setColor(bgColor);
            // Combines the color's own alpha with setAlpha's value in integer math. For example,
            // color alpha 128 and fillAlpha 127 give 128*127/255 = 63.
            fillPaint.setAlpha(Color.alpha(bgColor) * fillAlpha / 255);
            canvas.drawPath(fillPath, fillPaint);
        }
        // A border width of zero or less skips the stroke.
        if (borderWidth > 0)
            canvas.drawPath(borderPath, borderPaint);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (bounds.width() == 0 || bounds.height() == 0) return;
        borderRect.set(borderPaint.getStrokeWidth() / 2, borderPaint.getStrokeWidth() / 2, bounds.right - borderPaint.getStrokeWidth() / 2, bounds.bottom - borderPaint.getStrokeWidth() / 2);

        // The fill area is extended downward by bgHOffset pixels.
        boundsRect.set(bounds.left, bounds.top, bounds.right, bounds.bottom + bgHOffset);

        borderPath.reset();
        fillPath.reset();
        if (circle) {
            borderPath.addOval(borderRect, Path.Direction.CW);
            fillPath.addOval(boundsRect, Path.Direction.CW);
        } else {
            if (radii != null) {
                borderPath.addRoundRect(borderRect, radii, Path.Direction.CW);
                fillPath.addRoundRect(boundsRect, cornerRadii, Path.Direction.CW);
            } else {
                borderPath.addRect(borderRect, Path.Direction.CW);
                fillPath.addRect(boundsRect, Path.Direction.CW);
            }
        }

        // An explicit bgRes is rasterized. Otherwise, when no multi-color background was set,
        // gray1 is prepared as the default. When bgColors is set, the GradientDrawable from
        // setBgColors or setBgColorRes is kept. With a solid bgColor the default is still
        // prepared, but draw ignores it.
        if (bgRes != -1) {
            applyBgDrawable(bounds.width(), bounds.height(), bgRes);
        } else {
            if (bgColors == null) {
                applyBgDrawable(bounds.width(), bounds.height(), R.drawable.gray1);
            }
        }
        // Sized to boundsRect, which includes bgHOffset, rather than to the raw bounds.
        if (gradientDrawable != null) {
            gradientDrawable.setBounds(0, 0, (int) boundsRect.width(), (int) boundsRect.height());
        }
        if (borderDrawableRes != -1) {
            applyBorderDrawable(bounds.width(), bounds.height(), borderDrawableRes);
        }

        // Needs at least two colors. Maps the orientation to start and end points on borderRect
        // and builds the border shader; null positions spread the colors evenly. For example,
        // TOP_BOTTOM runs from (left, top) to (left, bottom). This replaces any shader set on
        // borderPaint just above.
        if (gradientOrientation != null && gradientColors != null && gradientColors.length >= 2) {
            float sta_x, sta_y, end_x, end_y;
            switch (gradientOrientation) {
                case LEFT_RIGHT:  // left to right
                    sta_x = borderRect.left;
                    sta_y = borderRect.top;
                    end_x = borderRect.right;
                    end_y = borderRect.top;
                    break;
                case RIGHT_LEFT:    // right to left
                    sta_x = borderRect.right;
                    sta_y = borderRect.top;
                    end_x = borderRect.left;
                    end_y = borderRect.top;
                    break;
                case TOP_BOTTOM:
                    sta_x = borderRect.left;
                    sta_y = borderRect.top;
                    end_x = borderRect.left;
                    end_y = borderRect.bottom;
                    break;
                case BOTTOM_TOP:    // bottom to top
                    sta_x = borderRect.left;
                    sta_y = borderRect.bottom;
                    end_x = borderRect.left;
                    end_y = borderRect.top;
                    break;
                case BL_TR:    // bottomleft to topright
                    sta_x = borderRect.left;
                    sta_y = borderRect.bottom;
                    end_x = borderRect.right;
                    end_y = borderRect.top;
                    break;
                case BR_TL:    // bottomright to topleft
                    sta_x = borderRect.right;
                    sta_y = borderRect.bottom;
                    end_x = borderRect.left;
                    end_y = borderRect.top;
                    break;
                case TR_BL:    // topright to bottomleft
                    sta_x = borderRect.right;
                    sta_y = borderRect.top;
                    end_x = borderRect.left;
                    end_y = borderRect.bottom;
                    break;
                case TL_BR:
                default:
                    sta_x = borderRect.left;
                    sta_y = borderRect.top;
                    end_x = borderRect.right;
                    end_y = borderRect.bottom;
            }
            borderPaint.setShader(new LinearGradient(sta_x, sta_y, end_x, end_y,
                    gradientColors,
                    null,  Shader.TileMode.CLAMP));
        }
    }

    @Override
    public void setAlpha(int i) {
        fillAlpha = i;
        fillPaint.setAlpha(i);
        borderPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
    }

    /**
     * Read only by onBoundsChange, so a new offset shows after the next bounds change.
     */
    public float bgHOffset = 0;

    public CCDefultBackground setBgHOffset(float offset) {
        this.bgHOffset = offset;
        return this;
    }

    /**
     * Clears every other border source (shader, color resource, drawable resource, gradient
     * colors). This stops the next onBoundsChange from rebuilding a shader over the solid color.
     */
    public CCDefultBackground setBordeColor(@ColorInt int color) {
        borderPaint.setShader(null);
        borderColorRes = -1;
        borderDrawableRes = -1;
        gradientColors = null;
        borderPaint.setColor(color);
        invalidateSelf();
        return this;
    }

    /**
     * The stroke width changes at once, but borderRect's half-stroke inset is recomputed only in
     * onBoundsChange.
     */
    public CCDefultBackground setBorderWidth(int width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        return this;
    }

    /**
     * Records a two-color border gradient. The LinearGradient is built only in onBoundsChange, so
     * until the bounds change the border draws with no shader, in the paint's current color.
     */
    public CCDefultBackground setBordeColors(@ColorInt int start, @ColorInt int end, GradientDrawable.Orientation orientation) {
        borderPaint.setShader(null);
        borderColorRes = -1;
        borderDrawableRes = -1;
        gradientColors = new int[2];
        gradientColors[0] = start;
        gradientColors[1] = end;
        gradientOrientation = orientation;
        invalidateSelf();
        return this;
    }

    /**
     * Reads the ColorStateList's private mColors array by reflection. With at most two entries,
     * the resource's default color becomes a solid border through setBordeColor, which also resets
     * borderColorRes to -1. With more entries, they become gradient colors for onBoundsChange, and
     * c_gray4 is forced to TL_BR. -1 makes the border transparent. A failed read is logged, and
     * gradientColors keeps its earlier value.
     */
    public CCDefultBackground setBorderColorRes(@ColorRes int colorRes) {
        Context context = this.context;
        borderColorRes = colorRes;
        borderDrawableRes = -1;
        if (borderColorRes != -1) {
            try {
                ColorStateList colorStateList = context.getResources().getColorStateList(borderColorRes);
                gradientColors = Reflector.with(colorStateList).field("mColors").get();
            } catch (Exception e) {
                Logger2.e("CCDefultBackground", "getResColors: " + e);
            }
            if (gradientColors != null && gradientColors.length <= 2) {
                setBordeColor(context.getResources().getColor(colorRes));
                return this;
            } else if (borderColorRes == R.color.c_gray4){
                gradientOrientation = GradientDrawable.Orientation.TL_BR;
            }
        } else {
            borderPaint.setColor(Color.TRANSPARENT);
        }
        invalidateSelf();
        return this;
    }

    /**
     * Applied at once when borderRect already has a size; otherwise onBoundsChange applies it. It
     * is rasterized at borderRect's size, one stroke width smaller than the bounds.
     */
    public CCDefultBackground setBorderDrawableRes(@DrawableRes int borderDrawable) {
        borderColorRes = -1;
        borderDrawableRes = borderDrawable;
        gradientColors = null;
        if (borderRect.width() > 0 && borderRect.height() > 0) {
            if (borderDrawableRes != -1) {
                applyBorderDrawable((int) borderRect.width(), (int) borderRect.height(), borderDrawableRes);
            }
        }
        invalidateSelf();
        return this;
    }

    /**
     * Does not invalidate; the orientation is used the next time onBoundsChange builds the border
     * gradient.
     */
    public CCDefultBackground setGradientOrientation(GradientDrawable.Orientation gradientOrientation) {
        this.gradientOrientation = gradientOrientation;
        return this;
    }

    /**
     * Takes effect at the next onBoundsChange, and only if the array holds at least two colors.
     */
    public CCDefultBackground setGradientColors(@ColorInt int[] gradientColors) {
        this.gradientColors = gradientColors;
        return this;
    }

    /**
     * A solid color wins over every other fill in draw because bgColor is no longer -100. The
     * gradient and bitmap shader are dropped.
     */
    public CCDefultBackground setBgColor(@ColorInt int color) {
        gradientDrawable = null;
        bgColor = color;
        bgColors = null;
        fillPaint.setShader(null);
        fillPaint.setColor(bgColor);
        invalidateSelf();
        return this;
    }

    /**
     * Switches to a left-to-right two-color gradient fill. Clearing bgRes and setting bgColors
     * keeps onBoundsChange from replacing this gradient with a rasterized drawable.
     */
    public CCDefultBackground setBgColors(@ColorInt int startColor, @ColorInt int endColor) {
        bgColor = -100;
        bgRes = -1;
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        bgColors = new int[2];
        bgColors[0] = startColor;
        bgColors[1] = endColor;
        gradientDrawable.setColors(bgColors);
        gradientDrawable.setDither(true);
        if (boundsRect.width() > 0 && boundsRect.height() > 0) {
            gradientDrawable.setBounds(0, 0, (int) boundsRect.width(), (int) boundsRect.height());
        }
        invalidateSelf();
        return this;
    }

    /**
     * Same as the two-argument form, with a caller-chosen gradient direction.
     */
    public CCDefultBackground setBgColors(@ColorInt int startColor, @ColorInt int endColor, GradientDrawable.Orientation orientation) {
        bgColor = -100;
        bgRes = -1;
        gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(orientation);
        bgColors = new int[2];
        bgColors[0] = startColor;
        bgColors[1] = endColor;
        gradientDrawable.setColors(bgColors);
        gradientDrawable.setDither(true);
        if (boundsRect.width() > 0 && boundsRect.height() > 0) {
            gradientDrawable.setBounds(0, 0, (int) boundsRect.width(), (int) boundsRect.height());
        }
        invalidateSelf();
        return this;
    }

    /**
     * Reads the color list's private mColors by reflection. More than two entries become a
     * multi-stop gradient, top to bottom, except c_gray4, which runs top-left to bottom-right. One
     * or two entries go to setBgColor with the default color, which nulls bgColors. If bgColors is
     * null after the read, the gradient has no colors and the next onBoundsChange replaces it with
     * gray1.
     */
    public CCDefultBackground setBgColorRes(@ColorRes int colorRes) {
        Context context = this.context;
        bgColor = -100;
        bgRes = -1;
        bgColorRes = colorRes;

        try {
            ColorStateList colorStateList = context.getResources().getColorStateList(bgColorRes);
            bgColors = Reflector.with(colorStateList).field("mColors").get();
        } catch (Exception e) {
            Logger2.e("CCDefultBackground", "getResColors: " + e);
        }
        if (bgColors == null || bgColors.length > 2) {
            gradientDrawable = new GradientDrawable();
            if (colorRes == R.color.c_gray4) {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);
            } else {
                gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
            }
            gradientDrawable.setColors(bgColors);
            gradientDrawable.setDither(true);
            if (boundsRect.width() > 0 && boundsRect.height() > 0) {
                gradientDrawable.setBounds(0, 0, (int) boundsRect.width(), (int) boundsRect.height());
            }
            invalidateSelf();
        } else {
            setBgColor(context.getResources().getColor(colorRes));
        }
        return this;
    }

    /**
     * bgColor is reset to -100 only when the bounds are already known. Before the first layout, an
     * earlier solid color still wins in draw while onBoundsChange prepares this resource. -1 falls
     * back to gray1.
     */
    public CCDefultBackground setBgRes(@DrawableRes int bgResource) {
        bgRes = bgResource;
        bgColors = null;
        if (boundsRect.width() > 0 && boundsRect.height() > 0) {
            bgColor = -100;
            if (bgRes != -1) {
                applyBgDrawable((int) boundsRect.width(), (int) boundsRect.height(), bgRes);
            } else {
                applyBgDrawable((int) boundsRect.width(), (int) boundsRect.height(), R.drawable.gray1);
            }
        }
        invalidateSelf();
        return this;
    }

    /**
     * Every listed location uses the c_gray2 border. Location 1 uses LEFT_RIGHT; 0, 2 and 3 use
     * TL_BR. Other values keep the current resource and orientation, which setBorderColorRes then
     * reapplies.
     */
    public CCDefultBackground setViewLocation(int location) {
        switch (location) {
            case 0: // 默认边框
                this.borderColorRes = R.color.c_gray2;
                this.setGradientOrientation(GradientDrawable.Orientation.TL_BR);
                break;
            case 1: // 上下的边框
                this.borderColorRes = R.color.c_gray2;
                this.setGradientOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                break;
            case 2:  // 左右的边框
            case 3: // 所有的边框
                this.borderColorRes = R.color.c_gray2;
                this.setGradientOrientation(GradientDrawable.Orientation.TL_BR);
                break;
        }
        this.setBorderColorRes(this.borderColorRes);
        return this;
    }

}

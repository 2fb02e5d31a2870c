/*
 * Draws a toggle switch as a rounded track with an oval thumb. Both shapes are Paths that are
 * rebuilt on layout and painted in draw, which shifts the thumb sideways by thumbLeft.
 * applyLayoutType sets the colors, stroke, corner radii and thumb size for one of three size
 * names. onLayout sizes the track to the view, picks the bitmap shader or color for the current
 * state and snaps the thumb to the matching end. setChecked posts its work so the size is known,
 * restyles the track, notifies the listener and moves the thumb either at once or through a
 * ValueAnimator whose AnimatorUpdateListener writes thumbLeft back.
 */
package com.selsarix.agent.butler.user.login.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.core.content.ContextCompat;

import app.account.ToastUtils2;

import com.selsarix.engine.ui.R;

import com.selsarix.engine.ui.drawable.CCDefultBackground;

import java.util.Arrays;

import app.player.log.Logger2;

@SuppressLint("ExtendsDetector")
public class AgentSwitcher extends View {
    /**
     * The three layoutType values applyLayoutType recognises. Any other string keeps the colors
     * and stroke but leaves the radii and thumbWidth as they were, which is null and 0 right after
     * construction.
     */
    public static final String TYPE_BIG = "big";
    public static final String TYPE_NOMAL = "nomal";
    public static final String TYPE_SMALL = "small";
    /**
     * Length of the thumb slide in milliseconds, passed to ValueAnimator.setDuration.
     */
    public final long animDuration;
    /**
     * Kept so that a new animated toggle can cancel a slide that is still running. It stays null
     * until the first animated change.
     */
    public ValueAnimator animator;
    /**
     * Drawable resource id for the checked track, where -1 means none. unCheckBgRes plays the same
     * role for the unchecked track.
     */
    public int checkBgRes;
    /**
     * Track color for the checked state, where -1 means no color is set. uncheckedBgColor plays
     * the same role for the unchecked state.
     */
    public int checkedBgColor;
    public boolean checked;
    public OnCheckedChangeListener checkedChangeListener;
    /**
     * Eight corner radii for the track path. The array is null until setRadius runs.
     */
    public float[] cornerRadii;
    public String layoutType;
    /**
     * Gap of getDp2(4) between the track edge and the thumb. It applies on the left and top
     * through thumbRect and on the right through the checked thumbLeft value.
     */
    public final int padding;
    /**
     * True until the first posted setChecked runnable finishes. While it is true, setChecked
     * applies even an unchanged value and places the thumb without animation.
     */
    public boolean firstCheck;
    public Paint thumbPaint;
    public Path thumbPath;
    /**
     * Resting bounds of the thumb, with left and top at padding. They never move, because draw
     * shifts the canvas by thumbLeft instead.
     */
    public RectF thumbRect;
    public int thumbColor;
    public int unCheckBgRes;
    public int uncheckedBgColor;
    /**
     * Starts with STROKE style from initPaints and applyLayoutType. setChecked switches it to FILL
     * for both states.
     */
    public Paint trackPaint;
    public Path trackPath;
    public RectF trackRect;
    /**
     * Thumb drawable resource, where -1 means none, in which case thumbPaint draws with
     * thumbColor.
     */
    public int thumbDrawableRes;
    /**
     * Thumb diameter set by applyLayoutType. It is also the thumb bitmap size and part of the
     * checked thumbLeft value.
     */
    public int thumbWidth;

    /**
     * Horizontal thumb offset from rest: 0 when unchecked, track width minus thumbWidth minus
     * twice padding when checked, and values in between while animating.
     */
    public float thumbLeft;

    /**
     * Called from the posted setChecked runnable with the new state. On the first call it fires
     * even if the state did not change.
     */
    public interface OnCheckedChangeListener {
        void onCheckedChanged(AgentSwitcher switcher, boolean isChecked);
    }

    /**
     * Every constructor sets the same defaults and then calls initPaints before applyLayoutType,
     * which needs both paints and thumbRect to exist.
     */
    public AgentSwitcher(Context context) {
        super(context);
        this.layoutType = TYPE_NOMAL;
        this.checked = false;
        this.thumbDrawableRes = -1;
        this.thumbLeft = 0.0f;
        this.thumbWidth = 0;
        this.firstCheck = true;
        this.animDuration = 200L;
        this.checkBgRes = -1;
        this.unCheckBgRes = -1;
        this.checkedBgColor = -1;
        this.uncheckedBgColor = -1;
        this.padding = ToastUtils2.getDp2(4);
        initPaints();
        applyLayoutType();
    }

    public AgentSwitcher(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.layoutType = TYPE_NOMAL;
        this.checked = false;
        this.thumbDrawableRes = -1;
        this.thumbLeft = 0.0f;
        this.thumbWidth = 0;
        this.firstCheck = true;
        this.animDuration = 200L;
        this.checkBgRes = -1;
        this.unCheckBgRes = -1;
        this.checkedBgColor = -1;
        this.uncheckedBgColor = -1;
        this.padding = ToastUtils2.getDp2(4);
        initPaints();
        applyLayoutType();
    }

    public AgentSwitcher(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.layoutType = TYPE_NOMAL;
        this.checked = false;
        this.thumbDrawableRes = -1;
        this.thumbLeft = 0.0f;
        this.thumbWidth = 0;
        this.firstCheck = true;
        this.animDuration = 200L;
        this.checkBgRes = -1;
        this.unCheckBgRes = -1;
        this.checkedBgColor = -1;
        this.uncheckedBgColor = -1;
        this.padding = ToastUtils2.getDp2(4);
        initPaints();
        applyLayoutType();
    }

    /**
     * layoutType is assigned before applyLayoutType so that the requested size is used. A null
     * value makes the string switch throw NullPointerException.
     */
    public AgentSwitcher(Context context, String layoutType) {
        super(context);
        this.layoutType = TYPE_NOMAL;
        this.checked = false;
        this.thumbDrawableRes = -1;
        this.thumbLeft = 0.0f;
        this.thumbWidth = 0;
        this.firstCheck = true;
        this.animDuration = 200L;
        this.checkBgRes = -1;
        this.unCheckBgRes = -1;
        this.checkedBgColor = -1;
        this.uncheckedBgColor = -1;
        this.padding = ToastUtils2.getDp2(4);
        this.layoutType = layoutType;
        initPaints();
        applyLayoutType();
    }

    public final void initPaints() {
        // The thumb paint fills its oval and filters bitmaps, which affects how a drawable shader
        // is sampled.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.thumbPaint = paint;
        paint.setAntiAlias(true);
        this.thumbPaint.setFilterBitmap(true);
        this.thumbPaint.setStyle(Paint.Style.FILL);
        this.thumbPath = new Path();
        this.thumbRect = new RectF();
        // The track starts as an outline.
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.trackPaint = paint2;
        paint2.setStyle(Paint.Style.STROKE);
        this.trackPaint.setAntiAlias(true);
        this.trackPaint.setFilterBitmap(true);
        this.trackPath = new Path();
        this.trackRect = new RectF();
    }

    public final void applyLayoutType() {
        // With a still-empty trackRect, as during construction, setCheckBgRes only stores the id,
        // and onLayout builds the bitmap later.
        this.thumbColor = this.getResources().getColor(R.color.c_up_focus_text1);
        this.setCheckBgRes(R.drawable.positive1);
        this.uncheckedBgColor = this.getResources().getColor(R.color.c_a_text4);
        this.thumbPaint.setColor(this.thumbColor);
        this.trackPaint.setColor(this.uncheckedBgColor);
        this.trackPaint.setStyle(Paint.Style.STROKE);
        // The unchecked track is inset by half of this width, so the outline stays inside the
        // view.
        this.trackPaint.setStrokeWidth(ToastUtils2.getDp2(2));
        String typeCase = this.layoutType;
        switch (typeCase) {
            case TYPE_NOMAL:
                this.setRadius(ToastUtils2.getDp2(18));
                this.thumbWidth = ToastUtils2.getDp2(16);
                this.thumbWidth = ToastUtils2.getDp2(28);
                break;
            case TYPE_SMALL:
                this.setRadius(ToastUtils2.getDp2(14));
                this.thumbWidth = ToastUtils2.getDp2(12);
                this.thumbWidth = ToastUtils2.getDp2(20);
                break;
            case TYPE_BIG:
                this.setRadius(ToastUtils2.getDp2(24));
                this.thumbWidth = ToastUtils2.getDp2(20);
                this.thumbWidth = ToastUtils2.getDp2(40);
                break;
            default:
                break;
        }
        // The thumb oval sits padding in from the top-left corner and spans padding to padding
        // plus thumbWidth on both axes. For TYPE_NOMAL that is getDp2(4) to getDp2(4) plus
        // getDp2(28).
        this.thumbRect.set(this.padding, this.padding, this.padding + this.thumbWidth, this.padding + this.thumbWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the view's own background first, and the track and thumb are drawn on
        // top of it.
        super.draw(canvas);
        canvas.drawPath(this.trackPath, this.trackPaint);
        // save and restore keep the thumb translation from affecting later drawing on this canvas.
        canvas.save();
        app.player.log.Logger2.v("lgx", "draw--mThumbLeft-->" + this.thumbLeft);
        // Only the canvas moves, so animating thumbLeft needs no path rebuild.
        canvas.translate(this.thumbLeft, 0.0f);
        canvas.drawPath(this.thumbPath, this.thumbPaint);
        canvas.restore();
    }

    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left;
        int height = bottom - top;
        if (this.checked) {
            // The checked track covers the whole view.
            this.trackRect.set(0.0f, 0.0f, width, height);
        } else {
            // Inset the unchecked track by half the stroke width
            this.trackRect.set(ToastUtils2.getDp2(2) / 2.0f, ToastUtils2.getDp2(2) / 2.0f, width - (ToastUtils2.getDp2(2) / 2.0f), height - (ToastUtils2.getDp2(2) / 2.0f));
        }
        // Both paths are rebuilt from scratch on every layout, so a new size, thumbRect or set of
        // radii takes effect here.
        this.thumbPath.reset();
        this.trackPath.reset();
        this.thumbPath.addOval(this.thumbRect, Path.Direction.CW);
        this.trackPath.addRoundRect(this.trackRect, this.cornerRadii, Path.Direction.CW);
        // Bitmap shaders need a positive size, so they are built only once the view has one. With
        // a zero dimension the paints keep their current shader and color.
        if (width != 0 && height != 0) {
            if (this.thumbDrawableRes != -1 && this.thumbRect.width() > 0.0f && this.thumbRect.height() > 0.0f) {
                applyThumbDrawable((int) this.thumbRect.width(), (int) this.thumbRect.height(), this.thumbDrawableRes);
            }
            if (this.checked) {
                // A drawable resource takes priority over a color for the state in force.
                if (this.checkBgRes != -1) {
                    applyCheckedBg(width, height, this.checkBgRes);
                } else if (this.checkedBgColor != -1) {
                    this.trackPaint.setColor(this.checkedBgColor);
                }
            } else {
                if (this.unCheckBgRes != -1) {
                    applyUncheckedBg(width, height, this.unCheckBgRes);
                } else if (this.uncheckedBgColor != -1) {
                    this.trackPaint.setColor(this.uncheckedBgColor);
                }
            }
        }
        // The thumb snaps to the end for the current state. Example: track width 100, thumbWidth
        // 28 and padding 4 give 100 - 28 - 8 = 64, so the thumb's right edge lands at 4 + 64 + 28
        // = 96, which leaves 4 before the edge.
        if (!this.checked) {
            this.thumbLeft = 0.0f;
        } else {
            this.thumbLeft = (this.trackRect.width() - this.thumbWidth) - (this.padding * 2);
        }
        Logger2.v("lgx", "onLayout--mThumbLeft-->" + this.thumbLeft);
    }

    public void setChecked(boolean checked) {
        // Animates by default.
        this.setChecked(checked, true);
    }

    public void setChecked(final boolean checked, final boolean animate) {
        // After the first call, an unchanged value returns at once without posting.
        if (!this.firstCheck) {
            if (this.checked == checked) {
                return;
            }
        }
        // Posting runs the change later on the view's message queue, which gives a pending layout
        // the chance to set getWidth and getHeight. State, shaders and the listener change only
        // when the runnable runs.
        post(new Runnable() {
            @Override
            public void run() {
                // Checked again because another setChecked may have run between posting and
                // running.
                if (!AgentSwitcher.this.firstCheck && AgentSwitcher.this.checked == checked) {
                    return;
                }
                int width = getWidth();
                int height = getHeight();
                AgentSwitcher.this.checked = checked;
                if (AgentSwitcher.this.checked) {
                    // Both states switch the track to a solid fill with no stroke.
                    AgentSwitcher.this.trackPaint.setStyle(Paint.Style.FILL);
                    AgentSwitcher.this.trackPaint.setStrokeWidth(0.0f);
                    if (width != 0 && height != 0) {
                        AgentSwitcher.this.trackRect.set(0.0f, 0.0f, width, height);
                    }
                    // Here a set color takes priority over the drawable, the reverse of onLayout's
                    // order. The shader is cleared so the color shows.
                    if (AgentSwitcher.this.checkedBgColor != -1) {
                        AgentSwitcher.this.trackPaint.setShader(null);
                        AgentSwitcher.this.trackPaint.setColor(AgentSwitcher.this.checkedBgColor);
                    } else if (AgentSwitcher.this.checkBgRes != -1 && width != 0 && height != 0) {
                        AgentSwitcher.this.applyCheckedBg((int) AgentSwitcher.this.trackRect.width(), (int) AgentSwitcher.this.trackRect.height(), AgentSwitcher.this.checkBgRes);
                    }
                } else {
                    AgentSwitcher.this.trackPaint.setStyle(Paint.Style.FILL);
                    AgentSwitcher.this.trackPaint.setStrokeWidth(0.0f);
                    if (width != 0 && height != 0) {
                        // This is the same half-stroke inset that onLayout uses for the unchecked
                        // track.
                        AgentSwitcher.this.trackRect.set(ToastUtils2.getDp2(2) / 2.0f, ToastUtils2.getDp2(2) / 2.0f, width - (ToastUtils2.getDp2(2) / 2.0f), height - (ToastUtils2.getDp2(2) / 2.0f));
                    }
                    if (AgentSwitcher.this.uncheckedBgColor != -1) {
                        AgentSwitcher.this.trackPaint.setShader(null);
                        AgentSwitcher.this.trackPaint.setColor(AgentSwitcher.this.uncheckedBgColor);
                    } else if (AgentSwitcher.this.unCheckBgRes != -1 && width != 0 && height != 0) {
                        AgentSwitcher.this.applyUncheckedBg((int) AgentSwitcher.this.trackRect.width(), (int) AgentSwitcher.this.trackRect.height(), AgentSwitcher.this.unCheckBgRes);
                    }
                }
                // Only the track path is rebuilt, because the thumb path never changes with state.
                AgentSwitcher.this.trackPath.reset();
                AgentSwitcher.this.trackPath.addRoundRect(AgentSwitcher.this.trackRect, AgentSwitcher.this.cornerRadii, Path.Direction.CW);
                // The listener fires before the thumb moves and before firstCheck is cleared.
                if (AgentSwitcher.this.checkedChangeListener != null) {
                    AgentSwitcher.this.checkedChangeListener.onCheckedChanged(AgentSwitcher.this, AgentSwitcher.this.checked);
                }
                if (!AgentSwitcher.this.firstCheck) {
                    if (animate) {
                        // Cancelling stops an earlier slide from writing thumbLeft at the same
                        // time as the new one. The new slide runs from the opposite end, not from
                        // where the cancelled slide stopped.
                        if (AgentSwitcher.this.animator != null) {
                            AgentSwitcher.this.animator.cancel();
                        }
                        if (!AgentSwitcher.this.checked) {
                            AgentSwitcher.this.animator = ValueAnimator.ofFloat((AgentSwitcher.this.trackRect.width() - AgentSwitcher.this.thumbWidth) - (AgentSwitcher.this.padding * 2), 0.0f);
                        } else {
                            AgentSwitcher.this.animator = ValueAnimator.ofFloat(0.0f, (AgentSwitcher.this.trackRect.width() - AgentSwitcher.this.thumbWidth) - (AgentSwitcher.this.padding * 2));
                        }
                        AgentSwitcher.this.animator.setDuration(AgentSwitcher.this.animDuration);
                        AgentSwitcher.this.animator.setInterpolator(new DecelerateInterpolator());
                        AgentSwitcher.this.animator.addUpdateListener(new AnimatorUpdateListener(AgentSwitcher.this));
                        AgentSwitcher.this.animator.start();
                    } else {
                        // Without animation, the thumb jumps straight to the end for the new
                        // state.
                        if (!AgentSwitcher.this.checked) {
                            AgentSwitcher.this.thumbLeft = 0.0f;
                        } else {
                            AgentSwitcher.this.thumbLeft = (AgentSwitcher.this.trackRect.width() - AgentSwitcher.this.thumbWidth) - (AgentSwitcher.this.padding * 2);
                        }
                        AgentSwitcher.this.invalidate();
                    }
                } else {
                    // On the first call the flag is cleared and the thumb is placed without
                    // animation, whatever animate says.
                    AgentSwitcher.this.firstCheck = false;
                    if (!AgentSwitcher.this.checked) {
                        AgentSwitcher.this.thumbLeft = 0.0f;
                    } else {
                        AgentSwitcher.this.thumbLeft = (AgentSwitcher.this.trackRect.width() - AgentSwitcher.this.thumbWidth) - (AgentSwitcher.this.padding * 2);
                    }
                    AgentSwitcher.this.invalidate();
                }
            }
        });
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void unCheckNeedBg(boolean needBg) {
    }

    /**
     * All eight radii (x and y for each corner) get the same value plus
     * CCDefultBackground.SOLID_BORDER_RADIUS_OFFSET. trackPath picks them up only at the next
     * onLayout or setChecked.
     */
    public AgentSwitcher setRadius(float radius) {
        // The array is created once and reused by later calls.
        if (this.cornerRadii == null) {
            this.cornerRadii = new float[8];
        }
        Arrays.fill(this.cornerRadii, radius + CCDefultBackground.SOLID_BORDER_RADIUS_OFFSET);
        invalidate();
        return this;
    }

    public AgentSwitcher setThumbColor(int thumbColor) {
        // Clearing the drawable id and the shader lets the plain color fill the thumb.
        this.thumbDrawableRes = -1;
        this.thumbPaint.setShader(null);
        this.thumbColor = thumbColor;
        this.thumbPaint.setColor(thumbColor);
        invalidate();
        return this;
    }

    /**
     * The bitmap is built at the thumbRect size, and only if the rect already has size. Otherwise
     * onLayout builds it later.
     */
    public AgentSwitcher setThumbDrawableRes(int drawableRes) {
        this.thumbDrawableRes = drawableRes;
        if (drawableRes != -1) {
            if (this.thumbRect.width() > 0.0f) {
                if (this.thumbRect.height() > 0.0f) {
                    // Marks the color as unset while the drawable is in use. thumbPaint keeps its
                    // current color underneath the shader.
                    this.thumbColor = -1;
                    applyThumbDrawable((int) this.thumbRect.width(), (int) this.thumbRect.height(), this.thumbDrawableRes);
                }
            }
        }
        invalidate();
        return this;
    }

    public AgentSwitcher setCheckBgRes(int resId) {
        this.checkBgRes = resId;
        // checkedBgColor is cleared only when the bitmap can be built now. The shader goes on the
        // paint only while checked; otherwise it waits for the next layout or setChecked.
        if (resId != -1 && this.trackRect.width() > 0.0f && this.trackRect.height() > 0.0f) {
            this.checkedBgColor = -1;
            if (this.checked) {
                applyCheckedBg((int) this.trackRect.width(), (int) this.trackRect.height(), this.checkBgRes);
            }
        }
        invalidate();
        return this;
    }

    public AgentSwitcher setUnCheckBgRes(int resId) {
        this.unCheckBgRes = resId;
        // Unlike setCheckBgRes, the shader is applied whatever the current state is.
        if (resId != -1 && this.trackRect.width() > 0.0f && this.trackRect.height() > 0.0f) {
            this.uncheckedBgColor = -1;
            applyUncheckedBg((int) this.trackRect.width(), (int) this.trackRect.height(), this.unCheckBgRes);
        }
        invalidate();
        return this;
    }

    public AgentSwitcher setBgColor(int checkedColor, int uncheckedColor) {
        // Dropping both resource ids makes onLayout and setChecked fall back to these colors.
        this.checkBgRes = -1;
        this.unCheckBgRes = -1;
        this.trackPaint.setShader(null);
        this.checkedBgColor = checkedColor;
        this.uncheckedBgColor = uncheckedColor;
        // Only the current state's color goes on the paint now. The other color is applied when
        // the state changes.
        this.trackPaint.setColor(!this.checked ? uncheckedColor : checkedColor);
        invalidate();
        return this;
    }

    public AgentSwitcher setLayoutType(String layoutType) {
        this.layoutType = layoutType;
        // applyLayoutType also resets thumbColor, checkBgRes and uncheckedBgColor to their
        // defaults. The paths pick up the new radii and thumb size only at the next onLayout.
        applyLayoutType();
        invalidate();
        return this;
    }

    /**
     * Renders the drawable into a width by height ARGB_4444 bitmap and uses it as the clamped track
     * shader. width and height must be positive, and each call allocates a new bitmap.
     */
    public final void applyCheckedBg(int width, int height, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        // ARGB_4444 uses two bytes per pixel, so a 100 by 40 track takes 8000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.trackPaint.setShader(bitmapShader);
    }

    /**
     * Same as applyCheckedBg, used for the unchecked track.
     */
    public final void applyUncheckedBg(int width, int height, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        this.trackPaint.setShader(bitmapShader);
    }

    /**
     * Same bitmap-shader approach, applied to the thumb paint. The shader starts at thumbRect's
     * top-left corner, so the bitmap lines up with the oval.
     */
    public final void applyThumbDrawable(int width, int height, int drawableRes) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableRes);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shaderMatrix = new Matrix();
        shaderMatrix.setTranslate(this.thumbRect.left, this.thumbRect.top);
        bitmapShader.setLocalMatrix(shaderMatrix);
        this.thumbPaint.setShader(bitmapShader);
    }
}

/*
 * Builds a focusable pill-shaped button from three children stacked in a FrameLayout: a background
 * view, an icon and a single-line title. Focus changes go through setFocus, obtainFocus and
 * lostFocus. These swap the background drawable and icon, then run prebuilt animator sets that
 * scale and fade the title, and they animate both the background width and the button's own layout
 * width between an icon-only width and the full icon-plus-title width. The start and end widths
 * and the durations are fixed when buildFocusAnimators and buildBlurAnimators run, and initTitle
 * and setTitle rerun both. titleShown records whether the expanded state is showing and stops
 * obtainFocus from replaying it.
 */
package com.selsarix.engine.ui.widget.button;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.selsarix.engine.ui.R;
import com.selsarix.engine.ui.drawable.CCDefultBackground;
import com.selsarix.engine.ui.widget.text.CCTextView;
import com.selsarix.engine.util.DensityUtil;

import animation.AnimationHelper;

public class CCDefaultButton extends FrameLayout {
    public static final String TAG = CCDefaultButton.class.toString();
    /**
     * lostFocus compares its direction with this value to decide which side the shrink animation
     * scales from.
     */
    public static final int DEFAULT_DIRECTION = 1;
    public final Context context;
    public Drawable icon;
    public Drawable focusedIcon;
    /**
     * When false, focus changes leave the icon view's drawable alone.
     */
    public boolean iconEnabled = true;

    public AnimatorSet focusScaleSet;
    public AnimatorSet blurScaleSet;
    public AnimatorSet focusWidthSet;
    public AnimatorSet blurWidthSet;
    public ValueAnimator focusWidthAnimator;
    public ValueAnimator blurWidthAnimator;
    public ObjectAnimator backgroundScaleY;
    public final int textSize;
    /**
     * Read only when the animators are built, so a later change takes effect after the next
     * rebuild.
     */
    public int animDuration = 200;
    public final View backgroundView;
    public final CCDefultBackground unfocusedBackground;
    public final FrameLayout.LayoutParams titleParams;
    public final FrameLayout.LayoutParams iconParams;
    public final FrameLayout.LayoutParams backgroundParams;
    /**
     * The icon's left margin is focusLeftMargin while focused with a title and idleLeftMargin
     * otherwise. The gap between them lets the background scale up without crowding the icon.
     */
    public final int focusLeftMargin = DensityUtil.Div(23);
    public final int idleLeftMargin = DensityUtil.Div(12);
    public int currentLeftMargin = idleLeftMargin;
    public final int topPadding = DensityUtil.Div(12);
    public final int iconSize = DensityUtil.Div(28);
    public final int bottomPadding = DensityUtil.Div(12);
    public final int rightPadding = DensityUtil.Div(12);
    public int titleWidth;
    /**
     * The title starts just past the focused icon region: focusLeftMargin + iconSize +
     * rightPadding, which is 23 + 28 + 12 = 63 Div units.
     */
    public int titleLeftMargin = focusLeftMargin + iconSize + rightPadding;
    public int titleRightMargin = DensityUtil.Div(23);
    public CCTextView titleView;
    public int contentWidth;
    public ImageView iconView;
    /**
     * Starts true, so obtainFocus returns early until lostFocus or showTitleAtBegin(false) clears
     * it.
     */
    public boolean titleShown = true;
    public String title;
    public Drawable focusedBackground;

    public CCDefaultButton(Context context) {
        this(context, null);
    }

    public CCDefaultButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CCDefaultButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setFocusable(true);
        backgroundView = new View(context);
        unfocusedBackground = new CCDefultBackground(context);
        unfocusedBackground.setBgRes(R.drawable.gray1);
        unfocusedBackground.setBorderColorRes(R.color.c_gray4);
        // Half of the fixed content height (12 + 28 + 12 = 52 Div units gives 26). onMeasure
        // forces that height unless it is exact, so both backgrounds become pill-shaped.
        float radius = (topPadding + iconSize + bottomPadding) / 2f;
        unfocusedBackground.setRadius(radius);

        // The focused background has no border and the same radius as the unfocused one.
        // setBgFocus can replace it with any drawable.
        focusedBackground = new CCDefultBackground(context);
        ((CCDefultBackground) focusedBackground).setBgRes(R.drawable.focus1).setBorderWidth(0).setBordeColor(Color.WHITE).setRadius(radius);

        backgroundView.setBackground(unfocusedBackground);

        iconView = new ImageView(context);
        int iconId = View.generateViewId();
        iconView.setId(iconId);

        textSize = DensityUtil.Dpi(28);

        titleView = new CCTextView(context);
        titleView.setTextSize(textSize);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.c_a_text1));
        titleView.setSingleLine(true);
        titleView.setTextWeight(CCTextView.TextWeight.T_STRONG_M);
        iconParams = new FrameLayout.LayoutParams(iconSize, iconSize);
        iconParams.leftMargin = currentLeftMargin;
        iconParams.topMargin = topPadding;
        iconParams.bottomMargin = bottomPadding;
        iconParams.rightMargin = rightPadding;
        titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = titleLeftMargin;
        titleParams.rightMargin = titleRightMargin;
        titleParams.gravity = Gravity.CENTER_VERTICAL;
        // The background starts at zero width. initTitle or showTitleAtBegin sets its real width,
        // and the width animators resize it later.
        backgroundParams = new FrameLayout.LayoutParams(0, FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(backgroundView, backgroundParams);
        addView(iconView, iconParams);
        addView(titleView, titleParams);
        // Built here with no title measured, so titleWidth is 0 and both width animators start and
        // end at the icon-only width until initTitle or setTitle rebuilds them.
        buildFocusAnimators();
        buildBlurAnimators();

    }


    /**
     * Any running focus animations are cancelled first so they do not fight the blur sets over the
     * same scale and width properties. The button's own width shrinks only when a title exists.
     * With the default duration of 200ms, direction 1 runs scaleFromRightAnimator with 100ms and
     * 60ms, and any other direction runs scaleFromLeftAnimator with 100ms and 120ms.
     */
    public void lostFocus(int direction) {
        titleShown = false;
        backgroundView.setBackground(unfocusedBackground);
        focusWidthSet.cancel();
        focusScaleSet.cancel();
        blurWidthSet.start();
        blurScaleSet.start();
        if (!TextUtils.isEmpty(title)) {
            // The icon margin is changed on the shared params object; the layout requests made by
            // the width animators pick it up.
            currentLeftMargin = idleLeftMargin;
            iconParams.leftMargin = currentLeftMargin;
            focusWidthAnimator.cancel();
            blurWidthAnimator.start();
            if (DEFAULT_DIRECTION == direction) {
                AnimationHelper.scaleFromRightAnimator(this, (long) (animDuration * 0.5f), (long) (animDuration * 0.3f));

            } else {
                AnimationHelper.scaleFromLeftAnimator(this, (long) (animDuration * 0.5f), (long) (animDuration * 0.6f));
            }
        }
        if (iconEnabled) {
            iconView.setImageDrawable(icon);
        }
    }

    public void showBg() {
        if (backgroundView != null) {
            backgroundView.setVisibility(View.VISIBLE);
        }
    }

    public void hideBg() {
        if (backgroundView != null) {
            backgroundView.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Only turning animation off is supported. A zero duration affects only animators built
     * afterward, so call this before initTitle or setTitle.
     */
    public void needAnim(boolean anim) {
        if (!anim) {
            animDuration = 0;
        }
    }

    /**
     * The title is made visible in both branches because showTitleAtBegin(false) may have set it
     * to GONE. The blur animation then fades it out through alpha instead.
     */
    public void setFocus(boolean has) {
        if (titleView.getVisibility() != View.VISIBLE) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (has) {
            obtainFocus();
        } else {
            lostFocus();
        }
    }

    /**
     * Does nothing while titleShown is true, so repeated focus events do not restart the expand
     * animation.
     */
    public void obtainFocus() {
        if (titleShown) {
            Log.i(TAG, "obtainFocus: titleShow return");
            return;
        }
        backgroundView.setBackground(focusedBackground);
        if (iconEnabled && focusedIcon != null) {
            iconView.setImageDrawable(focusedIcon);
        }
        // The blur sets are cancelled before starting the focus sets, mirroring lostFocus, so only
        // one direction animates at a time.
        blurWidthSet.cancel();
        blurScaleSet.cancel();
        focusWidthSet.start();
        focusScaleSet.start();
        if (!TextUtils.isEmpty(title)) {
            currentLeftMargin = focusLeftMargin;
            iconParams.leftMargin = currentLeftMargin;
            blurWidthAnimator.cancel();
            focusWidthAnimator.start();
        }
        titleShown = true;

    }

    public void lostFocus() {
        lostFocus(DEFAULT_DIRECTION);
    }

    public void disableDefaultIcon() {
        iconEnabled = false;
    }

    public void textBold() {
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    /**
     * An empty title zeroes both margins, so contentWidth becomes just the measured width of the
     * text view. Otherwise the margins are restored. For example, with margins resolving to 63px
     * and 23px and a title measuring 100px, contentWidth is 63 + 100 + 23 = 186px.
     */
    public final void measureTitle(CCTextView titleView, String title) {
        if (TextUtils.isEmpty(title)) {
            titleWidth = 0;
            titleLeftMargin = 0;
            titleRightMargin = 0;
            titleParams.leftMargin = 0;
            titleParams.rightMargin = 0;
        } else {
            titleLeftMargin = focusLeftMargin + iconSize + rightPadding;
            titleRightMargin = DensityUtil.Div(23);
            titleParams.leftMargin = titleLeftMargin;
            titleParams.rightMargin = titleRightMargin;
        }
        // An UNSPECIFIED spec lets the view report the full natural width of its single line, with
        // no limit from the parent.
        titleView.measure(View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        titleWidth = titleView.getMeasuredWidth();
        contentWidth = titleLeftMargin + titleWidth + titleRightMargin;
    }

    /**
     * Sets the background to the full expanded width at once and rebuilds both animator sets,
     * because their start and end widths are copied from the measurements made here.
     */
    public void initTitle(String title, float textSize) {
        this.title = title;
        titleView.setText(title);
        titleView.setTextSize(textSize);
        measureTitle(titleView, title);
        backgroundParams.width = contentWidth;
        Log.i(TAG, new StringBuilder().append("getTvWidth: ").append(title).append(" ").append(titleWidth).toString());
        buildFocusAnimators();
        buildBlurAnimators();

    }

    public final void buildFocusAnimators() {
        // Icon and background scale keyframes overshoot to 1.2 and settle at 1.06. The blur
        // animators bring them back from 1.06 to 1.
        float[] values = {1f, 1.1f, 1.2f, 1.1f, 1.06f};
        ObjectAnimator tvScaleX = ObjectAnimator.ofFloat(titleView, "scaleX", 0.6f, 0.8f, 0.8f, 0.9f, 1f, 1.1f, 1.06f);
        ObjectAnimator tvScaleY = ObjectAnimator.ofFloat(titleView, "scaleY", 0.6f, 0.8f, 0.8f, 0.9f, 1f, 1.1f, 1.06f);
        ObjectAnimator tvAlpha = ObjectAnimator.ofFloat(titleView, "alpha", 0f, 0.5f, 0.6f, 0.8f, 0.9f, 1f);
        ObjectAnimator ivScaleX = ObjectAnimator.ofFloat(iconView, "scaleX", values);
        ObjectAnimator ivScaleY = ObjectAnimator.ofFloat(iconView, "scaleY", values);
        ObjectAnimator bgScaleX = ObjectAnimator.ofFloat(backgroundView, "scaleX", values);
        backgroundScaleY = ObjectAnimator.ofFloat(backgroundView, "scaleY", values);
        focusScaleSet = new AnimatorSet();
        // The focus scale set runs the title's grow-and-fade-in together with the icon scale over
        // the full duration. Background scaling runs separately in focusWidthSet.
        focusScaleSet.playTogether(tvScaleX, tvScaleY, tvAlpha, ivScaleX, ivScaleY);
        focusScaleSet.setDuration(animDuration);
        // The icon-only width uses the current icon margin. For example, with an idle margin it is
        // 28 + 12 + 12 = 52 Div units. When no title has been measured, the end equals the start
        // and the width does not change.
        int startWith = iconSize + currentLeftMargin + rightPadding;
        int endWith = titleLeftMargin + titleWidth + titleRightMargin;
        if (titleWidth == 0) {
            endWith = startWith;
        }
        ValueAnimator widthAnimator = ValueAnimator.ofInt(startWith, endWith);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                backgroundParams.width = (Integer) valueAnimator.getAnimatedValue();
                backgroundView.setLayoutParams(backgroundParams);
            }
        });
        focusWidthSet = new AnimatorSet();
        // The background scales and widens over 60% of the duration, which is 120ms at the default
        // 200ms.
        focusWidthSet.setDuration((long) (animDuration * 0.6));
        focusWidthSet.playTogether(backgroundScaleY, bgScaleX,  widthAnimator);
        // Animates the button's own layout width between the same values. It reads
        // getLayoutParams() on each frame, so the button must already have layout params from a
        // parent when this runs.
        focusWidthAnimator = ValueAnimator.ofInt(startWith, endWith);

        focusWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Log.i("AnimUtil", "onAnimationUpdate: ");
                ViewGroup.LayoutParams lp = CCDefaultButton.this.getLayoutParams();
                lp.width = (int) valueAnimator.getAnimatedValue();
                CCDefaultButton.this.requestLayout();
                Log.i("AnimUtil", "onAnimationUpdate: requestLayout ok");
            }
        });
        focusWidthAnimator.setInterpolator(new LinearInterpolator());
        focusWidthAnimator.setDuration((long) (animDuration * 0.5));
    }

    /**
     * Mirrors buildFocusAnimators. The width runs from the expanded content width back to
     * idleLeftMargin + iconSize + rightPadding, and a title width of 0 makes the start equal the
     * end.
     */
    public final void buildBlurAnimators() {
        float[] values = {1.06f, 1f};
        // The title shrinks to 0.2 of its width and 0.6 of its height while fading to 0. Only
        // these three animators are in blurScaleSet.
        ObjectAnimator tvScaleX = ObjectAnimator.ofFloat(titleView, "scaleX", 1f, 0.9f, 0.8f, 0.8f, 0.2f);
        ObjectAnimator tvScaleY = ObjectAnimator.ofFloat(titleView, "scaleY", 1f, 0.9f, 0.8f, 0.6f);
        ObjectAnimator tvAlpha = ObjectAnimator.ofFloat(titleView, "alpha", 1f, 0.9f, 0.6f, 0.3f, 0f);
        ObjectAnimator ivScaleX = ObjectAnimator.ofFloat(iconView, "scaleX", values);
        ObjectAnimator ivScaleY = ObjectAnimator.ofFloat(iconView, "scaleY", values);
        ObjectAnimator bgScaleX = ObjectAnimator.ofFloat(backgroundView, "scaleX", values);
        ObjectAnimator bgScaleY = ObjectAnimator.ofFloat(backgroundView, "scaleY", values);
        blurScaleSet = new AnimatorSet();
        blurScaleSet.playTogether(tvScaleX, tvScaleY, tvAlpha);
        blurScaleSet.setDuration(animDuration);
        int startWith = titleLeftMargin + titleWidth + titleRightMargin;
        int endWith = idleLeftMargin + iconSize + rightPadding;

        if (titleWidth == 0) {
            startWith = endWith;
        }
        ValueAnimator widthAnimator = ValueAnimator.ofInt(startWith, endWith);
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                backgroundParams.width = (Integer) valueAnimator.getAnimatedValue();
                backgroundView.setLayoutParams(backgroundParams);
            }
        });
        widthAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        blurWidthSet = new AnimatorSet();
        // Icon and background settle from 1.06 to 1 together with the width change over 40% of the
        // duration, which is 80ms at 200ms, easing in and out.
        blurWidthSet.playTogether( widthAnimator, ivScaleX, ivScaleY, bgScaleX, bgScaleY);
        blurWidthSet.setDuration((long) (animDuration * 0.4));

        // Shrinks the button's own layout width linearly over half the duration. lostFocus starts
        // it only when a title exists.
        blurWidthAnimator = ValueAnimator.ofInt(startWith, endWith);

        blurWidthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Log.i("AnimUtil", "onAnimationUpdate: ");
                ViewGroup.LayoutParams lp = CCDefaultButton.this.getLayoutParams();
                lp.width = (int) valueAnimator.getAnimatedValue();
                CCDefaultButton.this.requestLayout();
                Log.i("AnimUtil", "onAnimationUpdate: requestLayout ok");
            }
        });
        blurWidthAnimator.setInterpolator(new LinearInterpolator());
        blurWidthAnimator.setDuration((long) (animDuration * 0.5));
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * When the height is not exact, it is forced to topPadding + iconSize + bottomPadding. The
     * width spec is passed through unchanged.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        int wSize = View.MeasureSpec.getSize(widthMeasureSpec);
        if (heightMode != MeasureSpec.EXACTLY) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(topPadding + iconSize + bottomPadding, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setIcon(int icon) {
        if (icon <= 0) {
            return;
        }
        this.icon = ContextCompat.getDrawable(context, icon);
        iconView.setImageDrawable(this.icon);
    }

    /**
     * A negative focused id rejects the whole call. A focused id of 0 sets a normal icon and
     * clears the focused icon, so obtainFocus keeps the normal one.
     */
    public void setIcon(int icon, int focusedIcon) {
        if (icon <= 0 || focusedIcon < 0) {
            return;
        }
        this.icon = ContextCompat.getDrawable(context, icon);
        this.focusedIcon = focusedIcon > 0 ? ContextCompat.getDrawable(context, focusedIcon) : null;
        iconView.setImageDrawable(this.icon);
    }

    /**
     * 切换图标
     */
    public void setIcon(Drawable icon) {
        if (icon == null) {
            return;
        }
        this.icon = icon;
        iconView.setImageDrawable(this.icon);
    }

    /**
     * 切换焦点图标
     */
    public void setIcon(Drawable icon, Drawable focusedIcon) {
        // Both drawables must be non-null, otherwise nothing changes.
        if (icon != null && focusedIcon != null) {
            this.icon = icon;
            this.focusedIcon = focusedIcon;
            iconView.setImageDrawable(this.icon);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        backgroundParams.height = getHeight();
    }

    public void setTextColor(@ColorInt int color) {
        titleView.setTextColor(color);
        iconView.setColorFilter(color);
    }

    /**
     * The icon is tinted only when ignoreIcon is true. A null Boolean throws NullPointerException
     * when it is unboxed in the if.
     */
    public void setTextColor(@ColorInt int color, Boolean ignoreIcon) {
        titleView.setTextColor(color);
        if (ignoreIcon) {
            iconView.setColorFilter(color);
        }

    }

    /**
     * Replaces the title view with a new one that keeps the old typeface but is white, and reuses
     * the shared titleParams. The animators are rebuilt because the old ones target the removed
     * view. Unlike initTitle, this does not reset the background width.
     */
    public void setTitle(String title, float textSize) {
        this.title = title;
        Typeface typeface = titleView.getTypeface();
        removeView(titleView);
        titleView = new CCTextView(context);
        titleView.setTextSize(textSize);
        titleView.setTextColor(Color.WHITE);
        titleView.setSingleLine(true);
        titleView.setText(title);
        titleView.setTextSize(textSize);
        if (typeface != null) {
            titleView.setTypeface(typeface);
        }
        addView(titleView, titleParams);
        measureTitle(titleView, title);
        buildFocusAnimators();
        buildBlurAnimators();
    }


    /**
     * Sets the starting state without animating. Passing false collapses the background to the
     * icon-only width and clears titleShown, so the first obtainFocus plays the expand animation.
     */
    public void showTitleAtBegin(boolean show) {
        titleShown = show;
        if (show) {
            titleView.setVisibility(View.VISIBLE);
            contentWidth = titleLeftMargin + titleWidth + titleRightMargin;
            backgroundParams.width = contentWidth;
        } else {
            titleView.setVisibility(View.GONE);
            contentWidth = currentLeftMargin + iconSize + rightPadding;
            backgroundParams.width = contentWidth;
        }
    }

    /**
     * Takes effect at the next obtainFocus. A null drawable is ignored.
     */
    public void setBgFocus(Drawable drawable) {
        if(drawable != null) {
            this.focusedBackground = drawable;
        }
    }

    /**
     * The new view reuses iconParams, but the animators keep targeting the old icon view until
     * buildFocusAnimators and buildBlurAnimators run again.
     */
    public void setIconView(ImageView iconView) {
        if(iconView == null) {
            return;
        }
        removeView(this.iconView);
        this.iconView = iconView;
        addView(iconView, iconParams);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /**
     * Caps the title at the given number of ems and uses marquee truncation for longer text.
     */
    public void setTitleMaxEms(int color) {
        titleView.setMaxEms(color);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
    }

    public CharSequence getText() {
        return titleView.getText();
    }

}

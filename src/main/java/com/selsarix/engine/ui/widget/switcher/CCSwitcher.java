/*
 * Draws a toggle switch as a rounded-rectangle track with a round thumb on top, shifted sideways
 * by mThumbLeft in draw. The constructors build the paints and then apply one of three size
 * presets, which set the thumb rectangle and the corner radii. onLayout turns those rectangles
 * into paths, renders any track or thumb drawable into a bitmap shader, and places the thumb.
 * setChecked posts its work to the view's queue, restyles the track for the new state, notifies
 * the listener and then either animates the thumb or moves it at once. Track and thumb can each
 * use a color or a drawable resource, and -1 means unset for both.
 */
package com.selsarix.engine.ui.widget.switcher;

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

import com.selsarix.engine.ui.R;
import com.selsarix.engine.util.DensityUtil;

import java.util.Arrays;

import border.BorderConstants;
import app.player.log.Logger2;
import ui.switcher.SwitcherAnimatorListener;

@SuppressLint("ExtendsDetector" )
public class CCSwitcher extends View {


    /**
     * Called from the runnable that setChecked posts. It fires on every applied change, and also
     * on the first setChecked call even when the state does not change.
     */
    public interface OnCheckedChangeListener {
        public void onCheckedChanged(CCSwitcher switcher, boolean isChecked);
    }

    /**
     * Keys read by applyTypeSizes. Any other string matches no case there, so thumbSize and
     * cornerRadii keep their previous values.
     */
    public static final String TYPE_BIG = "big" ;
    public static final String TYPE_NOMAL = "nomal" ;
    public static final String TYPE_SMALL = "small" ;

    public String sizeType = TYPE_NOMAL ;

    /**
     * Eight values, an x and a y radius for each corner, in the form Path.addRoundRect expects.
     * setRadius fills them.
     */
    public float [] cornerRadii ;

    public Paint trackPaint;
    public Path trackPath;
    public RectF trackRect;

    /**
     * Written only inside the runnable posted by setChecked, so isChecked returns the old state
     * until that runnable has run.
     */
    public boolean checked = false;
    public OnCheckedChangeListener checkedChangeListener;



    public Paint thumbPaint ;
    public Path thumbPath ;
    public RectF thumbRect ;

    public int thumbDrawableRes = -1 ;    // thumb drawable resource, -1 when a color is used
    /**
     * 0 when unchecked. When checked it is trackRect.width() - thumbSize - 2 * margin. Example: a
     * track width of 100, thumbSize 28 and margin 4 give 64, so the thumb spans 68 to 96, leaving
     * the same 4 pixel gap on the right as on the left.
     */
    public float mThumbLeft = 0 ;      // horizontal offset of the thumb

    public int thumbSize = 0 ;
    public ValueAnimator animator ;

   /**
    * True until the first setChecked runnable runs. That first run applies the state even when it
    * equals the current one, and it places the thumb without animation.
    */
   public boolean firstCheck = true ;

    /**
     * Track sources for each state, where -1 means unset. onLayout tries the resource before the
     * color, while the setChecked runnable tries the color first.
     */
    public int checkedBgRes = -1 ;
    public int uncheckedBgRes = -1 ;
    public int checkedBgColor = -1 ;
    public int uncheckedBgColor = -1 ;

    /**
     * Gap between the thumb and the track edge. The checked offset subtracts it on both sides.
     */
    public final int margin = DensityUtil.Div(4);
    /**
     * Thumb animation length in milliseconds.
     */
    public final long animDuration = 200;
    public int thumbColor;

    public CCSwitcher(Context context) {
        super(context);
        initPaints();
        applyTypeSizes();
    }

    public CCSwitcher(Context context, AttributeSet attrs){
        super(context, attrs);
        initPaints();
        applyTypeSizes();
    }




    public CCSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
        applyTypeSizes();
    }

    public CCSwitcher(Context context, String type) {
        super(context);
        sizeType = type;
        initPaints();
        applyTypeSizes();
    }

    /**
     * The thumb is filled. The track starts as a stroke, which is the unchecked style, and
     * setChecked switches it to a fill when checked.
     */
    public final void initPaints() {
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint.setAntiAlias(true);
        thumbPaint.setFilterBitmap(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        thumbPath = new Path();
        thumbRect = new RectF();

        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setAntiAlias(true);
        trackPaint.setFilterBitmap(true);

        trackPath = new Path();
        trackRect = new RectF();
    }

    public final void applyTypeSizes() {
        // Each call resets thumbColor, the checked track resource and the unchecked track color,
        // so setLayoutType undoes those earlier settings. At construction trackRect is still
        // empty, so setCheckBgRes only records the resource id and leaves both colors alone.
        thumbColor = getResources().getColor(R.color.c_up_focus_text1);
        setCheckBgRes(R.drawable.positive1);
        uncheckedBgColor = getResources().getColor(R.color.c_a_text4);
        thumbPaint.setColor(thumbColor);
        trackPaint.setColor(uncheckedBgColor);
        trackPaint.setStyle(Paint.Style.STROKE);
        // Stroke width Div(2). The unchecked trackRect is inset by half this width.
        trackPaint.setStrokeWidth(DensityUtil.Div(2));


        switch ( sizeType ) {
            case TYPE_BIG:
                setRadius( DensityUtil.Div(24) );
                int trackHeight1 = DensityUtil.Div(20);

                thumbSize = DensityUtil.Div(40);
                break;
            case TYPE_NOMAL:
                setRadius( DensityUtil.Div(18) );
                int trackHeight = DensityUtil.Div(16);
                thumbSize = DensityUtil.Div(28);
                break;
            case TYPE_SMALL:
                setRadius( DensityUtil.Div(14) );
                int trackHeight2 = DensityUtil.Div(12);

                thumbSize = DensityUtil.Div(20);
                break;
        }


        // The thumb sits margin pixels in from the top-left corner. draw shifts it right by
        // mThumbLeft.
        thumbRect.set( margin , margin, margin+thumbSize, margin+thumbSize );


    }

    /**
     * Renders the drawable into a new w by h bitmap and uses it as the track shader. The checked
     * trackRect starts at 0,0, so the bitmap lines up with the track without a matrix.
     */
    public final void setCheckedTrackDrawable(int w, int h, int bkRes) {
        Drawable bkDrawable = ContextCompat.getDrawable(getContext(), bkRes);
        Bitmap checkedBgBitmpa = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvasChecked = new Canvas(checkedBgBitmpa);
        bkDrawable.setBounds(0, 0, w, h);
        bkDrawable.draw(canvasChecked);
        BitmapShader bmpShader = new BitmapShader(checkedBgBitmpa, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        trackPaint.setShader(bmpShader);
    }

    /**
     * The thumb does not start at 0,0, so the shader is translated to thumbRect's top-left to line
     * the bitmap up with the oval. The canvas translation in draw then moves the path and the
     * shader together.
     */
    public final void setThumbDrawable(int w, int h, int bkRes) {
        Drawable bkDrawable = ContextCompat.getDrawable(getContext(), bkRes);
        Bitmap checkedBgBitmpa = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas canvasChecked = new Canvas(checkedBgBitmpa);
        bkDrawable.setBounds(0, 0, w, h);
        bkDrawable.draw(canvasChecked);
        BitmapShader bmpShader = new BitmapShader(checkedBgBitmpa, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix shaderMatrix = new Matrix();
        shaderMatrix.setTranslate(thumbRect.left, thumbRect.top);
        bmpShader.setLocalMatrix(shaderMatrix);
        thumbPaint.setShader(bmpShader);
    }

    /**
     * Works like setCheckedTrackDrawable. The shader origin stays at 0,0, while the unchecked
     * trackRect begins half a stroke width in from that point.
     */
    public final void setUncheckedTrackDrawable(int w, int h, int bkRes) {
        Drawable bkDrawable = ContextCompat.getDrawable(getContext(), bkRes);
        Bitmap unCheckedBgBitmpa = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        Canvas uncheckaedCanvas = new Canvas(unCheckedBgBitmpa);
        bkDrawable.setBounds(0, 0, w, h);
        bkDrawable.draw(uncheckaedCanvas);
        BitmapShader bmpShader = new BitmapShader(unCheckedBgBitmpa, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        trackPaint.setShader(bmpShader);
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void unCheckNeedBg(boolean need) {
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = right - left;
        int h = bottom - top;

        if (checked) {
            this.trackRect.set(0, 0, w, h);
        } else {
            // The Div(2) stroke is centered on the rectangle edge, so insetting by half its width
            // keeps the outline inside the view.
            this.trackRect.set(DensityUtil.Div(2) / 2f, DensityUtil.Div(2) / 2f, w - DensityUtil.Div(2) / 2f, h - DensityUtil.Div(2) / 2f);
        }

        thumbPath.reset();
        trackPath.reset();
        thumbPath.addOval(thumbRect, Path.Direction.CW);
        trackPath.addRoundRect(trackRect, cornerRadii, Path.Direction.CW);


        // Bitmap.createBitmap throws for a zero width or height, so drawables are rendered only
        // once the view has real dimensions.
        if (w != 0 && h != 0) {
            if (thumbDrawableRes != -1 && thumbRect.width() > 0 && thumbRect.height() > 0) {
                setThumbDrawable((int) thumbRect.width(), (int) thumbRect.height(), thumbDrawableRes);
            }


            if (checked) {
                if (checkedBgRes != -1) {
                    setCheckedTrackDrawable(w, h, checkedBgRes);
                } else {
                    if (checkedBgColor != -1) {
                        trackPaint.setColor(checkedBgColor);
                    }

                }
            } else {
                if (uncheckedBgRes != -1) {
                    setUncheckedTrackDrawable(w, h, uncheckedBgRes);
                } else {
                    if (uncheckedBgColor != -1) {
                        trackPaint.setColor(uncheckedBgColor);
                    }
                }
            }
        }

        // Places the thumb without animation for the current state.
        if(!checked){
            mThumbLeft = 0 ;
        } else {
            mThumbLeft = trackRect.width() - thumbSize - margin * 2 ;
        }

        Logger2.v( "lgx" , "onLayout--mThumbLeft-->" + mThumbLeft );
    }

    public void setChecked(final boolean checked) {
        setChecked(checked, true);
    }

    public void setChecked(final boolean checked, final boolean needAnim ){
        // After the first call, a request for the current state does nothing. The same test runs
        // again inside the runnable because other posted calls may change checked before it runs.
        if ( !firstCheck && this.checked == checked ) {
            return;
        }
        // Posting moves the work to a later turn of the UI thread's queue, when the view may
        // already have a size. If width or height is still 0, the track rectangle and drawable
        // shader are left unchanged.
        post(new Runnable() {
            @Override
            public void run() {
                if ( !firstCheck && CCSwitcher.this.checked == checked ) {
                    return;
                }
                int w = getWidth();
                int h = getHeight();

                CCSwitcher.this.checked = checked;
                if (checked) {
                    // A checked track is filled and covers the whole view.
                    trackPaint.setStyle(Paint.Style.FILL);
                    trackPaint.setStrokeWidth(0);
                    if (w != 0 && h != 0) {
                        CCSwitcher.this.trackRect.set(0, 0, w, h);
                    }


                    // Setting a color clears the shader, because a shader would otherwise override
                    // the paint color.
                    if (CCSwitcher.this.checkedBgColor != -1) {
                        trackPaint.setShader(null);
                        trackPaint.setColor(CCSwitcher.this.checkedBgColor);
                    } else if(CCSwitcher.this.checkedBgRes != -1 && w != 0 && h != 0 ){
                        setCheckedTrackDrawable((int) CCSwitcher.this.trackRect.width(), (int) CCSwitcher.this.trackRect.height(), CCSwitcher.this.checkedBgRes);
                    }
                } else {
                    // Unchecked returns to the outlined track, inset by half the stroke width.
                    trackPaint.setStyle(Paint.Style.STROKE);
                    trackPaint.setStrokeWidth(DensityUtil.Div(2));
                    if (w != 0 && h != 0) {
                        CCSwitcher.this.trackRect.set(DensityUtil.Div(2) / 2f, DensityUtil.Div(2) / 2f, w - DensityUtil.Div(2) / 2f, h - DensityUtil.Div(2) / 2f);
                    }
                    if ( CCSwitcher.this.uncheckedBgColor != -1) {
                        trackPaint.setShader(null);
                        trackPaint.setColor(CCSwitcher.this.uncheckedBgColor);
                    } else if ( CCSwitcher.this.uncheckedBgRes != -1 && w != 0 && h != 0 ){
                        setUncheckedTrackDrawable( (int)CCSwitcher.this.trackRect.width(), (int) CCSwitcher.this.trackRect.height(), CCSwitcher.this.uncheckedBgRes );
                    }
                }

                // The path is rebuilt because trackRect may have switched between its stroked and
                // filled forms above.
                trackPath.reset();
                trackPath.addRoundRect(trackRect, cornerRadii, Path.Direction.CW);
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(CCSwitcher.this, CCSwitcher.this.checked);
                }

                if (!firstCheck ) {

                    if (needAnim) {

                        float start = 0;
                        float end = 0 ;

                        // Unchecking animates from the right-hand offset back to 0, and checking
                        // animates from 0 out to it. The offset uses trackRect after it was
                        // resized above.
                        if( !CCSwitcher.this.checked ){
                            start = trackRect.width() - thumbSize - margin * 2 ;
                        } else {
                            end = trackRect.width() - thumbSize - margin * 2 ;
                        }

                        // Cancels any running animation so that two animators do not drive the
                        // thumb at once.
                        if (animator != null) {
                            animator.cancel();
                        }
                        animator = ValueAnimator.ofFloat(start, end);
                        animator.setDuration(animDuration);
                        animator.setInterpolator(new DecelerateInterpolator());

                        // The listener is built around this view and receives each animated frame.
                        animator.addUpdateListener(
                                new SwitcherAnimatorListener(CCSwitcher.this)
                        );

                        animator.start();

                    } else {
                        if(!CCSwitcher.this.checked ){
                            mThumbLeft = 0 ;
                        } else {
                            mThumbLeft = trackRect.width() - thumbSize - margin * 2 ;
                        }
                        invalidate();
                    }

                } else {
                    // The first application always moves the thumb at once, even when needAnim is
                    // true.
                    firstCheck = false ;
                    if( !CCSwitcher.this.checked ){
                        mThumbLeft = 0 ;
                    } else {
                        mThumbLeft = trackRect.width() - thumbSize - margin * 2;
                    }
                    invalidate();
                }
            }
        }) ;

    }

    @Override
    public void draw(Canvas canvas) {
        // Draws the track first, then the thumb on top of it.
        super.draw( canvas );

        // draw the track
        canvas.drawPath( this.trackPath , trackPaint);

        // draw the thumb at its current offset
        canvas.save();
        Logger2.v( "lgx" , "draw--mThumbLeft-->" + mThumbLeft );
        // Translating the canvas moves the thumb path and its shader together. save and restore
        // keep the shift from affecting later drawing.
        canvas.translate( mThumbLeft , 0 );

        canvas.drawPath( this.thumbPath , thumbPaint );
        canvas.restore();
    }

    /**
     * A resource clears both track colors only once the track has a size, because colors take
     * precedence in setChecked. Before layout it only records the id for onLayout. The shader is
     * re-rendered at once only while the checked state is showing.
     */
    public CCSwitcher setCheckBgRes(int res) {
        this.checkedBgRes = res ;
        if( this.checkedBgRes != -1 && trackRect.width() > 0 && trackRect.height() > 0  ){
            this.checkedBgColor = -1 ;
            this.uncheckedBgColor = -1 ;
            if (checked) {
                setCheckedTrackDrawable( (int)trackRect.width() , (int)trackRect.height() , this.checkedBgRes );
            }
        }

        invalidate();
        return this ;
    }

    /**
     * Same pattern for the unchecked state, except that only the unchecked color is cleared.
     */
    public CCSwitcher setUnCheckBgRes(int res) {
        this.uncheckedBgRes = res ;
        if( this.uncheckedBgRes != -1 && trackRect.width() > 0 && trackRect.height() > 0  ){
            this.uncheckedBgColor = -1 ;
            if (!checked) {
                setUncheckedTrackDrawable( (int) trackRect.width() , (int) trackRect.height() , this.uncheckedBgRes );
            }
        }
        invalidate();
        return this ;
    }

    public CCSwitcher setThumbDrawableRes( int res ){

        this.thumbDrawableRes = res ;

        // Once a size preset has been applied, thumbRect is non-empty, so the shader is rendered
        // here. onLayout renders it again at each layout from thumbDrawableRes.
        if( this.thumbDrawableRes != -1 && thumbRect.width() > 0 && thumbRect.height() > 0 ){
            this.thumbColor = -1 ;

            setThumbDrawable( (int) thumbRect.width() , (int)thumbRect.height() , this.thumbDrawableRes );
        }

        invalidate();
        return this ;
    }

    /**
     * Clears the drawable id and the shader so that onLayout does not reinstall the thumb bitmap.
     */
    public CCSwitcher setThumbColor(int color) {
        this.thumbDrawableRes = -1 ;

        thumbPaint.setShader(null);
        this.thumbColor = color;
        thumbPaint.setColor((CCSwitcher.this.thumbColor));

        invalidate();
        return this ;
    }

    /**
     * Re-applies the preset along with its default colors. trackPath picks up the new radii on the
     * next layout or setChecked run, but thumbPath picks up the new thumb rectangle only on the
     * next layout.
     */
    public CCSwitcher setLayoutType(String type) {
        this.sizeType = type ;
        applyTypeSizes();

        invalidate();

        return this ;
    }

    /**
     * Every corner gets the same x and y radius: the given value plus
     * BorderConstants.SOLID_BORDER_RADIUS_OFFSET. The array is reused, so trackPath shows the new
     * radii only after it is rebuilt.
     */
    public CCSwitcher setRadius( float radius ){
        if( cornerRadii == null ){
            cornerRadii = new float [8] ;
        }
        Arrays.fill( cornerRadii , (radius + BorderConstants.SOLID_BORDER_RADIUS_OFFSET ) );

        invalidate();
        return this ;
    }

    /**
     * Switches both track states to colors, dropping the resource ids and the shader, and paints
     * the current state's color at once.
     */
    public CCSwitcher setBgColor( int checkedBgColor , int uncheckedBgColor ){

        this.checkedBgRes = -1 ;
        this.uncheckedBgRes = -1 ;
        trackPaint.setShader(null);
        this.checkedBgColor = checkedBgColor ;
        this.uncheckedBgColor = uncheckedBgColor ;
        trackPaint.setColor( checked ? checkedBgColor : uncheckedBgColor );

        invalidate();

        return this ;
    }


    /**
     * Holds a single listener, and a new one replaces the old. Passing null stops notifications,
     * because setChecked checks for null.
     */
    public void  setOnCheckedChangeListener(  OnCheckedChangeListener checkedChangeListener ){
        this.checkedChangeListener = checkedChangeListener ;
    }

}

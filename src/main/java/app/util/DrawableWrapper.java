/*
 * Wraps one drawable, forwards drawing, sizing, state, tint and other setters to it, and makes
 * itself that drawable's callback. This lets the inner drawable's invalidate and schedule requests
 * come back out as this wrapper's own. The wrapped drawable is fixed at construction and may be
 * null. Each forwarding method checks for null and then falls back to a neutral default: 0, false,
 * null, UNKNOWN opacity, the wildcard state, or Drawable's own size values. Bounds and level reach
 * the inner drawable through onBoundsChange and onLevelChange, which Drawable calls from setBounds
 * and setLevel.
 */
package app.util;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

/**
 * Drawable that forwards its calls to a wrapped drawable.
 */
public class DrawableWrapper extends Drawable implements Drawable.Callback {

    /** The wrapped drawable. */
    public final Drawable wrappedDrawable;

    /**
     * Creates a new wrapper around the specified drawable.
     *
     * @param dr the drawable to wrap
     */
    public DrawableWrapper(final Drawable dr) {
        // the field is not assigned yet, so it is read through a local reference
        final DrawableWrapper self = this;
        if (self.wrappedDrawable != null) {
            self.wrappedDrawable.setCallback(null);
        }
        // This is the only assignment of the final field, and a null argument leaves an empty
        // wrapper that draws nothing.
        wrappedDrawable = dr;
        if (wrappedDrawable != null) {
            // Registering as the callback routes the inner drawable's invalidateDrawable and
            // scheduleDrawable calls to the methods below. Without it, the inner drawable's
            // redraws and animation frames would not reach this wrapper's host.
            wrappedDrawable.setCallback(this);
        }
    }

    @Override
    public void draw(final Canvas canvas) {
        if (wrappedDrawable != null) {
            wrappedDrawable.draw(canvas);
        }
    }

    @Override
    public int getChangingConfigurations() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getChangingConfigurations();
        }
        return 0;
    }

    @Override
    public Drawable getCurrent() {
        if (wrappedDrawable != null) {
            // Returns the inner drawable's current drawable, for example the child a state-driven
            // drawable has selected, not this wrapper.
            return wrappedDrawable.getCurrent();
        }
        return this;
    }

    @Override
    public int getIntrinsicHeight() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getIntrinsicHeight();
        }
        // With nothing wrapped, Drawable's default reports -1, meaning no intrinsic size.
        return super.getIntrinsicHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getIntrinsicWidth();
        }
        return super.getIntrinsicWidth();
    }

    @Override
    public int getMinimumHeight() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getMinimumHeight();
        }
        // With nothing wrapped, Drawable's default reads the intrinsic height of -1 and so returns
        // 0.
        return super.getMinimumHeight();
    }

    @Override
    public int getMinimumWidth() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getMinimumWidth();
        }
        return super.getMinimumWidth();
    }

    @Override
    public int getOpacity() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getOpacity();
        }
        return PixelFormat.UNKNOWN;
    }

    @Override
    public boolean getPadding(final Rect padding) {
        if (wrappedDrawable != null) {
            // The inner drawable writes its insets into the given rect. Here false means no
            // padding and leaves the rect for the caller to ignore.
            return wrappedDrawable.getPadding(padding);
        }
        return false;
    }

    @Override
    public int[] getState() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getState();
        }
        // StateSet.WILD_CARD is an empty state array.
        return StateSet.WILD_CARD;
    }

    @Override
    public Region getTransparentRegion() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.getTransparentRegion();
        }
        return null;
    }

    @Override
    public void invalidateDrawable(final Drawable who) {
        /*
         * we have always just one drawable, ignore which drawable
         * to invalidate and invalidate the whole area instead...
         */
        invalidateSelf();
    }

    @Override
    public boolean isAutoMirrored() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.isAutoMirrored();
        }
        return false;
    }

    @Override
    public boolean isStateful() {
        if (wrappedDrawable != null) {
            return wrappedDrawable.isStateful();
        }
        return false;
    }

    @Override
    public void jumpToCurrentState() {
        if (wrappedDrawable != null) {
            wrappedDrawable.jumpToCurrentState();
        }
    }

    /**
     * Drawable.setBounds calls this only when the bounds really change. Forwarding keeps the inner
     * drawable's bounds equal to the wrapper's, so it draws in the wrapper's area.
     */
    @Override
    public void onBoundsChange(final Rect bounds) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setBounds(bounds);
        }
    }

    @Override
    public boolean onLevelChange(final int level) {
        if (wrappedDrawable != null) {
            // The inner drawable's result, true when it changed appearance for the new level,
            // becomes the return value of setLevel on this wrapper.
            return wrappedDrawable.setLevel(level);
        }
        return false;
    }

    @Override
    public void scheduleDrawable(final Drawable who, final Runnable what, final long when) {
        // scheduleSelf passes this wrapper, not who, to the wrapper's own callback, and a wrapper
        // with no callback drops the request.
        scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(final int alpha) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setAlpha(alpha);
        }
    }

    @Override
    public void setAutoMirrored(final boolean mirrored) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setAutoMirrored(mirrored);
        }
    }

    @Override
    public void setChangingConfigurations(final int configs) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setChangingConfigurations(configs);
        }
    }

    @Override
    public void setColorFilter(final ColorFilter color) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setColorFilter(color);
        }
    }

    @Override
    public void setDither(final boolean dither) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setDither(dither);
        }
    }

    @Override
    public void setFilterBitmap(final boolean filter) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setFilterBitmap(filter);
        }
    }

    @Override
    public void setHotspot(final float x, final float y) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setHotspot(x, y);
        }
    }

    @Override
    public void setHotspotBounds(final int left, final int top, final int right, final int bottom) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setHotspotBounds(left, top, right, bottom);
        }
    }

    @Override
    public boolean setState(final int[] stateSet) {
        if (wrappedDrawable != null) {
            // setState and getState both go straight to the inner drawable, so the inner drawable
            // holds the state and this wrapper stores none of its own.
            return wrappedDrawable.setState(stateSet);
        }
        return false;
    }

    @Override
    public void setTint(final int color) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setTint(color);
        }
    }

    @Override
    public void setTintList(final ColorStateList tint) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setTintList(tint);
        }
    }

    @Override
    public void setTintMode(final PorterDuff.Mode tintMode) {
        if (wrappedDrawable != null) {
            wrappedDrawable.setTintMode(tintMode);
        }
    }

    @Override
    public boolean setVisible(final boolean visible, final boolean restart) {
        if (wrappedDrawable != null) {
            // Only the inner drawable's visibility changes here. super.setVisible is not called,
            // so the wrapper's own visibility flag keeps its initial value.
            return wrappedDrawable.setVisible(visible, restart);
        }
        return false;
    }

    @Override
    public void unscheduleDrawable(final Drawable who, final Runnable what) {
        // Like scheduling, unscheduling goes out as this wrapper through its own callback and
        // ignores which drawable asked.
        unscheduleSelf(what);
    }
}

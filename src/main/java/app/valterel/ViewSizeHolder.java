/*
 * Reads and writes a view's layout-param width and height, and requests a new layout after each
 * write so the new size takes effect.
 */
package app.valterel;

import android.view.View;

public class ViewSizeHolder {
    public final View view;

    public ViewSizeHolder(View view) {
        this.view = view;
    }

    public int getHeight() {
        // Returns the layout-param value, not a measured size, so it can be MATCH_PARENT or
        // WRAP_CONTENT rather than pixels.
        return view.getLayoutParams().height;
    }

    public int getWidth() {
        return view.getLayoutParams().width;
    }

    public void setHeight(int h) {
        view.getLayoutParams().height = h;
        view.requestLayout();
    }

    public void setWidth(int w) {
        view.getLayoutParams().width = w;
        view.requestLayout();
    }
}

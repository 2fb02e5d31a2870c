/*
 * Abstract base for the dialog content blocks: a LinearLayout that also satisfies IContentView, so
 * each subclass builds its own children and implements setData to fill them. The three
 * constructors only forward to LinearLayout and leave orientation and children to subclasses.
 */
package com.selsarix.engine.dialog.view.contents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.selsarix.engine.dialog.inter.IContentView;

/**
 *   1  提示 通用样式  标题 +subTitle +btLayout(按钮布局)
 *
 *
 * 2  tips
 *
 * 3  progress
 *           title +    Percent
 *           progress
 *
 *
 */
public abstract class BaseContentView extends LinearLayout implements IContentView {

    public BaseContentView(Context context) {
        super(context);
    }

    public BaseContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Dialog whose content is a NormalDialogView, with every IChangeUi and IDialogView method
 * forwarding to that view. The view is built by createContentView inside the BaseDialog
 * constructor, as a non-system window, so the field is already set before any forwarding call can
 * run. show displays the dialog window first and then calls the view's own show. ContentTypeEnum
 * maps string keys to the three content kinds.
 */
package com.selsarix.engine.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.selsarix.engine.dialog.inter.IChangeUi;
import com.selsarix.engine.dialog.inter.IDialogView;
import com.selsarix.engine.dialog.view.mian.BaseDialogView;
import com.selsarix.engine.dialog.view.mian.NormalDialogView;

import app.graphics.DrawableState;

import java.util.List;

public class CommonDialog extends BaseDialog implements IChangeUi, IDialogView {
    private DrawableState params;
    private BaseDialogView normalDialogView;

    public static enum ContentTypeEnum {
        TEXT("text"),
        RECTANGLE_CUSTOM("rectangle"), PROGRESS("progress");
        private String value;

        /**
         * Linear search by exact, case-sensitive match; an unknown or null value returns null,
         * e.g. "Text" or null both give null.
         */
        public static ContentTypeEnum getType(String value) {
            ContentTypeEnum[] types = values();
            for (ContentTypeEnum type : types) {
                if (!type.value.equals(value)) continue;
                return type;
            }
            return null;
        }

        public String getValue() {
            return value;
        }

        ContentTypeEnum(String value) {
            this.value = value;
        }
    }

    private CommonDialog(Context context) {
        super(context, false);
    }

    /**
     * setParams runs after the super constructor has built the view, so it reaches the
     * NormalDialogView created there.
     */
    private CommonDialog(Context context, DrawableState params) {
        super(context, false);
        setParams(params);
    }

    /**
     * Each call creates a new view and rebinds normalDialogView to it, so later forwarding calls
     * target the latest view.
     */
    @Override
    public BaseDialogView createContentView() {
        normalDialogView = new NormalDialogView(getContext(), params);
        return normalDialogView;
    }

    @Override
    public void setTitle(String title) {
        normalDialogView.setTitle(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        normalDialogView.setSubTitle(subTitle);
    }

    @Override
    public void setContentText(String text) {
        normalDialogView.setContentText(text);
    }

    @Override
    public void setContentSubText(String text) {
        normalDialogView.setContentSubText(text);
    }

    @Override
    public void setCustomDsc(String text) {
        normalDialogView.setCustomDsc(text);
    }

    @Override
    public void setProgressTitle(String title) {
        normalDialogView.setProgressTitle(title);
    }

    @Override
    public void setProgress(int progress) {
        normalDialogView.setProgress(progress);
    }

    @Override
    public void setProgressColor(int bgColor, int progressColor) {
        normalDialogView.setProgressColor(bgColor, progressColor);
    }

    @Override
    public void setDialogShape(int[] radius, int bgColor) {
        normalDialogView.setDialogShape(radius, bgColor);
    }

    @Override
    public void setParams(DrawableState params) {
        normalDialogView.setParams(params);
    }

    @Override
    public void setDialogDrawable(Drawable dialogDrawable) {
        normalDialogView.setDialogDrawable(dialogDrawable);
    }

    @Override
    public void setBtNames(List<String> btNames) {
        normalDialogView.setBtNames(btNames);
    }

    @Override
    public void setDialogDrawable(int source) {
        normalDialogView.setDialogDrawable(source);
    }

    @Override
    public void show() {
        super.show();
        normalDialogView.show();
    }

    @Override
    public void setDefaultFocusBt(int index) {
        normalDialogView.setDefaultFocusBt(index);
    }
}

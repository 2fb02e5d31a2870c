/*
 * Setters for a dialog's texts, progress bar, shape, background drawable and button names, plus
 * show and default-focus control. CommonDialog implements each method by forwarding it to its
 * NormalDialogView.
 */
package com.selsarix.engine.dialog.inter;

import android.graphics.drawable.Drawable;

import java.util.List;

public interface IChangeUi {
    public void setTitle(String title);

    public void setSubTitle(String text);

    public void setContentText(String text);

    public void setContentSubText(String text);

    public void setCustomDsc(String text);

    public void setProgressTitle(String title);

    public void setProgress(int progress);

    public void setProgressColor(int bgColor, int progressColor);

    public void setDialogShape(int[] radius, int bgColor);

    public void setDialogDrawable(Drawable dialogDrawable);

    public void setBtNames(List<String> btNames);

    public void setDialogDrawable(int source);

    public void show();

    public void setDefaultFocusBt(int index);

}

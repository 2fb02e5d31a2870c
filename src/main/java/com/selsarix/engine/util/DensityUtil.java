/*
 * Scales UI sizes from a 1920x1080 design onto the real screen, and reads elder-mode font settings
 * from system settings. The constructor, reached through init, fills shared static fields: it
 * stores the Application, caches the display metrics, and derives divScale from the screen's long
 * edge and dpiScale from divScale divided by density. The static helpers read those fields, so
 * init must run before helpers that dereference displayMetrics or application, such as dip2px and
 * isElderMode. The elder-mode helpers read integer keys from Settings.Global and map levels 1, 2
 * and 3 to ratios 1, 1.16 and 1.6.
 */
package com.selsarix.engine.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.widget.TextView;

import app.player.log.Logger2;

public class DensityUtil {
    public static float designWidth = 1920;   //UI设计稿宽度
    public static float designHeight = 1080;   //UI设计稿高度
    public static DisplayMetrics displayMetrics;
    public static DensityUtil instance;
    public static float divScale = 1;  //UI设计稿到设备的比例
    public static float dpiScale = 1;  //divScale 除以屏幕密度
    public static Application application;

    public DensityUtil(Context context) {

        if(context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
            designWidth = 1920;
            designHeight = 1080;
        }else{
            designWidth = 1080;
            designHeight = 1920;
        }

        //横屏横向
        designWidth = 1920;   //UI设计稿宽度
        designHeight = 1080;   //UI设计稿高度

        // The context must be an Activity or the Application itself, because any other Context is
        // cast straight to Application.
        if (context instanceof Activity) {
            application = (Application) context.getApplicationContext();
        } else {
            application = (Application) context;
        }


        // Only the first construction fills displayMetrics; later constructions reuse the cached
        // metrics.
        if (displayMetrics == null) displayMetrics = context.getResources().getDisplayMetrics();

        //竖屏时把虚拟导航栏高度计入屏幕长边
        int offset = 0;
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            offset = getNavBarHeight();
        }
        Logger2.i("lgx", "DensityUtil() offset = " + offset);

        Logger2.v("lgx", "dm-->" + displayMetrics.toString());
        // Example: a portrait screen of 1080x2340 with a 126 px navigation bar gives max 2466, so
        // divScale is 2466/1920, about 1.284. A landscape screen of 1920x1080 gives divScale 1.
        int max = Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels);
        if (displayMetrics.widthPixels < displayMetrics.heightPixels) max += offset;
        divScale = max / designWidth;
        Logger2.v("lgx", "mDiv-->" + divScale);
        // Example: with divScale 1 at density 2, dpiScale is 0.5, so Dpi(100) returns 50.
        dpiScale = divScale / displayMetrics.density;
        Logger2.v("lgx", "mDpi-->" + dpiScale);
        Logger2.v("lgx", "dm-->" + displayMetrics.toString());
    }


    /**
     * The exact values 1920 and 1080 return the full display width and height. Any other value is
     * treated as dp and converted with density only, ignoring divScale, and rounded away from
     * zero: at density 1.5, Div(3) gives 5 and Div(-3) gives -5.
     */
    public static int Div(int size) {
        if (size == 1920) {
            return getDisplayWidth();
        } else if (size == 1080) {
            return getDisplayHeight();
        }
        if (size < 0)
            return (int) (size * displayMetrics.density - 0.5f);
        else
            return (int) (size * displayMetrics.density + 0.5f);
    }

    public static int Dpi(int size) {
        return (int) (size * dpiScale + 0.5f);
    }

    /**
     * The scale is applied only in elder mode, where values below 1 are raised to 1. Example: size
     * 20, dpiScale 0.5, scale 1.16 gives 11.6, which rounds to 12.
     */
    public static int Dpi(int size, float scale) {
        float value = size * dpiScale;

        if (isElderMode()) {
            getElderTextSize();
            if (scale < 1) {
                scale = 1;
            }
            value = size * dpiScale * scale;
        }

        return (int) (value + 0.5f);
    }


    public static float DpiF(float size) {
        return size * dpiScale;
    }

    /**
     * The scale multiplies an already rounded Div result, so the value is rounded twice.
     */
    public static int ScaleDiv(int size, float scale) {
        return (int) (Div(size) * scale+ 0.5f);
    }

    public static int ScaleDpi(int size, float scale) {
        return (int) (Dpi(size) * scale+ 0.5f);
    }


    /**
     * Uses the same 1920 and 1080 shortcut as Div, but other sizes are scaled by divScale and not
     * rounded.
     */
    public static float DivF(float size) {
        if (size == 1920) {
            return getDisplayWidth();
        } else if (size == 1080) {
            return getDisplayHeight();
        }
        return size * divScale;
    }

    /**
     * Only the first call's context is used; later calls return the same instance, even when given
     * a different context.
     */
    public static DensityUtil init(Context context) {
        if (instance == null) {
            instance = new DensityUtil(context);
        }
        return instance;
    }

    public static float getDiv() {
        return divScale;
    }

    public static float getDpi() {
        return dpiScale;
    }

    public static DisplayMetrics getDm() {
        return displayMetrics;
    }

    public static int getDisplayWidth() {
        // Before init, the design dimensions are returned in place of real pixels.
        if (displayMetrics == null) return (int)designWidth;
        return displayMetrics.widthPixels;
    }

    public static int getDisplayHeight() {
        if (displayMetrics == null) return (int)designHeight;
        return displayMetrics.heightPixels;
    }

    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no status_bar_height dimension.
        if (resourceId > 0)
            result = context.getResources().getDimensionPixelSize(resourceId);
        return result;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(float dpValue) {
        // Needs displayMetrics, so it fails if init has not run.
        return (int) (dpValue * displayMetrics.density + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(float pxValue) {
        return (int) (pxValue / displayMetrics.density + 0.5f);
    }

    public static int getTextWidth(TextView textView) {
        return (int) textView.getPaint().measureText(textView.getText().toString());
    }

    public static int getNavBarHeight() {
        // Reads the platform's navigation_bar_height dimension from system resources; it does not
        // check whether a bar is actually shown.
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id != 0) {
            return resources.getDimensionPixelSize(id);
        } else {
            return 0;
        }
    }


    /**
     * 判断是不是4:3尺寸
     */
    public static boolean isSize4_3() {
        int screemH = DensityUtil.getDisplayHeight();
        int screemW = DensityUtil.getDisplayWidth();
        // Integer division truncates the ratio: 1024x768 gives 10240/768, which is 13, so the
        // result is true; 1920x1080 gives 17. A portrait screen such as 768x1024 gives 7, so only
        // landscape sizes can match.
        if (10 * screemW / screemH == 13) return true;
        return false;
    }

    public static float getElderFontSize() {
        int value = 1;
        // If the read fails, the value stays 1, and levels other than 2 or 3 also map to ratio 1.
        try {
            value = Settings.Global.getInt(application.getContentResolver(), "elder_font_size", 1);
            Logger2.i("common_util", "getTextSize Settings.Global.getInt elder_font_size " + value);
        } catch (Exception e) {
            Logger2.e("DensityUtil", "getElderTextSize: ", e);
        }
        float ratio = 1f;
        if (1 == value) {//普通
            ratio = 1f;
        } else if (2 == value) {//加大
            ratio = 1.16f;
        } else if (3 == value) {//超大
            ratio = 1.6f;
        }
        return ratio;
    }
    public static float getElderPreFontSize() {
        // Same level-to-ratio mapping as getElderFontSize, but read from the elder_pre_font_size
        // key.
        int value = 1;
        try {
            value = Settings.Global.getInt(application.getContentResolver(), "elder_pre_font_size", 1);
            Logger2.i("common_util", "getTextSize Settings.Global.getInt elder_pre_font_size " + value);
        } catch (Exception e) {
            Logger2.e("DensityUtil", "getElderTextSize: ", e);
        }
        float ratio = 1f;
        if (1 == value) {//普通
            ratio = 1f;
        } else if (2 == value) {//加大
            ratio = 1.16f;
        } else if (3 == value) {//超大
            ratio = 1.6f;
        }
        return ratio;
    }

    public static float getElderTextSize() {
        // Same mapping again, read from the elder_text_size key.
        int value = 1;
        try {
            value = Settings.Global.getInt(application.getContentResolver(), "elder_text_size", 1);
            Logger2.i("common_util", "getTextSize Settings.Global.getInt elder_text_size " + value);
        } catch (Exception e) {
            Logger2.e("DensityUtil", "getElderTextSize: ", e);
        }
        float ratio = 1f;
        if (1 == value) { //正常
            ratio = 1f;
        } else if (2 == value) { //大
            ratio = 1.16f;
        } else if (3 == value) { //特大
            ratio = 1.6f;
        }
        return ratio;
    }

    public static int elderDpi(int size) {
        // Applies the elder font ratio without checking isElderMode. Example: size 20, dpiScale
        // 0.5, ratio 1.6 gives 16.
        float v = size * dpiScale;
        v = v * getElderFontSize();
        return (int) (v + 0.5f);
    }

    /**
     * 是否为老人模式
     */
    public static boolean isElderMode() {
        // A missing key or a failed read leaves -1, so only a stored value of 1 counts as elder
        // mode.
        int mode = -1;
        try {
            mode = Settings.Global.getInt(application.getContentResolver(), "is_elder_mode", -1);
            Logger2.i("common_util", "isElderMode Settings.Global.getInt is_elder_mode " + mode);
        } catch (Exception e) {
            Logger2.e("DensityUtil", "isElderMode: ", e);
        }
        return mode == 1;
    }
    public static int measureTextViewLine(TextView TextDescribe, String text , int width) {

        Logger2.i("Alex","宽度是"+width);
        int linnum = 0;
        //计算行数
        TextPaint paint = TextDescribe.getPaint();
        // Wraps the text at the given width with the view's paint, line spacing multiplier 1, no
        // extra spacing and no font padding; the resulting line count is the answer.
        StaticLayout staticLayout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);

        linnum = staticLayout.getLineCount();
        return linnum;
    }
}

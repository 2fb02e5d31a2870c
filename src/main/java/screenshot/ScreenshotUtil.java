/*
 * Captures the default display through the platform's hidden SurfaceControl screenshot method,
 * reached by reflection, and can scale the image. It writes the result as a JPEG under the public
 * Pictures/Screenshots folder and reports the path and size to an IScreenshotListener. screenShot
 * queues captureAndSave on TaskExecutor's single-thread pool, and captureAndSave ends in either
 * onScreenshotSuccess or onScreenshotFailed with code -1. handleScreenShot4 takes a byte-encoded
 * ScreenshotRetData instead and turns it into the same two listener calls.
 */
package screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.elraro.system.data.ScreenshotRetData;
import com.elraro.system.define.TCSystemConfigDefs;
import com.obbetia.framework.skysdk.util.CmdParamBytes;

import veldatia.sal.system.IScreenshotListener;
import sysutils.SalUtils;
import unnamed.MessageFormatter;

public class ScreenshotUtil {


    /**
     * Runs the capture on the shared single-thread executor, so captures started here run one at a
     * time in submission order. The reflection exceptions are printed, and the listener is told of
     * the failure in those cases.
     */
    public static void screenShot(final Context context, final int width, final int height, final IScreenshotListener listener) {

        TaskExecutor.getInstance().runOnSingle(new Runnable() {
            @Override
            public void run() {
                try {
                    captureAndSave(context, width, height, listener);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                    notifyFailed(listener, "screen shot failed");
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                    notifyFailed(listener, "screen shot failed");
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                    notifyFailed(listener, "screen shot failed");
                }
            }
        });

    }

    /**
     * Any exception thrown by the listener is printed and swallowed here, so a faulty listener
     * cannot end the worker task.
     */
    private static void notifyFailed(IScreenshotListener listener, String msg) {
        try {
            listener.onScreenshotFailed(-1, msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the caller's thread and throws the three reflection exceptions rather than reporting
     * them, which screenShot turns into failure callbacks. A width or height of 0 means keep the
     * display size.
     */
    public static void captureAndSave(Context context, int width, int height, final IScreenshotListener listener) throws NoSuchMethodException, InvocationTargetException, IllegalAccessException {
        Class SurfaceControl = null;
        try {
            // The class is looked up by name at runtime; a ClassNotFoundException is only printed.
            SurfaceControl = Class.forName("android.view.SurfaceControl");
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display mDisplay = manager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics gives the full physical display size, including areas such as system bars
        // that getMetrics leaves out.
        mDisplay.getRealMetrics(metrics);
        // The rect spans the whole display from the origin, so a 1920x1080 display gives rect
        // (0,0,1920,1080) and a capture size of 1920 by 1080.
        final Rect rect = new Rect(0, 0, metrics.widthPixels, metrics.heightPixels);
        int mScreenWidth = rect.width();
        int mScreenHeight = rect.height();

        int screenshotWidth = mScreenWidth;
        int screenshotHeight = mScreenHeight;
        // The rotation is passed only to the four-argument overload.
        int rotation = mDisplay.getRotation();
        Method sCWithRotation;
        try {
            // Prefers screenshot(Rect,int,int,int) and falls back to screenshot(int,int) if that
            // lookup throws. If the fallback is also absent, its NoSuchMethodException reaches
            // screenShot.
            sCWithRotation = SurfaceControl.getDeclaredMethod("screenshot", Rect.class, int.class, int.class, int.class);
        } catch (Exception e) {
            sCWithRotation = SurfaceControl.getDeclaredMethod("screenshot", int.class, int.class);
            e.printStackTrace();
        }
        Bitmap mBitmap = null;
        try {
            // The null receiver invokes the static method. When only the two-argument overload was
            // found, this four-argument call fails on the argument count, and the catch retries
            // with width and height alone; exceptions from that retry propagate.
            mBitmap = (Bitmap) sCWithRotation.invoke(null, rect, screenshotWidth, screenshotHeight, rotation);
        } catch (Exception e) {
            if (sCWithRotation.getParameterTypes().length == 2) {
                mBitmap = (Bitmap) sCWithRotation.invoke(null, screenshotWidth, screenshotHeight);
            }
            e.printStackTrace();
        }

        if (mBitmap == null) {
            try {
                listener.onScreenshotFailed(-1, "screen shot failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }
        // The image is scaled only when both sizes are nonzero; for example, 960 by 540 halves a
        // 1920x1080 capture. Passing false turns off bilinear filtering. If either size is 0, both
        // are reset to the display size, so the callback reports the real image size.
        if (width != 0 && height != 0) {
            mBitmap = Bitmap.createScaledBitmap(mBitmap, width, height, false);
        } else {
            width = mScreenWidth;
            height = mScreenHeight;
        }

        //save bitmap to file
        if (SalUtils.isDebug()) {
            Log.d("SAL-Aosp-ScreenShotUtil", "screenShot: " + mBitmap);
        }

        File dir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "Screenshots");
        // mkdirs creates any missing parents. If it fails, the listener is told and the method
        // returns.
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                // Recycling frees the pixel memory before the early return.
                mBitmap.recycle();
                notifyFailed(listener, "screen shot save failed");
                return;
            }
        }


        // The file name is fixed, so each capture replaces the file written by the previous one.
        File file = new File(dir, "Screenshot_1.jpg");
        // This absolute path is both the write target and the path reported to the listener on
        // success.
        String videoPath = file.getAbsolutePath();
        if (SalUtils.isDebug()) {
            MessageFormatter.logConcat("saveBitmap: ", videoPath, "SAL-Aosp-ScreenShotUtil");
        }
        FileOutputStream fos = null;
        boolean saveFailed = false;
        try {
            fos = new FileOutputStream(videoPath);
            // Quality 100 is the highest JPEG setting.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (IOException e) {
            e.printStackTrace();
            saveFailed = true;
        } finally {
            // The bitmap is recycled whether or not compress succeeded, so it must not be touched
            // after this point. Errors from flush or close are only printed and do not set
            // saveFailed.
            mBitmap.recycle();

            try {
                fos.flush();
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Only an IOException from opening the stream or from compressing marks the save as
        // failed.
        if (saveFailed) {
            try {
                listener.onScreenshotFailed(-1, "screen shot save failed");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            // 返回成功结果
            listener.onScreenshotSuccess(videoPath, width, height);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The older platform answers a screenshot request with the result as bytes; it is read and
     * reported the way the newer platform's callback is.
     */
    public static void handleScreenShot4(IScreenshotListener listener, byte[] value) {
        // The bytes are decoded into ScreenshotRetData; a null result falls through to the failure
        // branch.
        ScreenshotRetData data = CmdParamBytes.toObject(value, ScreenshotRetData.class);
        // Both success events count as success. For the event where the custom size is not
        // supported, the width and height reported come from data, not from the request.
        if (data != null && (data.getEvent() == TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC
                || data.getEvent() == TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE)) {
            listener.onScreenshotSuccess(data.getPath(), data.getWidth(), data.getHeight());
        } else {
            // The failure message is the event's enum name, or the generic text when data or its
            // event is null. Unlike captureAndSave, listener exceptions here are not caught.
            listener.onScreenshotFailed(-1, data == null || data.getEvent() == null ? "screen shot failed" : data.getEvent().name());
        }
    }
}

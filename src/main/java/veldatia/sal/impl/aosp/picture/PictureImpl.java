package veldatia.sal.impl.aosp.picture;

import android.content.Context;

import veldatia.sal.picture.BasePicture;

/**
 * Plain Android has no such device service: every call answers SalNotImplementException, so the
 * module proxy asks the next platform.
 */
public class PictureImpl extends BasePicture {
    private final Context context;

    public PictureImpl(Context context) {
        this.context = context;
    }
}

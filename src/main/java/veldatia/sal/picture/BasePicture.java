package veldatia.sal.picture;

import java.util.List;
import veldatia.sal.exception.SalNotImplementException;

/**
 * Default where every call throws SalNotImplementException; a platform subclass overrides only what it supports.
 */
public class BasePicture implements IPicture {
    @Override
    public CCPictureMode getCurPictureMode() {
        throw new SalNotImplementException();
    }

    @Override
    public List<CCPictureMode> getPictureModeList() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSetPictureMode() {
        throw new SalNotImplementException();
    }

    @Override
    public int setPictureMode(CCPictureMode mode) {
        throw new SalNotImplementException();
    }
}

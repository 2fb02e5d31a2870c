package veldatia.sal.picture;

import veldatia.sal.IModule;
import java.util.List;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface IPicture extends IModule {
    CCPictureMode getCurPictureMode();

    List<CCPictureMode> getPictureModeList();

    boolean isSetPictureMode();

    int setPictureMode(CCPictureMode mode);
}

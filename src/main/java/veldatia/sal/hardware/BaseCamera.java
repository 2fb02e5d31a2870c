/*
 * Gives a default ICamera implementation for camera turning, following and gesture or face
 * tracking, where every query, movement command and listener registration throws
 * SalNotImplementException. A device subclass overrides what its hardware offers; because
 * capability checks such as isSupportPtzCamera throw too, a caller cannot probe support on a plain
 * instance without catching the exception.
 */
package veldatia.sal.hardware;

import veldatia.sal.exception.SalNotImplementException;
import veldatia.sal.hardware.cameradata.ConnectCallBack;
import veldatia.sal.hardware.cameradata.IFaceInfoListener;
import veldatia.sal.hardware.cameradata.IHandInfoListener;

public class BaseCamera implements ICamera {

    @Override
    public int[] getPtzCameraLimit() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportPtzCamera() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportGestureFocusSwitch() {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraPowerState() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean closeFollowing() {
        throw new SalNotImplementException();
    }

    /**
     * startFollowing takes a ConnectCallBack, yet the base throws before using it, so the callback
     * is never invoked here and nothing is kept for closeFollowing to stop.
     */
    @Override
    public boolean startFollowing(int mode, ConnectCallBack connectCallBack) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportAutoFollow() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportCameraTurn() {
        throw new SalNotImplementException();
    }

    /**
     * setCameraDegree has a one-angle and a two-angle overload, matched by getCameraDegree and the
     * separate getCameraVDegree and getCameraHDegree getters; each must be overridden on its own.
     */
    @Override
    public boolean setCameraDegree(int degree) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setCameraDegree(int vDegree, int hDegree) {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraDegree() {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraVDegree() {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraHDegree() {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraTurnType() {
        throw new SalNotImplementException();
    }

    @Override
    public int[] getCameraTurnLimit() {
        throw new SalNotImplementException();
    }

    /**
     * Registration throws before the listener is kept, so no hand or face callbacks can arrive
     * from a plain BaseCamera.
     */
    @Override
    public void registerHandInfoListener(IHandInfoListener listener) {
        throw new SalNotImplementException();
    }

    @Override
    public void registerFaceInfoListener(IFaceInfoListener iFaceInfoListener) {
        throw new SalNotImplementException();
    }

    @Override
    public int ptzCameraInterface(int cmd, int pamLow, int pamHigh, int mun) {
        throw new SalNotImplementException();
    }
}

/*
 * Implements camera control for this platform with fixed answers. Support checks and movement or
 * following commands return false, angle getters return 0, limit getters return null, and listener
 * registration does nothing. Callers therefore see a camera that cannot turn, follow, switch focus
 * by gesture or use pan-tilt-zoom control.
 */
package veldatia.sal.impl.aosp.hardware;

import veldatia.sal.hardware.BaseCamera;
import veldatia.sal.hardware.cameradata.ConnectCallBack;
import veldatia.sal.hardware.cameradata.IFaceInfoListener;
import veldatia.sal.hardware.cameradata.IHandInfoListener;

public class CameraImpl extends BaseCamera {
    @Override
    public boolean startFollowing(int type, ConnectCallBack callBack) {
        return false;
    }

    @Override
    public int getCameraTurnType() {
        return 0;
    }

    @Override
    public boolean setCameraDegree(int degrees) {
        return false;
    }

    @Override
    public boolean setCameraDegree(int degreesH, int degreesV) {
        return false;
    }

    @Override
    public int getCameraDegree() {
        return 0;
    }

    @Override
    public int getCameraHDegree() {
        return 0;
    }

    @Override
    public int getCameraVDegree() {
        return 0;
    }

    @Override
    public int[] getPtzCameraLimit() {
        // Returns null, not an empty array, so callers must null-check before reading any limit.
        return null;
    }

    @Override
    public boolean closeFollowing() {
        return false;
    }

    @Override
    public int[] getCameraTurnLimit() {
        // Returns null like getPtzCameraLimit, so callers must null-check it the same way.
        return null;
    }

    @Override
    public boolean isSupportGestureFocusSwitch() {
        return false;
    }

    @Override
    public boolean isSupportCameraTurn() {
        return false;
    }

    @Override
    public int getCameraPowerState() {
        // Returns a constant 1 whatever the hardware state is. It is the only getter here that
        // reports a non-zero fixed value.
        return 1;
    }

    /**
     * Drops the listener without storing it, so it never receives any hand data.
     */
    @Override
    public void registerHandInfoListener(IHandInfoListener listener) {

    }

    @Override
    public void registerFaceInfoListener(IFaceInfoListener listener) {

    }

    @Override
    public boolean isSupportAutoFollow() {
        return false;
    }

    @Override
    public boolean isSupportPtzCamera() {
        return false;
    }

    @Override
    public int ptzCameraInterface(int method, int arg0, int arg1, int arg2) {
        // Returns -1 for every method code; the three arguments are ignored.
        return -1;
    }
}

package veldatia.sal.hardware;

import veldatia.sal.IModule;
import veldatia.sal.hardware.cameradata.ConnectCallBack;
import veldatia.sal.hardware.cameradata.IFaceInfoListener;
import veldatia.sal.hardware.cameradata.IHandInfoListener;

/**
 * Module of the system abstraction layer; each platform implements what it supports.
 */
public interface ICamera extends IModule {
    int[] getPtzCameraLimit();

    boolean isSupportPtzCamera();

    boolean isSupportGestureFocusSwitch();

    int getCameraPowerState();

    boolean closeFollowing();

    boolean startFollowing(int mode, ConnectCallBack connectCallBack);

    boolean isSupportAutoFollow();

    boolean isSupportCameraTurn();

    boolean setCameraDegree(int degree);

    boolean setCameraDegree(int vDegree, int hDegree);

    int getCameraDegree();

    int getCameraVDegree();

    int getCameraHDegree();

    int getCameraTurnType();

    int[] getCameraTurnLimit();

    void registerHandInfoListener(IHandInfoListener listener);

    void registerFaceInfoListener(IFaceInfoListener iFaceInfoListener);

    int ptzCameraInterface(int cmd, int pamLow, int pamHigh, int mun);
}

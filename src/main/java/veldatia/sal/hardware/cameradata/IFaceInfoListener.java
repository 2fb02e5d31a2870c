package veldatia.sal.hardware.cameradata;

/**
 * Receives the faces the camera finds.
 */
public interface IFaceInfoListener {
}

package veldatia.sal.hardware.cameradata;

/**
 * Receives the hands the camera finds.
 */
public interface IHandInfoListener {
}

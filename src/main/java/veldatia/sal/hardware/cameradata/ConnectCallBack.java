package veldatia.sal.hardware.cameradata;

/**
 * Answer of a camera following request.
 */
public interface ConnectCallBack {
}

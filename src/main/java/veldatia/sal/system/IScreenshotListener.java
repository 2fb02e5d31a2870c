package veldatia.sal.system;

/**
 * Result of a screenshot request.
 */
public interface IScreenshotListener {
    void onScreenshotSuccess(String path, int width, int height);

    void onScreenshotFailed(int code, String message);
}

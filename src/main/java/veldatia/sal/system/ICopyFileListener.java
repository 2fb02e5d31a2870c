package veldatia.sal.system;

/**
 * Progress of a file copy asked of the system module.
 */
public interface ICopyFileListener {
}

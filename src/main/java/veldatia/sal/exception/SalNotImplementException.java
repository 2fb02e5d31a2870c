package veldatia.sal.exception;

/**
 * Thrown by a module of the system abstraction layer for a call its platform does not support;
 * the module proxy then asks the next platform.
 */
public class SalNotImplementException extends RuntimeException {
    public SalNotImplementException() {
        super("not implemented on this platform");
    }

    public SalNotImplementException(String message) {
        super(message);
    }
}

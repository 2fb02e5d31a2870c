/*
 * Mutable holder for one Throwable, null until setCause is called.
 */
package app.netconfig;

public class CauseHolder {

    public Throwable cause;

    public Throwable getCause() {
        return cause;
    }

    public void setCause(Throwable cause) {
        this.cause = cause;
    }
}

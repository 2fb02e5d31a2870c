package helper;

import java.util.concurrent.TimeUnit;

/**
 * Waits for a started process for at most the set delay and gives its exit code; a process that
 * is still running then is destroyed and gives -1.
 */
public class ProcessExecutor {
    private final Process process;
    private int delaySecond;

    public ProcessExecutor(Process process) {
        this.process = process;
    }

    public void setDelaySecond(int delaySecond) {
        this.delaySecond = delaySecond;
    }

    public int start() throws InterruptedException {
        if (process.waitFor(delaySecond, TimeUnit.SECONDS)) {
            return process.exitValue();
        }
        process.destroy();
        return -1;
    }
}

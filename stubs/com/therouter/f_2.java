// Stand-in for an obfuscated task class (TheRouter, not served) that RegisterCache queues with a
// package name and a kind. Its own work is not known, so this runnable does nothing.
package com.therouter;

public final class f_2 implements Runnable {
    private final Object arg;
    private final int kind;

    public f_2(Object arg, int kind) {
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}

/*
 * Process-wide uncaught-exception handler kept as a lazily created singleton. init records
 * whichever default handler was installed and puts this one in its place. On the first uncaught
 * exception it notifies an optional callback, then passes the exception to the recorded handler,
 * or kills the process and exits with status 10 when none was recorded. A static flag makes every
 * later uncaught exception return at once, with no callback and no delegation.
 */
package com.selsarix.os.multimodel.utils;

import android.content.Context;
import android.os.Process;

/**
 * 异常异常统一处理类
 */
public final class CrashMonitor implements Thread.UncaughtExceptionHandler{

    //系统默认的UncaughtException处理类
    public Thread.UncaughtExceptionHandler mDefaultHandler;
    //CrashMonitor实例
    public static CrashMonitor instance;

    public CrachMonitorCallBack callBack;

    public volatile static boolean crashing = false;

    /** 获取CrashMonitor实例 ，单例模式 */
    public static CrashMonitor getInstance() {
    	if (instance == null) {
			synchronized (CrashMonitor.class) {
				if (instance == null) {
					instance = new CrashMonitor();
				}
			}
		}
    	return instance;
    }

    /**
     * Must run before a crash for it to be caught here; the handler captured now is the one
     * crashes are forwarded to.
     */
    public void init(Context context) {
    	//获取系统默认的UncaughtException处理器
        this.mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        //设置该CrashMonitor为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setCrachMonitorCallBack(CrachMonitorCallBack callBack){
        this.callBack=callBack;
	}

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
		try {
			// The flag is set before the callback runs, so an uncaught exception raised while the
			// first is being reported returns here without re-entering.
			if (crashing) {
				return;
			}
			crashing = true;
			if (null != callBack) {
				this.callBack.notifyCrachCallBack(thread, ex);
			}
		}catch (Throwable e){
			// A failing callback is only printed, so the crash still reaches the recorded handler
			// or the process kill below.
			e.printStackTrace();
		}
        //如果系统提供了默认的异常处理器，则交给系统去结束我们的程序，否则就由我们自己结束自己
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler to finish the crash, the process ends itself; exit status 10
            // follows the kill call.
            Process.killProcess(Process.myPid());
            System.exit(10);
        }
    }

    public interface CrachMonitorCallBack{
        void notifyCrachCallBack(Thread thread, Throwable ex);
    }
}

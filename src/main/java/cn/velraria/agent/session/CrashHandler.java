/*
 * Process-wide uncaught-exception handler. init installs the single shared instance as the default
 * handler and remembers whichever handler was there before. On a crash it first stores a
 * system-type error record holding the exception's message, and then, whether or not that step
 * throws, passes the crash on to the earlier handler or, if there was none, kills the process.
 */
package cn.velraria.agent.session;

import android.content.Context;

import cn.velraria.agent.DeviceAgent;
import cn.velraria.agent.util.StatsKeys;

/**
 * Thread exception handlers
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	/** Shared instance */
    private static CrashHandler instance = new CrashHandler();
    private Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping itself keeps a second init from making the handler chain to itself and loop.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	try {
    		DeviceAgent.saveErrorRecord(context, StatsKeys.TYPE_SYSTEM, ex.getLocalizedMessage());
    	} finally {
    		if (defaultHandler != null) {
    			defaultHandler.uncaughtException(thread, ex);
    		} else {
    			android.os.Process.killProcess(android.os.Process.myPid());
    		}
    	}
    }
}

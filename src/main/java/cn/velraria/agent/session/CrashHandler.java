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

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * Registers this instance as the process-wide default handler and keeps the context so an
     * uncaught exception on any thread can be reported through it.
     */
    public void init(Context context) {
        this.context = context;
        Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
    	DeviceAgent.trackError(context, StatsKeys.TYPE_SYSTEM, ex.getLocalizedMessage());
    }
}

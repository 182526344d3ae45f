/*
 * Stand-in for the event-dispatch library the client was built against. Its calls match
 * greenrobot EventBus 2.x (de.greenrobot:eventbus:2.4.0), but a run with that library fails here:
 * it invokes subscriber methods without setAccessible, and the client's subscriber classes are
 * package-private (IllegalAccessException).
 * A small reflective publish/subscribe bus: subscribers declare public one-argument methods
 * named onEvent (posting thread), onEventMainThread (main looper),
 * onEventBackgroundThread (one background thread when posted from the main thread, else the
 * posting thread) and onEventAsync (a pooled thread). An event reaches every such method whose
 * parameter type is assignable from the event's class.
 */
package lib.event.bus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class EventDispatcher {

    private static final EventDispatcher INSTANCE = new EventDispatcher();

    private final List<Object> subscribers = new ArrayList<Object>();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final ExecutorService async = Executors.newCachedThreadPool();

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber != null && !isRegistered(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        for (int i = subscribers.size() - 1; i >= 0; i--) {
            if (subscribers.get(i) == subscriber) {
                subscribers.remove(i);
            }
        }
    }

    public synchronized boolean isRegistered(Object subscriber) {
        for (Object each : subscribers) {
            if (each == subscriber) {
                return true;
            }
        }
        return false;
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        Object[] snapshot;
        synchronized (this) {
            snapshot = subscribers.toArray();
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Object subscriber : snapshot) {
            for (final Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                if (types.length != 1 || Modifier.isStatic(method.getModifiers())
                        || !types[0].isAssignableFrom(event.getClass())) {
                    continue;
                }
                Runnable call = new Runnable() {
                    public void run() {
                        if (isRegistered(subscriber)) {
                            invoke(subscriber, method, event);
                        }
                    }
                };
                String name = method.getName();
                if ("onEvent".equals(name)) {
                    invoke(subscriber, method, event);
                } else if ("onEventMainThread".equals(name)) {
                    if (onMain) {
                        invoke(subscriber, method, event);
                    } else {
                        mainHandler().post(call);
                    }
                } else if ("onEventBackgroundThread".equals(name)) {
                    if (onMain) {
                        background.execute(call);
                    } else {
                        invoke(subscriber, method, event);
                    }
                } else if ("onEventAsync".equals(name)) {
                    async.execute(call);
                }
            }
        }
    }

    private static Handler mainHandler() {
        return new Handler(Looper.getMainLooper());
    }

    private static void invoke(Object subscriber, Method method, Object event) {
        try {
            method.setAccessible(true);
            method.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}

package com.braviren.client.yidai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braviren.client.yidai.account.AccountSession;
import com.braviren.client.yidai.account.CredentialStore;
import com.braviren.client.yidai.database.DatabaseHelper;
import com.braviren.client.yidai.event.EventBus;
import com.braviren.client.yidai.event.EventHandler;
import com.braviren.client.yidai.request.UserLoginRequest;
import com.braviren.client.yidai.request.UserMessageRequest;
import com.braviren.client.yidai.request.UserMessageResponse;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import lending.LendingServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** What the job tests share: the server stand-in, the main looper and the screens started. */
public final class AppTestSupport {
    private static LendingServer server;
    private static Object application;

    private AppTestSupport() {
    }

    /** The lending server stand-in, started afresh from its seed for each test, with the client pointed at it. */
    public static synchronized LendingServer server() {
        if (System.getProperty("velraria.uploadUrl") == null) {
            try {
                System.setProperty("velraria.uploadUrl", collector.CollectorServer.start().baseUrl());
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        }
        if (application != RuntimeEnvironment.getApplication()) {
            // Each test has a new application and data folder: it gets a new stand-in and database too.
            application = RuntimeEnvironment.getApplication();
            if (server != null) {
                server.stop();
            }
            server = LendingServer.start();
            System.setProperty("yidai.baseUrl", server.baseUrl());
            try {
                Constructor<DatabaseHelper> make = DatabaseHelper.class.getDeclaredConstructor();
                make.setAccessible(true);
                Field instance = Class.forName(DatabaseHelper.class.getName() + "$InstanceHolder").getDeclaredField("INSTANCE");
                instance.setAccessible(true);
                instance.set(null, make.newInstance());
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // A device always has a top task; the analytics agent reads it on every pause.
            android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
            top.topActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), Activity.class);
            shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.ACTIVITY_SERVICE)).setTasks(java.util.Collections.singletonList(top));
        }
        return server;
    }

    /**
     * Logs a user in through the client's own UserLoginRequest (RequestHelper stores the token and user fields) and
     * keeps the credentials as LoginActivity does, so an expired token is renewed silently.
     */
    public static void login(String userName, String password) {
        server();
        AccountSession.stopMonitor();
        CredentialStore.saveCredentials(RuntimeEnvironment.getApplication(), userName, password);
        backgroundDone();
        final LoggedIn done = new LoggedIn();
        EventBus.getInstance().register(done);
        EventBus.getInstance().post(new UserLoginRequest(userName, password, new UserMessageRequest("AppTestSupport")));
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return done.token;
            }
        });
        EventBus.getInstance().unregister(done);
        backgroundDone();
    }

    /** RequestHelper resends the login's pending request once the token is stored: its answer tells that. */
    static class LoggedIn implements EventHandler<UserMessageResponse> {
        volatile boolean token;

        public void onEventMainThread(UserMessageResponse response) {
            handleEvent(response);
        }

        public void handleEvent(UserMessageResponse response) {
            token |= "AppTestSupport".equals(response.getTag());
        }
    }

    /** Waits for the AsyncTasks queued so far (the app's SQLite writes): polling the database meanwhile races them. */
    public static void backgroundDone() {
        final boolean[] done = new boolean[1];
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            public void run() {
                done[0] = true;
            }
        });
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                return done[0];
            }
        });
    }

    /** Runs the main looper until the condition holds (background requests post back to it). */
    public static void idleUntil(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity of the given class and builds it from that intent. */
    public static <T extends Activity> T follow(final Class<T> target) {
        return followController(target).get();
    }

    /** As follow, giving the controller: destroy a screen whose timer (an SMS countdown) would outlive the test. */
    public static <T extends Activity> ActivityController<T> followController(final Class<T> target) {
        final Intent[] found = new Intent[1];
        idleUntil(new Callable<Boolean>() {
            public Boolean call() {
                Intent next;
                while ((next = nextStarted()) != null) {
                    if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) {
                        found[0] = next;
                    }
                }
                return found[0] != null;
            }
        });
        return Robolectric.buildActivity(target, found[0]).setup();
    }

    /** Every text the screen shows, in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<String>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    /** Every text shown under one view (a tab page, a list row), in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<String>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

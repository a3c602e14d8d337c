/*
 * Starts the stub backend once per class loader and points both app host properties at its base
 * URL before each test class. Subclasses then start MainActivity, read views of the top page and
 * post forms to the backend directly. The backend, the host properties and the EventBus default
 * instance are static and shared, so the helpers here reset them. waitFor and settle drive the
 * paused main looper while giving real time to the app's background threads.
 */
package com.welronia.general;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.main.activity.MainActivity;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Base of the app's tests: starts stubs/backend once and points the app's two hosts at it before the
 * Application is created. The main looper is PAUSED: {@link #waitFor} runs it, its clock moving with
 * the wall clock, until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Static, so later test classes in the same sandbox reuse the running server rather than
     * starting another.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // A second call, as from offline, only sets the two host properties again.
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // Each Robolectric sandbox has its own backend: the app of this class talks to this one.
        System.setProperty("welronia.host1", backend.baseUrl());
        System.setProperty("welronia.host2", backend.baseUrl());
    }

    /** Pages of an earlier test must not receive this test's EventBus events: each test gets a fresh bus. */
    @After
    public void resetEventBus() throws Exception {
        // Sets EventBus's private static default to null, so the next EventBus.getDefault builds a
        // fresh bus with no subscribers.
        Field instance = EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Assigned by subclasses; top, view and text need it to be set first.
     */
    protected MainActivity main;

    /** The page on top of MainActivity's stack. */
    protected Fragment top() {
        return (Fragment) main.getTopFragment();
    }

    protected <T extends View> T view(int id) {
        // Throws a NullPointerException when the top page has no view yet.
        return top().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /** Starts MainActivity as the splash does and waits until its four tabs are shown (Home selected). */
    public static MainActivity startMain() {
        // setup takes the activity through create, start and resume and makes it visible.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.findViewById(com.welronia.general.main.R.id.bottom_navigation) != null);
        // Gives the tabs' first requests time to answer before the test goes on.
        settle();
        return activity;
    }

    /** Posts a form to stubs/backend's member centre, as another client would, and returns its JSON answer. */
    protected static JsonObject post(String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields are name and value pairs, so an odd count throws an
        // ArrayIndexOutOfBoundsException on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The path is joined directly to baseUrl with no separator added; the call blocks the test
        // thread until the body is read.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.baseUrl() + "general-entrance/member-center/app/" + path)
                .post(form.build()).build()).execute().body().string();
        // A body that is not a JSON object fails the test with Gson's exception.
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** Runs the steps with the app's two hosts at a closed port, as with no connection: pages opened then fail to reach it. */
    protected static void offline(Runnable steps) {
        // Port 1 on the loopback address has nothing listening, so every request is refused.
        System.setProperty("welronia.host1", "http://127.0.0.1:1/");
        System.setProperty("welronia.host2", "http://127.0.0.1:1/");
        // The client is rebuilt after the properties change so that the change takes effect.
        CommonRepository.initClient();
        try {
            steps.run();
        } finally {
            // Runs in finally, so even a failing step leaves later tests pointing at the backend
            // again.
            startBackend();
            CommonRepository.initClient();
        }
    }

    /** Idles the main looper (letting IO threads answer) until the condition holds, at most 10 s. */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline uses the wall clock, because the looper's clock only moves when it is
        // idled.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                // Each round moves the looper clock 20 ms, so posted and delayed tasks run in
                // order.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                // Checked after idling and before the deadline, so a condition that holds on the
                // last round still passes.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    fail("condition not reached in 10 s");
                }
                // The real pause lets background IO threads finish and post their answers to the
                // main looper.
                Thread.sleep(20);
            }
        } catch (RuntimeException | Error e) {
            // Assertion failures and runtime exceptions keep their own type; checked exceptions
            // from the condition, or an interrupt during sleep, are wrapped as an AssertionError.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets pending IO answers arrive and idles the main looper for a while. */
    public static void settle() {
        // 15 rounds of 20 ms give about 300 ms of both looper time and real time.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the tasks now due without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

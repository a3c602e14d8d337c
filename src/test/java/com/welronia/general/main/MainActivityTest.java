/*
 * Drives the splash and main screens through Robolectric and checks where control goes next. The
 * splash tests build WelcomeActivity, wait for its ad countdown, then read the next started
 * activity from its shadow to confirm the launch of MainActivity, or that nothing launches. Two
 * tests change shared state, the backend's welcome duration and the "welronia.host2" system
 * property, and restore it in finally so later tests see the defaults. The last test covers the
 * double back press on the main screen and the start events it records.
 */
package com.welronia.general.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.welronia.general.AppTestBase;
import com.welronia.general.common.database.AppStartEventEntity;
import com.welronia.general.commonbiz.eventtracking.EventStorage;
import com.welronia.general.commonbiz.mvvm.model.CommonRepository;
import com.welronia.general.main.activity.MainActivity;
import com.welronia.general.main.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTestBase {

    @Test
    public void welcomeShowsTheAdAndSkipOpensMain() {
        // setup() takes the activity through create, start and resume, so the ad request and its
        // countdown start before the first assertion.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        View skip = welcome.findViewById(R.id.tvJump);
        // The skip control becomes visible only once the ad is up, so the test waits for it before
        // checking the ad container.
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.ivAdContainer).getVisibility());

        skip.performClick();

        // The skip tap must both launch MainActivity and finish the splash; the shadow returns the
        // intent of the activity started last.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void anAdWithNoDurationOpensMainAtOnce() {
        // With a duration of "0" the splash has to move on by itself, with no tap; finally puts
        // back "3", the value the other tests rely on.
        backend.setWelcomeDuration("0");
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            waitFor(welcome::isFinishing);
            assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        } finally {
            backend.setWelcomeDuration("3");
        }
    }

    @Test
    public void leavingTheSplashBeforeTheAdEndsOpensNothingLater() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        WelcomeActivity welcome = controller.get();
        waitFor(() -> welcome.findViewById(R.id.tvJump).getVisibility() == View.VISIBLE);
        welcome.onBackPressed();
        controller.pause().stop().destroy();
        // Four seconds of idle time is longer than the default three-second countdown, so any
        // launch still scheduled after destroy would have run and shown up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void failedAdRequestStillOpensMain() {
        String host = System.getProperty("welronia.host2");
        // A loopback address on port 1 gives the ad request a host it cannot reach. initClient
        // runs after each change of the property, and again in finally after the old host is
        // restored, so later tests do not keep the failing host.
        System.setProperty("welronia.host2", "http://127.0.0.1:1/");
        CommonRepository.initClient();
        try {
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            waitFor(welcome::isFinishing);
            assertEquals(MainActivity.class.getName(),
                    shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
            // With no ad to show, the skip control stays hidden.
            assertEquals(View.GONE, welcome.findViewById(R.id.tvJump).getVisibility());
        } finally {
            System.setProperty("welronia.host2", host);
            CommonRepository.initClient();
        }
    }

    @Test
    public void backOnceToastsAndTwiceWithin2sLeavesRecordingTheExit() {
        // Both stores are emptied first so that the final query sees only the events of this
        // launch and exit.
        EventStorage.getInstance().clearDB();
        EventStorage.getInstance().clearTempList();
        MainActivity main = startMain();
        assertNotNull(main.findViewById(R.id.bottom_navigation));

        main.onBackPressed();
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // The second press ends in System.exit. This manager turns checkExit into a
        // SecurityException, so the JVM keeps running and the test can go on. The empty
        // checkPermission lets every other check pass. The previous manager comes back in finally.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // No time passes between the two presses, which keeps the second one inside the
            // two-second window; reaching fail means no exit was attempted.
            main.onBackPressed();
            fail("the app did not exit");
        } catch (SecurityException exited) {
            assertTrue(main.isFinishing());
        } finally {
            System.setSecurityManager(previous);
        }
        List<String> logTypes = new ArrayList<>();
        for (AppStartEventEntity event : EventStorage.getInstance().queryAllStartEvent()) {
            logTypes.add(event.logType);
        }
        // Exactly two records, with log types "1" then "2" in that order.
        assertEquals(Arrays.asList("1", "2"), logTypes);
    }
}

/*
 * Runs in Robolectric. The first test checks that app startup left the JPush SDK running with a
 * registration ID. The second sends result broadcasts and reads the alias and tag set held by the
 * JPushOperatorHandler singleton. Its steps depend on order: a good alias result and a good tag
 * result set the state first, so the later error and the false tag check can be seen to keep the
 * alias and drop only the checked tag.
 */
package com.welronia.general.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;

import com.welronia.general.AppTestBase;
import com.welronia.general.push.jpush.JPushOperatorHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

public class PushTest extends AppTestBase {

    private static void broadcast(String type, Intent extras) {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the package makes the intent explicit to this app, and message_type tells the
        // receiver which kind of result the extras carry.
        app.sendBroadcast(extras.setAction("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage(app.getPackageName()).putExtra("message_type", type));
        // Lets the receiver process the broadcast before the caller asserts on the handler.
        settle();
    }

    /** The application's start has started the push SDK. */
    @Test
    public void appStartInitialisesPush() {
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(JPushInterface.isPushStopped(app));
        assertFalse(JPushInterface.getRegistrationID(app).isEmpty());
    }

    /** Tag and alias results reach the handler through the manifest receiver; failures change nothing. */
    @Test
    public void operatorResultsReachTheHandler() {
        JPushOperatorHandler handler = JPushOperatorHandler.getInstance();
        broadcast("alias", new Intent().putExtra("alias", "u13800138000"));
        broadcast("tag", new Intent().putExtra("tags", new String[]{"news", "vip"}));
        assertEquals("u13800138000", handler.getAlias());
        assertEquals(new HashSet<>(Arrays.asList("news", "vip")), handler.getTags());

        broadcast("alias", new Intent().putExtra("alias", "other").putExtra("error_code", 6002));
        broadcast("check_tag", new Intent().putExtra("check_tag", "vip").putExtra("tag_check_state", false));
        assertEquals("u13800138000", handler.getAlias());
        assertEquals(new HashSet<>(Arrays.asList("news")), handler.getTags());
    }
}

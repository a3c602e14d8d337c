/*
 * Starts the launcher activity with its launcher intent and waits until it starts another activity
 * or finishes. It then builds that next activity itself with the same intent, selects each bottom
 * tab in turn and lets the page settle. For each screen, show prints the visible texts and writes
 * a PNG, so the run leaves a record of what the app shows.
 */
package com.welronia.general;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start run (README): launches the app by its launcher intent against stubs/backend, follows it to
 * MainActivity and its tabs, writes a PNG of each screen to target/screens/ and prints the visible texts.
 * Not a test of its own: run with -Dtest=StartRun.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launcher activity's class is read from the manifest's launcher intent rather than
        // named in the code.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcherClass =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        // Robolectric does not follow startActivity, so every screen is built here by hand.
        Activity welcome = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        waitFor(() -> shadowOf(welcome).peekNextStartedActivity() != null || welcome.isFinishing());
        show(welcome, "1-welcome");
        // Unlike peek, get takes the intent off the queue.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> nextClass =
                (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Built with the intent the welcome screen sent, so extras it passed reach the next
        // screen.
        Activity main = Robolectric.buildActivity(nextClass, next).setup().get();
        settle();
        AHBottomNavigation tabs = main.findViewById(com.welronia.general.main.R.id.bottom_navigation);
        // With no bottom navigation the loop is skipped; otherwise tabs 0 to 3 are shown and named
        // 2-main-tab0 to 5-main-tab3, after 1-welcome.
        for (int i = 0; tabs != null && i < 4; i++) {
            tabs.setCurrentItem(i);
            settle();
            show(main, (i + 2) + "-main-tab" + i);
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A LinkedHashSet keeps texts in their order on screen and prints a repeated text once.
        Set<String> texts = new LinkedHashSet<>();
        collect(root, texts);
        System.out.println("[screen " + name + "] " + activity.getClass().getSimpleName() + ": " + texts);
        // A view not yet laid out has a size of 0, which createBitmap rejects, so each side is at
        // least 1 pixel.
        int w = Math.max(root.getWidth(), 1);
        int h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode the drawing gives real pixels.
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The directory is relative to the working directory and is created if it is missing; an
        // existing file of the same name is overwritten.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, Set<String> texts) {
        // A hidden view, or one with no part on screen, is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}

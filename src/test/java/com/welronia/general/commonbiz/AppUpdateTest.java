/*
 * Drives the in-app update. The backend announces a version, MainActivity's check starts
 * DownloadIntentService, and the test runs that service itself. The service hands a request to
 * Robolectric's DownloadManager, which downloads nothing, so the test writes the APK to the
 * requested destination and sets the request's status. The tests then check the progress popup,
 * the install permission round trip, the MD5 check, the retry of a failed forced download and a
 * forced popup that cannot be dismissed.
 */
package com.welronia.general.commonbiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.version.core.DownloadIntentService;
import com.welronia.general.commonbiz.version.core.DownloadProgressEvent;
import com.welronia.general.commonbiz.version.httpObject.VersionDataVo;
import com.welronia.general.commonbiz.widget.HProgressPopupView;
import com.welronia.general.main.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AppUpdateTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Hides AppTestBase.main; the helpers and tests in this class use this field.
     */
    private MainActivity main;
    private ShadowDownloadManager.ShadowRequest download;
    /**
     * Keeps the service intent so that tests can read its "versionInfo" extra.
     */
    private Intent versionIntent;

    @After
    public void restore() {
        // Puts the backend back to version 0.1.0, not forced, so an update from one test does not
        // reach the next.
        backend.setAppVersion("0.1.0", false);
    }

    /** Starts MainActivity with the given server version and runs the download service it starts. */
    private void startWithServerVersion(String version, boolean force) {
        backend.setAppVersion(version, force);
        main = startMain();
        versionIntent = nextDownloadService();
        ShadowDownloadManager manager = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        // The new request's index equals the count taken before the service ran, so the request is
        // read even if earlier ones exist.
        int before = manager.getRequestCount();
        Robolectric.buildService(DownloadIntentService.class, versionIntent).create().startCommand(0, 1);
        waitFor(() -> manager.getRequestCount() > before);
        download = shadowOf(manager.getRequest(before));
        // Pending status is set before waiting for the popup to be shown.
        download.setStatus(DownloadManager.STATUS_PENDING);
        waitFor(() -> popup() != null);
    }

    /** Waits until the version check starts DownloadIntentService and returns its intent. */
    private Intent nextDownloadService() {
        Intent[] service = new Intent[1];
        waitFor(() -> {
            // Drains every started service and keeps the last DownloadIntentService, so services
            // started earlier cannot satisfy a later call.
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
                if (i.getComponent().getClassName().equals(DownloadIntentService.class.getName())) {
                    service[0] = i;
                }
            }
            return service[0] != null;
        });
        return service[0];
    }

    private static HProgressPopupView popup() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing counts; from its version text the loop walks up the
        // parents until it reaches the popup, or gives null.
        View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvVersion);
        while (view != null && !(view instanceof HProgressPopupView)) {
            view = (View) view.getParent();
        }
        return (HProgressPopupView) view;
    }

    private void finishDownload(byte[] apk) throws Exception {
        // The destination the app gave DownloadManager; parent folders are made because nothing
        // else creates them.
        File file = new File(download.getDestination().getPath());
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), apk);
        download.setStatus(DownloadManager.STATUS_SUCCESSFUL);
    }

    private static byte[] serverApk() throws Exception {
        // Read relative to the working directory, so the tests must run from the project folder.
        return Files.readAllBytes(Paths.get("stubs/backend/data/app-update.apk"));
    }

    /** A newer version is downloaded with progress shown, then installed (after the install permission). */
    @Test
    public void newerVersionDownloadsAndInstalls() throws Exception {
        // Starting without install permission makes the app ask for it first, with request code
        // 111.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        startWithServerVersion("9.0.0", false);
        HProgressPopupView popup = popup();
        assertEquals("9.0.0", ((TextView) popup.findViewById(R.id.tvVersion)).getText().toString());

        // The progress as DownloadIntentService posts it (Robolectric's DownloadManager cursor gives no sizes).
        DownloadProgressEvent running = new DownloadProgressEvent();
        running.setStatus(DownloadManager.STATUS_RUNNING);
        running.setProgress(40);
        // The event carries the same version data the service got, as the service's own events do.
        running.setVersionData((VersionDataVo) versionIntent.getSerializableExtra("versionInfo"));
        EventBus.getDefault().post(running);
        assertEquals("40%", ((TextView) popup.findViewById(R.id.tvPercent)).getText().toString());

        finishDownload(serverApk());
        // Finishing the download triggers the app's check of the file and then the permission
        // request.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        assertTrue(popup.isDismiss());
        assertEquals(111, shadowOf(main).getNextStartedActivityForResult().requestCode);

        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // Returns from the permission screen as if the user had allowed installs, so the installer
        // is opened.
        main.onActivityResult(111, Activity.RESULT_OK, null);
        Intent installer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    /** An APK whose MD5 differs from the server's counts as failed: no installer. */
    @Test
    public void mismatchedMd5CountsAsFailed() throws Exception {
        startWithServerVersion("9.0.0", false);
        HProgressPopupView popup = popup();
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        // These bytes have a different MD5 from the server's APK.
        finishDownload("not the apk".getBytes());
        waitFor(popup::isDismiss);
        // Lets any late step run, so a wrongly started installer would show up below.
        settle();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /** A forced download that fails before any progress asks the server again. */
    @Test
    public void aForcedDownloadFailingAtOnceChecksTheVersionAgain() {
        backend.setAppVersion("9.0.0", true);
        main = startMain();
        DownloadProgressEvent failed = new DownloadProgressEvent();
        failed.setStatus(DownloadManager.STATUS_FAILED);
        // The first call takes the service intent started by the version check.
        failed.setVersionData((VersionDataVo) nextDownloadService().getSerializableExtra("versionInfo"));
        // A failed status with no progress posted first is the case under test.
        EventBus.getDefault().post(failed);
        // Passes only if the app starts DownloadIntentService once more, since the queue was
        // drained above.
        nextDownloadService();
    }

    /** A forced update's popup stays on back and on a tap outside. */
    @Test
    public void forcedUpdateCannotBeDismissed() {
        startWithServerVersion("9.0.0", true);
        HProgressPopupView popup = popup();
        // Both a back press and a tap on the popup's parent, the area around it, must leave the
        // popup shown.
        ShadowDialog.getLatestDialog().onBackPressed();
        ((View) popup.getParent()).performClick();
        settle();
        assertFalse(popup.isDismiss());
    }
}

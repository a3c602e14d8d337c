/*
 * Launches ShareActivity with Robolectric, carrying the title, icon, URL and description extras
 * keyed by BuildConfig constants, and checks the panel: both share targets are visible, and only
 * the cancel button or the surrounding container finishes the activity.
 */
package com.welronia.general.socialhelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ShareActivityTest extends AppTestBase {

    private static ShareActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class)
                .putExtra(BuildConfig.SHARE_TITLE, "社保查询")
                .putExtra(BuildConfig.SHARE_ICON, "https://h5.portal.example/icon.png")
                .putExtra(BuildConfig.SHARE_URL, "https://h5.portal.example/#/social")
                .putExtra(BuildConfig.SHARE_DESC, "随时查询社保缴纳记录");
        // setup() runs create, start and resume, so the layout is inflated and clickable before
        // the tests query it.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /** The panel opens from its extras with both targets; cancel closes it. */
    @Test
    public void panelOpensAndCancelCloses() {
        ShareActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share_to_qq).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_share_to_wechat).getVisibility());
        // A target is tapped first to show that choosing one does not by itself finish the
        // activity.
        activity.findViewById(R.id.ll_share_to_qq).performClick();
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    /** A tap outside the panel closes it. */
    @Test
    public void tapOutsideCloses() {
        ShareActivity activity = open();
        // share_container surrounds the panel, so clicking it acts as the tap outside.
        activity.findViewById(R.id.share_container).performClick();
        assertTrue(activity.isFinishing());
    }
}

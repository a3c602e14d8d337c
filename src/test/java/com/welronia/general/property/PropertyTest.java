/*
 * Logs users in through the SMS login page and walks the licence pages, checking fields, photos,
 * caching and the logged-out path. loginOnMine starts on the Mine tab and waits for the licence
 * cards, and openList opens the list from its trailing card. shown finds a TextView by text,
 * limited to visible views or to one id, since the same text can sit in several places. The second
 * ID-card visit relies on cached data, since its session tokens are no longer valid on the server.
 */
package com.welronia.general.property;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.blankj.utilcode.util.CacheDoubleUtils;
import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.mine.fragment.UserLoginCellPhoneFragment;
import com.welronia.general.property.fragment.PropertyCarLicenseDetailFragment;
import com.welronia.general.property.fragment.PropertyDriveLicenseDetailFragment;
import com.welronia.general.property.fragment.PropertyIdCardDetailFragment;
import com.welronia.general.property.fragment.PropertyPackageListFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

/**
 * Jobs 45–48: the licence list (reached from the Mine tab's "more" card or a Home shortcut) and the
 * ID card, driving licence and vehicle licence pages, and the card detail page. 李娜 (13900139000)
 * holds all three licences; 王芳 (13700137000) only the ID card.
 * zh-CN, as the login page groups the phone number 3-4-4 there.
 */
@Config(qualifiers = "zh-rCN")
public class PropertyTest extends AppTestBase {

    private static final String LINA = "13900139000";
    private static final String WANG_FANG = "13700137000";

    private void click(View v) {
        v.performClick();
        settle();
    }

    private static TextView shown(View root, String text) {
        return shown(root, text, 0);
    }

    /** The TextView under root with this text: the shown one, or (id not 0) the one of this id. */
    private static TextView shown(View root, String text, int id) {
        // With id 0 only a visible view matches; otherwise the id must match, whether or not the
        // view is shown.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())
                && (id == 0 ? root.isShown() : root.getId() == id)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) root).getChildAt(i), text, id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** On the SMS login page: the phone, its code, the agreement, "登录". */
    private void loginOnPage(String mobile) {
        ((EditText) view(com.welronia.general.mine.R.id.et_input_phone)).setText(mobile);
        // The code is sent before it is read from the backend.
        click(view(com.welronia.general.mine.R.id.tv_get_vcode));
        ((EditText) view(com.welronia.general.mine.R.id.et_input_code)).setText(backend.smsCode(mobile));
        ((CheckBox) view(com.welronia.general.mine.R.id.cb_login)).setChecked(true);
        click(view(com.welronia.general.mine.R.id.bt_login));
        // Waits until the login page is no longer on top, wherever the login then leads.
        waitFor(() -> !(top() instanceof UserLoginCellPhoneFragment));
    }

    /** Starts the app, logs in on the Mine tab and waits for the licence cards. */
    private void loginOnMine(String mobile) {
        main = startMain();
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).setCurrentItem(3);
        settle();
        // Logged out, the name field opens the login page.
        click(main.findViewById(com.welronia.general.mine.R.id.tvName));
        loginOnPage(mobile);
        // The trailing more card is always a child, so more than one means licences have loaded.
        waitFor(() -> licenceCards().getChildCount() > 1);
    }

    private LinearLayout licenceCards() {
        return main.findViewById(com.welronia.general.mine.R.id.licenseListContainer);
    }

    /** The Mine tab's trailing "more" card: the licence list with its three rows. */
    private LinearLayout openList() {
        click(licenceCards().getChildAt(licenceCards().getChildCount() - 1));
        assertTrue(top() instanceof PropertyPackageListFragment);
        LinearLayout rows = (LinearLayout) view(R.id.listContainer);
        waitFor(() -> rows.getChildCount() == 3);
        return rows;
    }

    @Test
    public void licenceListShowsTheLicencesAndATapOpensThePageOfItsRoute() {
        loginOnMine(LINA);
        LinearLayout rows = openList();
        View drive = rows.getChildAt(1);
        assertEquals("电子身份证", ((TextView) rows.getChildAt(0).findViewById(R.id.tvSystemName)).getText().toString());
        assertEquals("电子驾驶证", ((TextView) drive.findViewById(R.id.tvSystemName)).getText().toString());
        assertEquals("机动车驾驶证电子证照", ((TextView) drive.findViewById(R.id.tvLicenseName)).getText().toString());
        assertEquals("电子行驶证", ((TextView) rows.getChildAt(2).findViewById(R.id.tvSystemName)).getText().toString());
        click(drive);
        assertTrue(top() instanceof PropertyDriveLicenseDetailFragment);
    }

    @Test
    public void idCardShowsFieldsAndPhotoThenASecondVisitReadsTheCache() {
        loginOnMine(LINA);
        click(licenceCards().getChildAt(0));
        assertTrue(top() instanceof PropertyIdCardDetailFragment);
        waitFor(() -> "李娜".equals(text(R.id.tvName)));
        assertEquals("女", text(R.id.tvSex));
        assertEquals("汉", text(R.id.tvNation));
        assertEquals("1985年03月15日", text(R.id.tvBirthDate));
        assertEquals("江苏省苏州市吴中区东吴北路 20 号", text(R.id.tvAddress));
        assertEquals("公民身份证号码  32050819850315002X", text(R.id.tvIdNumber));
        Bitmap photo = ((BitmapDrawable) ((ImageView) view(R.id.ivAvatar)).getDrawable()).getBitmap();
        // The photo must decode at 102 by 126 pixels.
        assertEquals(102, photo.getWidth());
        assertEquals(126, photo.getHeight());

        main.onBackPressed();
        settle();
        // With the token gone stale on the server, a request would end in the error view.
        UserSession.saveTokens("expired", "expired");
        click(licenceCards().getChildAt(0));
        assertTrue(top() instanceof PropertyIdCardDetailFragment);
        assertNotNull(shown(top().getView(), "李娜"));
        assertNotNull(((ImageView) view(R.id.ivAvatar)).getDrawable());
        // No session-expired message appears, confirming no request was made.
        assertEquals(null, shown(top().getView(), "登录已失效，请重新登录"));
    }

    @Test
    public void idCardPhotoLostFromTheBitmapCacheIsAskedForAgain() {
        loginOnMine(LINA);
        click(licenceCards().getChildAt(0));
        waitFor(() -> "李娜".equals(text(R.id.tvName)));
        main.onBackPressed();
        settle();
        // Only the photo entry, keyed by the user's id, is dropped from the cache; the page then
        // has to fetch it again.
        CacheDoubleUtils.getInstance().remove(UserSession.getUserInfo().getId());
        click(licenceCards().getChildAt(0));
        waitFor(() -> photoWidth() == 102);
    }

    private int photoWidth() {
        Bitmap photo = ((BitmapDrawable) ((ImageView) view(R.id.ivAvatar)).getDrawable()).getBitmap();
        return photo == null ? 0 : photo.getWidth();
    }

    @Test
    public void drivingLicenceShowsItsFieldsUnderlined() {
        loginOnMine(LINA);
        click(licenceCards().getChildAt(1));
        assertTrue(top() instanceof PropertyDriveLicenseDetailFragment);
        waitFor(() -> "证号32050819850315002X".equals(text(R.id.tvLicenseNumber)));
        assertEquals("李娜", text(R.id.tvName));
        assertEquals("中国", text(R.id.tvNation));
        assertEquals("C2", text(R.id.tvDriveType));
        assertEquals("2009-08-20", text(R.id.tvFirstGetTime));
        assertEquals("320500654321", text(R.id.tvFileNumber));
        assertEquals("2015-08-20至2025-08-20", text(R.id.tvValidTime));
        // The validity text must carry the underline paint flag.
        assertTrue((((TextView) view(R.id.tvValidTime)).getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
    }

    @Test
    public void vehicleLicencePageOpensForAHolder() {
        loginOnMine(LINA);
        click(openList().getChildAt(2));
        assertTrue(top() instanceof PropertyCarLicenseDetailFragment);
        waitFor(() -> shown(top().getView(), "机动车行驶证电子证照") != null);
    }

    @Test
    public void vehicleLicenceOfANonHolderShowsTheServerMessage() {
        loginOnMine(WANG_FANG);
        click(openList().getChildAt(2));
        // A user without a vehicle licence sees the server's message, not the licence title.
        waitFor(() -> shown(top().getView(), "未查询到行驶证信息") != null);
        assertEquals(null, shown(top().getView(), "机动车行驶证电子证照"));
    }

    /** Routed to the card detail page, the user gets the photo of their own ID card written. */
    @Test
    public void cardDetailPageWritesTheIdPhoto() {
        loginOnMine(LINA);
        File photo = new File(main.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "idAvatar.png");
        // The old file is deleted so a length above 0 proves the page wrote it again.
        photo.delete();
        // Routing with a null argument opens the card detail page for the logged-in user.
        PageRouter.navigate("/property/card/detail", (String) null);
        waitFor(() -> photo.length() > 0);
        assertEquals(102, BitmapFactory.decodeFile(photo.getPath()).getWidth());
    }

    @Test
    public void loggedOutTapOnALicenceAsksForLoginAndThenOpensIt() {
        main = startMain();
        // The Home tab's "我的证照" shortcut opens the list without a login.
        View content = main.findViewById(android.R.id.content);
        // Limiting the search to the Home item's name id finds the shortcut and not other views
        // with the same text.
        int name = com.welronia.general.home.R.id.item_name;
        waitFor(() -> shown(content, "我的证照", name) != null);
        // The label's parent is the view that takes the click.
        click((View) shown(content, "我的证照", name).getParent());
        assertTrue(top() instanceof PropertyPackageListFragment);
        LinearLayout rows = (LinearLayout) view(R.id.listContainer);
        waitFor(() -> rows.getChildCount() == 3);
        click(rows.getChildAt(1));
        // Without a login, a licence row leads to the login page first; after logging in the app
        // goes on to the tapped licence.
        assertTrue(top() instanceof UserLoginCellPhoneFragment);
        loginOnPage(LINA);
        waitFor(() -> top() instanceof PropertyDriveLicenseDetailFragment);
    }
}

/*
 * Covers the logged-in half of the Mine tab: the message centre, personal info with the avatar
 * upload, the profile edit pages, real-name authentication and the points page. Most tests start
 * with logIn, which registers a fresh account straight through the backend and stores its tokens
 * in UserSession, so only the page under test goes through the UI. The navigation helpers
 * (openMine, openPersonalInfo, openMessageCentre, openRealName) leave the activity in the
 * inherited field and assert the fragment on top before returning. Results from other activities,
 * the image picker and the liveness check, are built by hand and fed back through the main
 * activity's shadow.
 */
package com.welronia.general.mine;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.sensetime.liveness.silent.SilentLivenessActivity;
import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.UserSession;
import com.welronia.general.mine.fragment.MsgMainFragment;
import com.welronia.general.mine.fragment.UserGuiHuaFenFragment;
import com.welronia.general.mine.fragment.UserPersonalInfoFragment;
import com.welronia.general.mine.fragment.UserPersonalNickNameFragment;
import com.welronia.general.mine.fragment.UserPersonalSexFragment;
import com.welronia.general.mine.fragment.auth.UserRealNameAuth01Fragment;
import com.welronia.general.mine.fragment.auth.UserRealNameAuth03SucFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Jobs 30–34: the message centre, personal info and the avatar, the profile edit pages, real-name
 * authentication with the liveness stand-in, and the points page.
 */
public class MineProfileTest extends AppTestBase {

    /**
     * Granted up front in the avatar and liveness tests so no runtime prompt stands between the
     * tap and the started activity.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    /**
     * Shared by every logIn call, so each one registers a new number.
     */
    private static int nextMobile = 1;

    /** Registers a new user and logs in as it; returns the access token. */
    private static String logIn() throws Exception {
        // %04d pads the counter to four digits: the first call registers 13612340001, the next
        // 13612340002.
        String mobile = String.format("1361234%04d", nextMobile++);
        post("auth/sms/send", "mobile", mobile);
        // The tokens in the "data" object of the register response are what UserSession saves; no
        // login page is involved.
        JsonObject data = post("auth/sms/regist", "mobile", mobile, "code", backend.smsCode(mobile)).getAsJsonObject("data");
        UserSession.saveTokens(data.get("accessToken").getAsString(), data.get("refreshToken").getAsString());
        return UserSession.getToken();
    }

    private void openMine() {
        main = startMain();
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).setCurrentItem(3);
        // Index 3 of the bottom navigation is the Mine tab.
        settle();
    }

    /** Mine → avatar → personal info, with the user's fields loaded. */
    private void openPersonalInfo() {
        openMine();
        main.findViewById(R.id.headIcon).performClick();
        // The page is pushed asynchronously; the extra settle after it lets the user's fields load
        // into the rows.
        waitFor(() -> top() instanceof UserPersonalInfoFragment);
        settle();
    }

    private void click(int id) {
        view(id).performClick();
        settle();
    }

    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    /** Taps "保存" in the title bar and waits for the personal info page to show the value. */
    private void saveAndExpect(int id, String shown) {
        click(R.id.tv_right);
        // Both conditions are needed: the edit page must have closed and the personal info row
        // must show the new value, since the row can refresh after the page returns.
        waitFor(() -> top() instanceof UserPersonalInfoFragment && shown.equals(text(id)));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Depth-first, in child order. EditText and Button are TextViews too, so their texts are
     * collected as well; other leaf views add nothing.
     */
    private static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }

    /** The rows of the current message tab, once loaded. */
    private RecyclerView messages(MsgMainFragment centre, int minRows) {
        // The child fragment at the ViewPager's current index supplies the page, which assumes
        // child fragments are listed in page order.
        View page = centre.getChildFragmentManager().getFragments()
                .get(((ViewPager) view(R.id.viewpager)).getCurrentItem()).getView();
        RecyclerView list = page.findViewById(R.id.recylerviewMyMsg);
        waitFor(() -> list.getAdapter().getItemCount() >= minRows);
        // A spec of 0 is UNSPECIFIED. Laying the list out 20000 pixels tall gives every loaded row
        // a view holder, so findViewHolderForAdapterPosition returns non-null for any of them.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private void openMessageCentre() {
        main = startMain();
        // The message icon comes from the home module's resources, not this module's R.
        main.findViewById(com.welronia.general.home.R.id.msgImg).performClick();
        settle();
        assertTrue(top() instanceof MsgMainFragment);
    }

    @Test
    public void messageCentreLoggedOutListsNoticesAndLoadsMore() {
        openMessageCentre();
        MsgMainFragment centre = (MsgMainFragment) top();
        ArrayList<View> found = new ArrayList<>();
        // Logged out there are only the two public tabs; logged in, "我的消息" comes first.
        assertEquals(Arrays.asList("系统公告", "推送资讯"), texts(view(R.id.magic_indicator), new ArrayList<>()));
        RecyclerView list = messages(centre, 10);
        assertEquals(10, list.getAdapter().getItemCount());
        // The first notice has no detail link (GONE), while the second has one (VISIBLE).
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("系统维护通知", ((TextView) first.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.llGoSeeDetail).getVisibility());
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llGoSeeDetail).getVisibility());
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
        refresh.autoLoadMore();
        // Loading more adds two notices, for 12 in all.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Scrolled through a short list, the last row (no page) reuses a row that had one: a tap opens nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        // 400 pixels is short enough that scrolling recycles row views, so the last row is bound
        // over a view that earlier showed a detail link.
        list.layout(0, 0, 1080, 400);
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, 100);
        }
        View last = list.findViewHolderForAdapterPosition(11).itemView;
        assertEquals("客服热线调整", ((TextView) last.findViewById(R.id.tvTitle)).getText().toString());
        last.performClick();
        settle();
        // The tap on the last notice leaves the centre on top, so nothing was opened.
        assertSame(centre, top());
        ViewGroup titles = view(R.id.magic_indicator);
        // findViewsWithText fills found with each indicator view whose text matches, and the tap
        // goes to the first.
        titles.findViewsWithText(found, "推送资讯", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        settle();
        // The push tab holds five items.
        assertEquals(5, messages(centre, 5).getAdapter().getItemCount());
    }

    @Test
    public void messageCentreLoggedInShowsMyMessagesThatOpenTheirPage() throws Exception {
        logIn();
        openMessageCentre();
        assertEquals(Arrays.asList("我的消息", "系统公告", "推送资讯"), texts(view(R.id.magic_indicator), new ArrayList<>()));
        // The register message on top, then the welcome one that opens the real-name page.
        View welcome = messages((MsgMainFragment) top(), 2).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("欢迎使用", ((TextView) welcome.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.llGoSeeDetail).getVisibility());
        welcome.performClick();
        settle();
        assertTrue(top() instanceof UserRealNameAuth01Fragment);
    }

    @Test
    public void personalInfoShowsTheUserAndUploadsThePickedAvatar() throws Exception {
        String token = logIn();
        // The fields are set on the server before the page opens, so the page shows the server's
        // values. A sex of "0" is shown as "男".
        post("member/edit", "accessToken", token, "nickName", "苏小城", "sex", "0", "profession", "工程师", "address", "人民路 100 号");
        openPersonalInfo();
        assertEquals("苏小城", text(R.id.nickNameTextview));
        assertEquals("男", text(R.id.genderTextview));
        assertEquals("工程师", text(R.id.careerTextview));
        assertEquals("人民路 100 号", text(R.id.addressTextview));
        // With no avatar uploaded the header shows the default GradientDrawable.
        assertTrue(((ImageView) view(R.id.ivHeadIcon)).getDrawable() instanceof GradientDrawable);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        click(R.id.user_info_container_01);
        // Tapping the avatar row starts the picker for a result; its intent is kept so the reply
        // can be matched to it.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        // What the picker hands back after cropping and compressing: the compressed file is the one sent.
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File compressed = new File(dir, "avatar-compressed.png");
        try (FileOutputStream out = new FileOutputStream(compressed)) {
            // A 90 by 90 PNG is the only file written: the original and cut paths name files that
            // are never created.
            Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(new File(dir, "original.jpg").getPath());
        media.setCut(true);
        media.setCutPath(new File(dir, "cut.jpg").getPath());
        media.setCompressed(true);
        media.setCompressPath(compressed.getPath());
        // Marked both cut and compressed, the media item must be uploaded from its compress path;
        // the byte comparison below proves it was.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        waitFor(() -> !UserSession.getUserInfo().getAvatar().isEmpty());
        String avatar = UserSession.getUserInfo().getAvatar();
        // The uploaded URL is served by the backend under "files/upload/", and a fresh
        // OkHttpClient downloads it to compare with the file on disk.
        assertTrue(avatar, avatar.startsWith(backend.baseUrl() + "files/upload/"));
        assertArrayEquals(Files.readAllBytes(compressed.toPath()),
                new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The reloaded avatar replaces the default icon.
        waitFor(() -> ((ImageView) view(R.id.ivHeadIcon)).getDrawable() instanceof BitmapDrawable);
        settle();
        assertTrue(view(R.id.ivHeadIcon).isShown());
    }

    @Test
    public void eachProfileFieldSavesAndShowsOnReturn() throws Exception {
        logIn();
        openPersonalInfo();
        // A new account has no gender set.
        assertEquals("未设置", text(R.id.genderTextview));
        click(R.id.user_info_container_02);
        view(R.id.nickNameEditText).requestFocus();
        type(R.id.nickNameEditText, "城小苏");
        saveAndExpect(R.id.nickNameTextview, "城小苏");

        click(R.id.user_info_container_03);
        // Before any choice the second check mark is hidden; choosing the man option shows the
        // first and keeps the second hidden.
        assertEquals(View.INVISIBLE, view(R.id.userSexCheckImg02).getVisibility());
        click(R.id.user_gender_man);
        assertEquals(View.VISIBLE, view(R.id.userSexCheckImg01).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.userSexCheckImg02).getVisibility());
        saveAndExpect(R.id.genderTextview, "男");

        click(R.id.user_info_container_04);
        // The career list is loaded from the server, so the test waits for at least two entries
        // and expects whatever name the second one has.
        waitFor(() -> ((ViewGroup) view(R.id.linearLayoutCareerList)).getChildCount() > 1);
        ViewGroup careers = (ViewGroup) view(R.id.linearLayoutCareerList);
        View second = careers.getChildAt(1);
        String career = ((TextView) second.findViewById(R.id.tvCareerName)).getText().toString();
        second.performClick();
        saveAndExpect(R.id.careerTextview, career);

        click(R.id.user_info_container_05);
        type(R.id.addressEditText, "苏州市工业园区星湖街 328 号");
        saveAndExpect(R.id.addressTextview, "苏州市工业园区星湖街 328 号");
        // The session keeps the nickname saved earlier after the later fields are saved.
        assertEquals("城小苏", UserSession.getUserInfo().getNickName());
    }

    @Test
    public void emptyNicknameOrNoGenderChoiceSavesNothing() throws Exception {
        logIn();
        openPersonalInfo();
        click(R.id.user_info_container_02);
        int toasts = ShadowToast.shownToastCount();
        // Saving an empty nickname leaves the page open and shows no toast.
        click(R.id.tv_right);
        assertTrue(top() instanceof UserPersonalNickNameFragment);
        // Back returns to personal info before the gender page is tried.
        main.onBackPressed();
        settle();
        click(R.id.user_info_container_03);
        click(R.id.tv_right);
        assertTrue(top() instanceof UserPersonalSexFragment);
        // Saving the gender page with no option chosen also stays put, and the toast count is
        // unchanged across both attempts.
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void aNicknameSavedWithNoConnectionSaysSo() throws Exception {
        logIn();
        openPersonalInfo();
        offline(() -> {
            click(R.id.user_info_container_02);
            type(R.id.nickNameEditText, "城小苏");
            click(R.id.tv_right);
            // The network failure is reported as "网络连接失败", and the edit page stays open after the
            // block ends.
            waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertTrue(top() instanceof UserPersonalNickNameFragment);
    }

    /** Mine → "去实名" → the real-name page, filled in with the agreement ticked. */
    private void openRealName(String name, String idCard) {
        openMine();
        // Only a user not yet verified sees "去实名" here, which opens the real-name form.
        assertEquals("去实名", ((TextView) main.findViewById(R.id.tvAuthState)).getText().toString());
        main.findViewById(R.id.tvAuthStateContanier).performClick();
        settle();
        assertTrue(top() instanceof UserRealNameAuth01Fragment);
        type(R.id.realNameEditText, name);
        type(R.id.idNumsEditText, idCard);
        ((CheckBox) view(R.id.acceptProtocolCheckbox)).setChecked(true);
    }

    @Test
    public void wrongIdentityIsRefused() throws Exception {
        logIn();
        // The ID number differs from the accepted one only in its last digit (…1235 against
        // …1234).
        openRealName("张伟", "320508199001011235");
        click(R.id.startCheckTextView);
        waitFor(() -> "身份信息错误或不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused identity never starts the liveness check.
        assertNull(shadowOf(main).getNextStartedActivityForResult());
        // The "验证中" loading view ends with the answer: the form is shown again.
        settle();
        assertTrue(view(R.id.startCheckTextView).isShown());
    }

    @Test
    public void matchingIdentityPassesLivenessAndMineShowsVerified() throws Exception {
        logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        openRealName("张伟", "320508199001011234");
        click(R.id.startCheckTextView);
        // The liveness activity starts only after the server accepts the identity, so the test
        // waits for it to appear.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent start = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SilentLivenessActivity.class.getName(), start.getComponent().getClassName());
        // The liveness activity is built from the intent the app sent; tapping the first child of
        // its content sets RESULT_OK.
        SilentLivenessActivity liveness = Robolectric.buildActivity(SilentLivenessActivity.class, start).setup().get();
        ((ViewGroup) liveness.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(liveness).getResultCode());
        // The result goes back to the main activity together with the original start intent, as
        // the system would route it.
        shadowOf(main).receiveResult(start, Activity.RESULT_OK, shadowOf(liveness).getResultIntent());
        waitFor(() -> top() instanceof UserRealNameAuth03SucFragment);
        assertTrue(UserSession.getUserInfo().isAuthPass());
        assertEquals("320508199001011234", UserSession.getUserInfo().getIdCard());
        // Back on Mine the header now reads "已实名".
        click(R.id.goBackHomeTextView);
        assertEquals("已实名", ((TextView) main.findViewById(R.id.tvAuthState)).getText().toString());
    }

    @Test
    public void realNameInputIsCheckedBeforeSending() throws Exception {
        logIn();
        // Latin letters are filtered out of the name.
        openRealName("Zhang", "320508199001011234");
        // After "Zhang" is filtered out the name field is empty, so the first check asks for a
        // name.
        assertEquals("", text(R.id.realNameEditText));
        view(R.id.startCheckTextView).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        type(R.id.realNameEditText, "张伟");
        ((CheckBox) view(R.id.acceptProtocolCheckbox)).setChecked(false);
        // Unticked, the agreement is refused with its own toast even though the name is now set.
        view(R.id.startCheckTextView).performClick();
        assertEquals("请阅读并同意实名认证协议", ShadowToast.getTextOfLatestToast());
        // 17 characters: refused on the phone, nothing is sent.
        ((CheckBox) view(R.id.acceptProtocolCheckbox)).setChecked(true);
        type(R.id.idNumsEditText, "32050819900101123");
        int toasts = ShadowToast.shownToastCount();
        view(R.id.startCheckTextView).performClick();
        assertEquals("请输入正确的身份证号码", ShadowToast.getTextOfLatestToast());
        settle();
        // The one toast stays the only one after settling, so the 17-character ID never reached
        // the server.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void pointsPageOpensFromTheMineGrid() throws Exception {
        logIn();
        openMine();
        ViewGroup grid = main.findViewById(R.id.propertyListContainer);
        // The grid fills from the server, so it is awaited before being searched.
        waitFor(() -> grid.getChildCount() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each tile's texts are collected, and the tile labelled "我的桂花分" is clicked; any other
            // matching tile would be clicked too.
            if (texts(grid.getChildAt(i), new ArrayList<>()).contains("我的桂花分")) {
                grid.getChildAt(i).performClick();
            }
        }
        settle();
        assertTrue(top() instanceof UserGuiHuaFenFragment);
        assertEquals("我的桂花分", text(R.id.tv_title));
    }
}

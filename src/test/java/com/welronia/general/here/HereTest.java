/*
 * Robolectric tests of the Here tab and the map service page, driven through the real
 * MainActivity. Every test starts from device(), which grants fine location and turns the shadow
 * location service on. Tests then push a GPS fix with fixAtGuanqian, register map apps with
 * install, and open either the tab with openHere or a service type page with openServiceType.
 * Assertions read on-screen text by walking view trees with texts and withText, and count markers
 * as children of the MapView that map returns. Started activities, dialogs and toasts are checked
 * through Robolectric shadows.
 */
package com.welronia.general.here;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.MapView;
import com.welronia.general.AppTestBase;
import com.welronia.general.commonbiz.PageRouter;
import com.welronia.general.commonbiz.location.LocateClient;
import com.welronia.general.here.fragment.HereMapServiceFragment;
import com.welronia.general.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HereTest extends AppTestBase {
    /**
     * Shadowed location service shared by device and fixAtGuanqian; it is looked up again before
     * every test.
     */
    private LocationManager lm;

    /**
     * Runs before each test, so every test starts with fine location granted and location switched
     * on; the location-off test undoes the second step itself.
     */
    @Before
    public void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
    }

    /** The device's fix: near 观前街 (the default location is nearer 乐桥). */
    private void fixAtGuanqian() {
        // The fix is stamped with the current time and handed to the shadow through
        // simulateLocation. Tests call this before opening a page, and call it again after
        // starting a request that needs a fresh fix.
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(31.3110);
        l.setLongitude(120.5940);
        l.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(l);
    }

    /**
     * Registers each name as an installed package using a bare PackageInfo, so lookups by package
     * name find it; the go-here tests depend on which map apps are present.
     */
    private static void install(String... packages) {
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    /**
     * Starts the main screen and clicks the bottom navigation item at position 2. It returns only
     * once the list holds at least one titled row, so callers can assert on the contents at once.
     */
    private static MainActivity openHere() {
        MainActivity main = startMain();
        ((AHBottomNavigation) main.findViewById(com.welronia.general.main.R.id.bottom_navigation)).getViewAtPosition(2).performClick();
        waitFor(() -> main.findViewById(R.id.recyclerView) != null && !texts(main.findViewById(R.id.recyclerView), R.id.item_title).isEmpty());
        return main;
    }

    /**
     * Collects the text of every TextView in the subtree, depth first in child order. An id of 0
     * matches any TextView, empty ones included; any other id keeps only views with that id. A
     * leaf that is neither a TextView nor a ViewGroup yields an empty list.
     */
    private static List<String> texts(View v, int id) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && (id == 0 || v.getId() == id)) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i), id));
        }
        return out;
    }

    /**
     * Returns the first TextView, depth first, whose text equals text exactly, or null if there is
     * none. Callers click either this view itself or, for the category chips, its parent.
     */
    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Opens a service type page as the Home tab's service icons do (PageRouter with the icon's route and params). */
    private static void openServiceType(String type, String name) {
        // The type code and the display name are passed as string params;
        // serviceTypePageShowsTheMarkersOfItsType checks that the name appears on screen.
        Map<String, String> params = new HashMap<>();
        params.put("mapServiceType", type);
        params.put("mapServiceName", name);
        PageRouter.navigate("/here/mapService", params);
    }

    /**
     * Returns the first top-level HereMapServiceFragment that still has a view. It gives null
     * before the page is attached and after it is popped, which the wait loops and the pop
     * assertion rely on.
     */
    private static HereMapServiceFragment page(Activity main) {
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HereMapServiceFragment && f.getView() != null) {
                return (HereMapServiceFragment) f;
            }
        }
        return null;
    }

    /**
     * The MapView is taken as child 0 of mapContainer, and the tests treat its children as the
     * markers, one per listed service.
     */
    private static MapView map(View page) {
        return (MapView) ((ViewGroup) page.findViewById(R.id.mapContainer)).getChildAt(0);
    }

    @Test
    public void hereTabListsCategoriesThenNearestServicesOfTheFirstWithMarkers() {
        // With the fix near the first station, that station sorts first: 0.1km comes before 0.9km
        // for the second.
        fixAtGuanqian();
        MainActivity main = openHere();
        // Five category chips in the horizontal strip, each with one title view.
        assertEquals(5, texts(main.findViewById(R.id.horizontal_container), R.id.tv_bottom_sheet_top_service).size());
        assertTrue(texts(main.findViewById(R.id.horizontal_container), 0).containsAll(Arrays.asList("公共自行车", "停车场", "公共厕所", "献血点", "医院")));
        assertEquals(Arrays.asList("观前街站", "乐桥站"), texts(main.findViewById(R.id.recyclerView), R.id.item_title));
        assertEquals(Arrays.asList("0.1km", "0.9km"), texts(main.findViewById(R.id.recyclerView), R.id.distance_num));
        // Two markers for the two listed services; the location layer sits at the simulated fix's
        // latitude, 31.3110.
        assertEquals(2, map(main.getWindow().getDecorView()).getChildCount());
        assertEquals(31.3110, map(main.getWindow().getDecorView()).getMap().getLocationData().latitude, 1e-9);

        ((View) withText(main.findViewById(R.id.horizontal_container), "公共厕所").getParent()).performClick();
        // After switching category, the list and the markers must agree: the wait holds only once
        // the toilet entry is listed and the adapter count equals the MapView's child count.
        RecyclerView list = main.findViewById(R.id.recyclerView);
        waitFor(() -> texts(list, R.id.item_title).contains("察院场公厕") && list.getAdapter().getItemCount() == map(list.getRootView()).getChildCount());
    }

    @Test
    public void tappingAMarkerShowsItsDetailAndGoHereNavigatesWithTheOnlyMapApp() {
        fixAtGuanqian();
        // Exactly one map app is installed, so go-here is expected to launch it directly rather
        // than a chooser.
        install("com.autonavi.minimap");
        MainActivity main = openHere();
        MapView map = map(main.getWindow().getDecorView());
        // Child 1 is the second marker, the 0.9km station. Its detail replaces the bottom sheet
        // and the map zooms to 20.
        map.getChildAt(1).performClick();
        View detail = main.findViewById(R.id.service_location_detail_container);
        assertEquals(View.VISIBLE, detail.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.bottom_sheet).getVisibility());
        assertEquals("乐桥站", texts(detail, R.id.item_title).get(0));
        assertEquals("人民路乐桥地铁站 2 号口", texts(detail, R.id.distance_location).get(0));
        assertEquals("0.9km", texts(detail, R.id.distance_num).get(0));
        assertTrue(texts(detail, 0).contains("可借 5 辆"));
        assertEquals(20f, map.getMap().getMapStatus().zoom, 0f);

        // The navigation intent names the only installed app's package and carries the destination
        // as the dname and dlat query parameters; dlat 31.2970 is checked to within 0.001.
        detail.findViewById(R.id.map_go_container).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.autonavi.minimap", intent.getPackage());
        assertEquals("人民路乐桥地铁站 2 号口", intent.getData().getQueryParameter("dname"));
        assertEquals(31.2970, Double.parseDouble(intent.getData().getQueryParameter("dlat")), 0.001);

        // Back first closes the detail and restores the bottom sheet instead of leaving the tab.
        main.onBackPressed();
        settle();
        assertEquals(View.GONE, detail.getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.bottom_sheet).getVisibility());
    }

    @Test
    public void goHereWithTwoMapAppsOpensTheChooser() {
        fixAtGuanqian();
        // Two map apps are installed, so no activity may start until a choice is made in the
        // chooser.
        install("com.baidu.BaiduMap", "com.tencent.map");
        MainActivity main = openHere();
        // First row of the list, which is the nearest service.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(R.id.recyclerView)).getChildAt(0);
        row.findViewById(R.id.map_go_container).performClick();
        settle();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        Dialog chooser = ShadowDialog.getLatestDialog();
        View panel = chooser.getWindow().getDecorView();
        // The chooser's slots fill in order with the installed apps. The unused third slot is
        // INVISIBLE, so it still keeps its space.
        assertEquals(Arrays.asList("百度地图"), texts(panel.findViewById(R.id.choice_container_01), 0));
        assertEquals(Arrays.asList("腾讯地图"), texts(panel.findViewById(R.id.choice_container_02), 0));
        assertEquals(View.INVISIBLE, panel.findViewById(R.id.choice_container_03).getVisibility());

        // Choosing the second slot starts a drive route plan in that app and dismisses the
        // chooser.
        panel.findViewById(R.id.choice_container_02).performClick();
        settle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.map", intent.getPackage());
        assertTrue(intent.getDataString().startsWith("qqmap://map/routeplan?type=drive&to="));
        assertFalse(chooser.isShowing());
    }

    @Test
    public void serviceTypePageShowsTheMarkersOfItsType() {
        fixAtGuanqian();
        // The page is opened through the router from the main screen, not from the Here tab.
        MainActivity main = startMain();
        openServiceType("136", "公共厕所");
        // Waits until the page exists and has drawn at least one marker; settle then lets pending
        // work finish before the view is read.
        waitFor(() -> page(main) != null && map(page(main).getView()).getChildCount() > 0);
        settle();
        View view = page(main).getView();
        assertTrue(map(view).isShown());
        assertTrue(texts(main.getWindow().getDecorView(), 0).contains("公共厕所"));
        // Every marker must use the toilet drawable, checked by the resource id the shadow
        // recorded for it.
        for (int i = 0; i < map(view).getChildCount(); i++) {
            ImageView marker = (ImageView) map(view).getChildAt(i);
            assertEquals(R.drawable.map_marker_toilet, shadowOf(marker.getDrawable()).getCreatedFromResId());
        }
        map(view).getChildAt(0).performClick();
        assertEquals("察院场公厕", texts(view.findViewById(R.id.service_location_detail_container), R.id.item_title).get(0));

        // leaving the page before the fix that locate asked for arrives
        view.findViewById(R.id.locate_button).performClick();
        // Afterwards no attached page with a view may remain, even though the locate request was
        // started just before.
        page(main).pop();
        settle();
        assertEquals(null, page(main));
    }

    @Test
    public void aSecondStartStopsTheFirstClientSoOneStartGivesOneFix() {
        // A fix is simulated before either start and again after both, yet exactly one latitude
        // must be recorded in total.
        fixAtGuanqian();
        List<Double> fixes = new ArrayList<>();
        // Both the fix path and the fallback path append a latitude, so a double delivery through
        // either one shows up as a second entry.
        LocateClient.LocateCallback callback = new LocateClient.LocateCallback() {
            @Override
            public void onLocationReceived(BDLocation location) {
                fixes.add(location.getLatitude());
            }

            @Override
            public void onLocationFallback(LocateClient.LocationInfoEntity info) {
                fixes.add(info.getLatitude());
            }
        };
        // The same callback is started twice in a row, before any fix is handled.
        LocateClient.getInstance().startLocation(callback, true);
        LocateClient.getInstance().startLocation(callback, true);
        settle();
        fixAtGuanqian();
        settle();
        assertEquals(Arrays.asList(31.3110), fixes);
    }

    @Test
    public void theMainScreenRecreatedBeforeHereWasShownComesBack() {
        // setup drives the activity to resumed. The bottom navigation is awaited before recreate,
        // so the recreated instance comes from a screen on which the Here tab was never opened.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> controller.get().findViewById(com.welronia.general.main.R.id.bottom_navigation) != null);
        controller.recreate();
        waitFor(() -> controller.get().findViewById(com.welronia.general.main.R.id.bottom_navigation) != null);
    }

    @Test
    public void locationOffAsksToOpenTheSettingsAndLocatesOnReturn() {
        // Overrides device() so that opening the tab finds location switched off.
        shadowOf(lm).setLocationEnabled(false);
        MainActivity main = openHere();
        View dialog = null;
        // Keeps the last showing dialog that contains the settings button text; any other dialogs
        // shown along the way are skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            dialog = d.isShowing() && withText(d.getWindow().getDecorView(), "去设置") != null ? d.getWindow().getDecorView() : dialog;
        }
        assertTrue(texts(dialog, 0).containsAll(Arrays.asList("需要打开系统定位开关", "用于提供精确的定位及导航服务", "暂不开启")));
        withText(dialog, "去设置").performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());

        // Location is switched back on and a fix simulated before the result is delivered. The
        // result is RESULT_CANCELED, yet the tab must still locate and relist from the new fix.
        shadowOf(lm).setLocationEnabled(true);
        fixAtGuanqian();
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        waitFor(() -> texts(main.findViewById(R.id.recyclerView), R.id.item_title).get(0).equals("观前街站"));
        assertEquals(31.3110, map(main.getWindow().getDecorView()).getMap().getLocationData().latitude, 1e-9);
    }

    @Test
    public void failedFixShowsAToastAndFallsBackToTheCachedLocation() {
        fixAtGuanqian();
        MainActivity main = openHere();
        // Clearing every provider's last known location leaves nothing to answer the locate
        // button, so it reports failure with a toast.
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setLastKnownLocation(provider, null);
        }
        main.findViewById(R.id.locate_button).performClick();
        settle();
        assertEquals("定位失败，请重试！", ShadowToast.getTextOfLatestToast());
        // The bicycle page must still order by the earlier cached fix: the Guanqian station comes
        // first.
        openServiceType("95", "公共自行车");
        waitFor(() -> page(main) != null && map(page(main).getView()).getChildCount() > 0);
        map(page(main).getView()).getChildAt(0).performClick();
        assertEquals("观前街站", texts(page(main).getView().findViewById(R.id.service_location_detail_container), R.id.item_title).get(0));
    }
}

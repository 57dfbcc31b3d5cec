/*
 * Drives MapActivity under Robolectric against the seeded backend. openMap plants a fixed network
 * location, builds the screen, grants coarse location and waits for all 13 markers; the tests then
 * act through the two action menus, the search view, marker taps and dialogs. The helpers read
 * each BaiduMap marker's MapPoint to compare point types in marker order, and tap returns the
 * intent a marker started. Order matters: markers appear only after the grant, and a login or a
 * planted order must come before the menu click that reads it.
 */
package com.pelredor.dadainan;

import static java.util.Arrays.asList;
import static java.util.Collections.nCopies;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.pelredor.dadainan.activity.DishViewActivity;
import com.pelredor.dadainan.activity.HouseDetailActivity;
import com.pelredor.dadainan.activity.JobWantedDetailActivity;
import com.pelredor.dadainan.activity.ReleaseHouseInfoActivity;
import com.pelredor.dadainan.activity.ReleaseJobInfoActivity;
import com.pelredor.dadainan.activity.TakeOutOrderActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.MapActivity;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.enetity.MapPoint;

import backend.State;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** Jobs 3-7 on the map screen, its marker dispatch by point type and its send check. */
public class MapTest extends AppTest {

    /**
     * Points load only once this permission is granted: openMap sees zero markers before the grant
     * and 13 after.
     */
    private static final String LOCATION = Manifest.permission.ACCESS_COARSE_LOCATION;
    /**
     * Kept in a field so a test can pause the same activity that openMap built.
     */
    private ActivityController<MapActivity> controller;

    /** The map with its location fix (lng 120.1, lat 32.62) and all 13 seeded points drawn. */
    private MapActivity openMap() {
        // Set before setup so the screen finds this fix when it starts; the same coordinates come
        // back as the form's "120.1,32.62" and as the location data's latitude 32.62.
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLongitude(120.1);
        fix.setLatitude(32.62);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        controller = Robolectric.buildActivity(MapActivity.class).setup();
        MapActivity a = controller.get();
        assertEquals(0, map(a).getMarkers().size());
        grant(a, LOCATION);
        waitFor(() -> map(a).getMarkers().size() == 13);
        return a;
    }

    private BaiduMap map(MapActivity a) {
        return ((MapView) a.findViewById(R.id.map)).getMap();
    }

    private MapPoint point(Marker m) {
        // Every marker drawn by the screen is expected to carry its MapPoint under "info"; types,
        // tap and the search assertions all read it from here.
        return (MapPoint) m.getExtraInfo().get("info");
    }

    /**
     * Kept in marker order, so comparing with asList checks order and count as well as the types.
     */
    private List<String> types(MapActivity a) {
        List<String> out = new ArrayList<>();
        for (Marker m : map(a).getMarkers()) {
            out.add(point(m).getType());
        }
        return out;
    }

    /** Waits until the request the screen showed its progress for has been answered. */
    private void settle(MapActivity a) {
        // Reads the screen's own progress dialog, so it waits only for requests that show it.
        waitFor(() -> !a.mProgressDialog.isShowing());
    }

    /**
     * Index 0 of an action menu is its root button, as the send check test uses it; the items
     * follow from index 1.
     */
    private void click(MapActivity a, int menu, int index) {
        ((ViewGroup) a.findViewById(menu)).getChildAt(index).performClick();
    }

    /** Taps the first marker of a type and returns the screen it asked for. */
    private Intent tap(MapActivity a, String type) {
        // Only the first marker of the type is tapped; if the type is not on the map the loop ends
        // and the AssertionError below is thrown.
        for (Marker m : map(a).getMarkers()) {
            if (type.equals(point(m).getType())) {
                // performMarkerClick returns true only when a listener consumed the tap, so this
                // also checks the screen handles marker clicks.
                assertTrue(map(a).performMarkerClick(m));
                return nextStarted();
            }
        }
        throw new AssertionError("no marker of type " + type);
    }

    private void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** A take-out order the merchant accepted and no rider has taken yet. */
    private void orderWaitingAt(int merchantId) {
        // A fixed id with the merchant as its only varying field; the shop id later comes back as
        // the type 8 marker's "id" extra.
        State.Order o = new State.Order();
        o.id = 9001;
        o.merchantId = merchantId;
        o.state = "已接单";
        // Taken under the backend's monitor, the same lock other tests hold while changing its
        // state.
        synchronized (backend) {
            backend.state.orders.add(o);
        }
    }

    @Test
    public void pointsLoadAfterPermissionThenOneCategoryPerMenuItem() {
        MapActivity a = openMap();
        ViewGroup content = a.findViewById(android.R.id.content);
        // The floating menu's items sit after the map at content children 1 to 4; food (type 1)
        // has three seeded points and each other type two, so i = 3 expects nCopies(3, "1").
        String[] floating = {"2", "3", "4", "1"}; // steel, beauty, clothes, food
        for (int i = 0; i < 4; i++) {
            a.findViewById(R.id.iv_add).performClick();
            content.getChildAt(1 + i).performClick();
            List<String> expected = nCopies(floating[i].equals("1") ? 3 : 2, floating[i]);
            waitFor(() -> types(a).equals(expected));
            // Runs one second of delayed main-thread tasks before the next round reopens the
            // floating menu.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // Cooperate item 1 shows the type 6 points, item 2 the type 5 points, and buy item 1 the
        // type 7 points, each replacing the previous set.
        click(a, R.id.am_cooperate, 1);
        waitFor(() -> types(a).equals(asList("6", "6")));
        click(a, R.id.am_cooperate, 2);
        waitFor(() -> types(a).equals(asList("5", "5")));
        click(a, R.id.am_buy, 1);
        waitFor(() -> types(a).equals(asList("7", "7")));
    }

    @Test
    public void searchShowsTheMatchingPoints() {
        MapActivity a = openMap();
        a.findViewById(R.id.iv_search).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search_layout).getVisibility());
        ((SearchView) a.findViewById(R.id.search_map)).setQuery("不锈钢", true);
        waitFor(() -> map(a).getMarkers().size() == 2);
        assertEquals("鑫达不锈钢", point(map(a).getMarkers().get(0)).getTitle());
        assertEquals("恒通钢材加工", point(map(a).getMarkers().get(1)).getTitle());
    }

    @Test
    public void merchantMarkerTapOpensItsDetails() {
        // The first type 1 marker is seeded merchant 101, whose prices and type travel to the
        // details screen as extras.
        Intent intent = tap(openMap(), "1");
        assertOpens(RestaurantDetailsActivity.class, intent);
        assertEquals(101, intent.getIntExtra("userId", 0));
        assertEquals("老街面馆", intent.getStringExtra("name"));
        assertEquals(0.95, intent.getDoubleExtra("money1", 0), 0);
        assertEquals(0.9, intent.getDoubleExtra("vipmoney1", 0), 0);
        assertEquals(1, intent.getIntExtra("type666", 0));
    }

    @Test
    public void markerDispatchByPointType() {
        MapActivity a = openMap();
        // Types 2, 3 and 4 open the same details screen as food, and type666 carries the type,
        // e.g. "3" becomes 3.
        for (String type : new String[]{"2", "3", "4"}) {
            Intent merchant = tap(a, type);
            assertOpens(RestaurantDetailsActivity.class, merchant);
            assertEquals(Integer.parseInt(type), merchant.getIntExtra("type666", 0));
        }
        Intent house = tap(a, "5");
        assertOpens(HouseDetailActivity.class, house);
        assertEquals("705", house.getStringExtra("id"));
        Intent job = tap(a, "6");
        assertOpens(JobWantedDetailActivity.class, job);
        assertEquals("703", job.getStringExtra("id"));

        // Type 7 markers exist only after buy item 1 switches the category, so the taps on types 2
        // to 6 must come first.
        click(a, R.id.am_buy, 1);
        waitFor(() -> types(a).equals(asList("7", "7")));
        Intent dishes = tap(a, "7");
        assertOpens(DishViewActivity.class, dishes);
        assertEquals("101", dishes.getStringExtra("id"));

        // A rider with an order waiting at shop 102 sees one type 8 marker, and its tap passes the
        // shop id "102" with type 2.
        login("13900000001");
        orderWaitingAt(102);
        click(a, R.id.am_buy, 2);
        waitFor(() -> types(a).equals(asList("8")));
        Intent orders = tap(a, "8");
        assertOpens(TakeOutOrderActivity.class, orders);
        assertEquals(2, orders.getIntExtra("type", 0));
        assertEquals("102", orders.getStringExtra("id"));
    }

    @Test
    public void errandButtonLoginRiderPointsOrServicePhoneThenDialer() {
        MapActivity a = openMap();
        // Logged out, the errand item goes to the login screen before loading anything.
        click(a, R.id.am_buy, 2);
        assertOpens(CodeLoginActivity.class, nextStarted());

        login("13900000001");
        orderWaitingAt(101);
        click(a, R.id.am_buy, 2);
        waitFor(() -> types(a).equals(asList("8")));

        // A logged-in non-rider gets a dialog offering the service phone; its positive button asks
        // for CALL_PHONE.
        login("13900000002");
        click(a, R.id.am_buy, 2);
        settle(a);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checks the first permission of the most recent request.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        // Denied: no dial intent is started, so the whole flow is repeated and granted below.
        deny(a, Manifest.permission.CALL_PHONE);
        click(a, R.id.am_buy, 2);
        settle(a);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        grant(a, Manifest.permission.CALL_PHONE);

        // The dial intent is started only after the grant, with the service phone the backend
        // gave.
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000000", dial.getDataString());
    }

    @Test
    public void publishDialogOpensTheFormAfterLoginWithThePosition() {
        MapActivity a = openMap();
        click(a, R.id.am_cooperate, 3);
        // Item 0 of the publish dialog while logged out leads to login, not to a form.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertOpens(CodeLoginActivity.class, nextStarted());

        login("13900000002");
        // Dialog item 0 opens the job form and item 1 the house form.
        Class<?>[] forms = {ReleaseJobInfoActivity.class, ReleaseHouseInfoActivity.class};
        for (int i = 0; i < 2; i++) {
            click(a, R.id.am_cooperate, 3);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(i);
            Intent form = nextStarted();
            assertOpens(forms[i], form);
            // The position extra is "longitude,latitude" from the location fix.
            assertEquals("120.1,32.62", form.getStringExtra("position"));
        }
    }

    /** The buy menu's root button checks for waiting send orders: only a rider with some gets the red-point item. */
    @Test
    public void sendCheckMarksTheErrandItemOnlyForARiderWithWaitingOrders() {
        MapActivity a = openMap();
        orderWaitingAt(101);
        ViewGroup buy = a.findViewById(R.id.am_buy);
        // null means no login, the second phone is a non-rider and the third the seeded rider;
        // only the rider gets the red-point icon, because the planted order is waiting at 101.
        for (String phone : new String[]{null, "13900000002", "13900000001"}) {
            if (phone != null) {
                login(phone);
            }
            click(a, R.id.am_buy, 0);
            settle(a);
            // The item's icon is identified by the resource it was created from.
            int icon = shadowOf(((ImageView) buy.getChildAt(2)).getDrawable()).getCreatedFromResId();
            assertEquals("13900000001".equals(phone) ? R.mipmap.text_send_with_red_point : R.mipmap.text_sell, icon);
            // The check does not change the 13 drawn points.
            assertEquals(13, map(a).getMarkers().size());
            assertTrue(((com.lilei.springactionmenu.ActionMenu) buy).isOpen());
            // The second click closes the menu so the next round starts closed.
            click(a, R.id.am_buy, 0);
        }
    }

    /** The sensor listener is registered while the map is in front; its heading turns the location marker. */
    @Test
    public void headingFollowsTheSensorWhileResumed() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        // Added before openMap so the screen can register on this sensor when it resumes.
        Sensor orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(orientation);
        MapActivity a = openMap();
        waitFor(() -> map(a).getLocationData() != null);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(orientation, new float[]{90.5f, 0, 0}).build());
        // A 90.5 degree reading arrives as 90, so the fraction does not reach the location marker,
        // while its latitude stays that of the fix.
        assertEquals(90f, map(a).getLocationData().direction, 0);
        assertEquals(32.62, map(a).getLocationData().latitude, 0);
        controller.pause();
        // Pausing unregisters the activity as a sensor listener.
        assertFalse(shadowOf(sensors).hasListener(a));
    }
}

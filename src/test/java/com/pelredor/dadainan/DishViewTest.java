/*
 * Robolectric tests for ordering food from one merchant: the menu screen's categories, spec and
 * flavour dialog, cart total and checkout into FirmOrderActivity, the order stored by the backend
 * and the payment screen it leads to. Rules are also checked straight on `DishViewPresenter`: cart
 * totals, counts and box fees, opening hours and delivery distance, and on FirmOrderActivity the
 * full-reduction tier. Opening hours depend on the clock and distance on the device fix, so
 * `midday` shifts the default time zone to make local time 12:xx and `userAt` plants a GPS fix.
 * Since the time zone is global, each test restores it afterwards.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.activity.DishViewActivity;
import com.pelredor.dadainan.activity.FirmOrderActivity;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.dadainan.enetity.OrderData;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.presenter.DishViewPresenter;

import backend.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowToast;

/** Job 32: menu, specs and flavours, cart, checkout into FirmOrderActivity, take-out order, payment; and the cart's rules. */
public class DishViewTest extends AppTest {

    /**
     * Captured when the test instance is made, before any `midday` call changes the default.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        // `midday` changes the JVM-wide default zone; without this restore the next test would run
        // in it.
        TimeZone.setDefault(zone);
    }

    @Test
    public void pickSpecAndFlavourThenCheckoutCreatesOrderAndOpensPayment() {
        midday();
        userAt(32.6250, 120.1012); // about 200 m from 老街面馆
        login("13800000032");
        DishViewActivity a = openMenu();
        ListView dishes = a.findViewById(R.id.lv_dish);
        ListView types = a.findViewById(R.id.lv_type);
        // Position 2 of the category list selects the category named in the comment.
        types.performItemClick(null, 2, 2); // 我的招牌: 牛肉面, 规格 小碗/大碗, 辣度
        assertEquals("牛肉面", ((RestaurantData.Dish) dishes.getAdapter().getItem(0)).getName());
        // The spec button opens the dialog fragment tagged "adapter", read on the next line.
        click(dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.tv_standard));
        View d = a.getSupportFragmentManager().findFragmentByTag("adapter").getView();
        // Child 1 of the first line of spec choices is the second spec.
        click(((ViewGroup) ((ViewGroup) d.findViewById(R.id.grid_dish_standard)).getChildAt(0)).getChildAt(1)); // 大碗
        RecyclerView favors = d.findViewById(R.id.recycler_favor);
        // The flavour list gets no layout pass by itself; measuring at width 800 with height up to
        // 800 and laying it out creates its rows as children.
        favors.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        favors.layout(0, 0, 800, favors.getMeasuredHeight());
        click(((ViewGroup) ((ViewGroup) favors.getChildAt(0).findViewById(R.id.grid_dish_favor)).getChildAt(0)).getChildAt(2)); // 特辣
        click(d.findViewById(R.id.add));
        click(d.findViewById(R.id.iv_close));
        // One big bowl makes the cart total 20.
        assertEquals("￥20.0", text(a, R.id.tv_total));

        click(a.findViewById(R.id.tv_checkout));
        FirmOrderActivity f = launch(FirmOrderActivity.class, nextStarted());
        assertEquals("￥24.0", text(f, R.id.tv_total_price)); // 20 + 餐盒 1 + 配送 3
        ((EditText) f.findViewById(R.id.et_address)).setText("老街1号");
        click(f.findViewById(R.id.billing));
        Intent[] pay = new Intent[1];
        // A one-slot array lets the lambda keep the intent; the polling ends once a started intent
        // appears, since `nextStarted` gives null while none is queued.
        waitFor(() -> (pay[0] = nextStarted()) != null);

        // The first order in the backend, so no order may exist before this test.
        State.Order o = backend.state.orders.get(0);
        State.Line l = o.lines.get(0);
        // Line price and real money are stored in cents: 2000 and 2400 for 20.0 and 24.0.
        assertEquals(Arrays.asList(1011, 1, "大碗", "特辣", 2000, 2400, "老街1号"),
                Arrays.asList(l.diseId, l.amount, l.specName, l.flavor, l.price, o.realMoney, o.address));
        assertEquals(CheckActivity.class.getName(), pay[0].getComponent().getClassName());
        assertEquals(5, pay[0].getIntExtra("type", 0));
        // The payment screen gets the order id as a string extra.
        assertEquals(String.valueOf(o.id), pay[0].getStringExtra("merchantIdDetails"));
        assertEquals(24.0, pay[0].getDoubleExtra("money", 0), 0);
    }

    /** A flavour group without values before another: each row keeps its own pick, also when rebound; a recreated screen drops the dialog. */
    @Test
    public void flavourPicksStayWithTheirRowAndTheDialogGoesOnRecreate() {
        State.Flavor none = new State.Flavor();
        none.type = "忌口";
        synchronized (backend) {
            // Done under the backend's lock; the empty group goes in at index 0, pushing the spice
            // group to row 1.
            backend.state.merchant(101).dishes.stream().filter(x -> x.id == 1011).findFirst().get().flavors.add(0, none);
        }
        // A controller is kept so the screen can be recreated at the end.
        ActivityController<DishViewActivity> screen = Robolectric.buildActivity(DishViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DishViewActivity.class).putExtra("id", "101")).setup();
        DishViewActivity a = screen.get();
        ListView dishes = a.findViewById(R.id.lv_dish);
        waitFor(() -> dishes.getAdapter().getCount() > 0);
        ((ListView) a.findViewById(R.id.lv_type)).performItemClick(null, 2, 2); // 我的招牌: 牛肉面
        click(dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.tv_standard));
        View d = a.getSupportFragmentManager().findFragmentByTag("adapter").getView();
        RecyclerView favors = d.findViewById(R.id.recycler_favor);
        favors.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        favors.layout(0, 0, 800, favors.getMeasuredHeight());
        click(spiceChoices(favors).getChildAt(2)); // 特辣
        // The dialog's summary line ends with the picked spice.
        assertTrue(((TextView) d.findViewById(R.id.tv_type)).getText().toString().endsWith("、特辣)"));
        // Rebinding row 1 in place must keep its pick, so the third choice stays selected and the
        // first does not.
        bindAgain(favors, 1);
        assertTrue(spiceChoices(favors).getChildAt(2).isSelected());
        assertFalse(spiceChoices(favors).getChildAt(0).isSelected());

        screen.recreate();
        idle();
        // After recreation no fragment tagged "adapter" is left.
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("adapter"));
    }

    /** The first line of choices in the second flavour row (辣度, behind the empty group). */
    private static ViewGroup spiceChoices(RecyclerView favors) {
        // Child 1 is the second flavour row only while the list is laid out from its top.
        return (ViewGroup) ((ViewGroup) favors.getChildAt(1).findViewById(R.id.grid_dish_favor)).getChildAt(0);
    }

    @SuppressWarnings("unchecked")
    private static void bindAgain(RecyclerView list, int position) {

        // Unchecked cast so `onBindViewHolder` can be called with the holder of an already shown
        // row.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        // Child index equals adapter position only while the list is not scrolled.
        adapter.onBindViewHolder(list.getChildViewHolder(list.getChildAt(position)), position);
    }

    @Test
    public void cartTotalsCountsAndBoxFees() {
        // Gson reads these keys and single-quoted strings leniently; dish 1 has two specs with
        // counts 2 and 1, dish 2 count 3, and dish 3, of type "6", no count.
        List<RestaurantData.Dish> menu = new Gson().fromJson("[{id:1,name:'面',price:18,type:'3',lunchBoxFee:1,flavor:'微辣',"
                + "specList:[{specId:'a',specName:'小',price:16,doubleMoney:16,count:2},{specId:'b',specName:'大',price:20,doubleMoney:20,count:1}]},"
                + "{id:2,name:'蛋',price:2.5,type:'3',count:3,lunchBoxFee:0.5,specList:[]},"
                + "{id:3,name:'汤',price:5,type:'6',lunchBoxFee:1,specList:[]}]",
                new TypeToken<List<RestaurantData.Dish>>() { }.getType());
        DishViewPresenter p = new DishViewPresenter();
        // One list per category type, the shape `getTotalPrice` and `getCartDishes` take.
        List<List<RestaurantData.Dish>> classified = Arrays.asList(p.getClassifyDishes(menu, "3"), p.getClassifyDishes(menu, "6"));
        assertEquals(59.5, p.getTotalPrice(classified), 0); // 2×16 + 1×20 + 3×2.5
        // 2 + 1 + 3 = 6 for type "3"; nothing is ordered in type "6".
        assertEquals(6, p.getOrderCount(menu, "3"));
        assertEquals(0, p.getOrderCount(menu, "6"));
        List<RestaurantData.Dish> cart = p.getCartDishes(classified);
        // A dish with specs becomes one cart line per spec with a count; its name carries the spec
        // and the flavour, and its price is the spec's.
        assertEquals(Arrays.asList("面(小、微辣)×2￥16.0", "面(大、微辣)×1￥20.0", "蛋×3￥2.5"),
                Arrays.asList(line(cart.get(0)), line(cart.get(1)), line(cart.get(2))));
        assertEquals(4.5, p.getCarDishBoxFee(cart), 0); // 1×2 + 1×1 + 0.5×3
        cart.get(0).setCount(0);
        p.getResetDishes(cart, menu);
        // Zeroing the first cart line and resetting copies the counts back to the menu specs:
        // small goes to 0, big keeps 1.
        assertEquals(0, menu.get(0).getSpecList().get(0).getCount());
        assertEquals(1, menu.get(0).getSpecList().get(1).getCount());
    }

    @Test
    public void fullReductionTakesFirstTierReached() {
        // Both tiers are passed to each order below.
        List<Mouth.FullReduce> tiers = Arrays.asList(tier(50, 10), tier(30, 5)); // biggest first, as the backend sends them
        FirmOrderActivity f = launch(FirmOrderActivity.class, orderOf(50, tiers));
        // 50 reaches the 50 tier exactly, so that tier applies.
        assertEquals("满50减10", text(f, R.id.tv_subtraction));
        assertEquals("￥45.0", text(f, R.id.tv_total_price)); // 50 + 3 + 2 - 10
        f = launch(FirmOrderActivity.class, orderOf(29.5, tiers));
        // 29.5 is below both tiers, so the reduction row is hidden and the total is 29.5 + 3 + 2 =
        // 34.5.
        assertEquals(View.GONE, f.findViewById(R.id.ll_reduce).getVisibility());
        assertEquals("￥34.5", text(f, R.id.tv_total_price));
    }

    @Test
    public void closedShopRefusesCheckout() {
        midday(); // local time is 12:xx
        DishViewPresenter p = new DishViewPresenter();
        assertTrue(p.isShopInService("11:00:00", "14:00:00"));
        // Windows ending at noon or starting at 14:00 leave out 12:xx.
        assertFalse(p.isShopInService("10:00:00", "12:00:00"));
        assertFalse(p.isShopInService("14:00:00", "15:00:00"));
        synchronized (backend) {
            // The merchant now opens at 14:00, so checkout at 12:xx must be refused.
            backend.state.merchant(101).businessStartTime = "14:00:00";
            backend.state.merchant(101).businessEndTime = "22:00:00";
        }
        checkoutOneDish();
        assertEquals("商家已打烊", ShadowToast.getTextOfLatestToast());
        // A refused checkout starts no screen.
        assertNull(nextStarted());
    }

    @Test
    public void farUserRefusedAndMaxDistanceInclusive() {
        DishViewPresenter p = new DishViewPresenter();
        // Arguments are (longitude, latitude, longitude, latitude, max metres); zero distance with
        // max 0 passes, so the limit is inclusive.
        assertTrue(p.isDistanceInService(120.1012, 32.6231, 120.1012, 32.6231, 0));
        // 0.009 degrees of latitude north is about 1001.9 m: max 1002 passes, 1001 does not.
        assertTrue(p.isDistanceInService(120.1012, 32.6231, 120.1012, 32.6321, 1002)); // 1001.9 m north
        assertFalse(p.isDistanceInService(120.1012, 32.6231, 120.1012, 32.6321, 1001));
        midday();
        userAt(32.6231, 120.1612); // about 5.6 km east of 老街面馆, which delivers within 5000 m
        checkoutOneDish();
        assertEquals("超出商家配送范围", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    private DishViewActivity openMenu() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DishViewActivity.class);
        intent.putExtra("id", "101"); // as MainMouthAdapter sends it
        DishViewActivity a = launch(DishViewActivity.class, intent);
        ListView dishes = a.findViewById(R.id.lv_dish);
        // The menu arrives from a network reply, so its rows are polled for.
        waitFor(() -> dishes.getAdapter().getCount() > 0);
        return a;
    }

    private void checkoutOneDish() {
        DishViewActivity a = openMenu();
        ListView dishes = a.findViewById(R.id.lv_dish); // 今天折扣: 阳春面
        // One item of the first dish listed is enough to try checkout.
        click(dishes.getAdapter().getView(0, null, dishes).findViewById(R.id.add));
        click(a.findViewById(R.id.tv_checkout));
    }

    private void midday() { // a zone whose local time is now 12:xx, so opening-hour windows are certain
        // The current hour in UTC; the offset 12 − h makes local time 12:xx, e.g. h = 3 gives
        // "GMT+09:00" and h = 20 gives "GMT-08:00".
        int h = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - h)));
    }

    private void userAt(double lat, double lng) {
        // Without the fine-location grant the app could not read the fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The fix is stamped now so it reads as a current position.
        fix.setTime(System.currentTimeMillis());
        LocationManager m = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Only the last known GPS fix is set; no updates are sent.
        shadowOf(m).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private Intent orderOf(double total, List<Mouth.FullReduce> tiers) {
        // An order with fixed fees, 3 for delivery and 2 for boxes, and no dishes, so the totals
        // shown depend only on the given total and tiers.
        OrderData o = new OrderData();
        o.setMerchantId(101);
        o.setShopName("老街面馆");
        o.setTotalPrice(total);
        o.setDistributionFee(3);
        o.setLunchBoxFee(2);
        o.setFullReduces(tiers);
        o.setOrderedDished(new ArrayList<>());
        // FirmOrderActivity reads the order from the "BEAN" extra.
        return new Intent(RuntimeEnvironment.getApplication(), FirmOrderActivity.class).putExtra("BEAN", o);
    }

    private static Mouth.FullReduce tier(int base, int reduce) {
        Mouth.FullReduce t = new Mouth.FullReduce();
        t.setBaseAmount(base);
        t.setReduceAmount(reduce);
        return t;
    }

    private static String line(RestaurantData.Dish d) {
        // One cart line as name×count￥price, as compared in `cartTotalsCountsAndBoxFees`.
        return d.getName() + "×" + d.getCount() + "￥" + d.getPrice();
    }


}

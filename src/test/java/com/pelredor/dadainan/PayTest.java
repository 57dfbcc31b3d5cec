/*
 * Robolectric tests for paying a merchant bill on the check screen, the take-out order lists and
 * their row actions, order detail calls and a pushed order message. Tests log in by phone number,
 * seed orders straight into backend state with the order helper, drive the screens, and then check
 * rendered text, started intents, dialogs and the bills and order states the backend recorded.
 * Money in state is in hundredths of a yuan: a shown 95.00 is stored as 9500. rows lays out a
 * screen's first RecyclerView and returns its row views, and button finds a row's action by the
 * state text shown in it.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.activity.MyOrderActivity;
import com.pelredor.dadainan.activity.PayResultActivity;
import com.pelredor.dadainan.activity.OrderDetailActivity;
import com.pelredor.dadainan.activity.SearchActivity;
import com.pelredor.dadainan.activity.TakeOutOrderActivity;
import com.pelredor.dadainan.activity.TakeOutOrderActivity1;

import backend.State;
import cn.jpush.android.api.JPushInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Jobs 31, 33-35: paying a merchant bill, take-out orders, order detail, push message. */
public class PayTest extends AppTest {

    /** Job 31 (an unpaid result is shown): Alipay unpaid, then WeChat paid, into my orders. */
    @Test
    public void payMerchantBill() {
        login("13800000031");
        // For type 1, money3 0.95 is the non-member rate, money10 0.9 the member rate, and
        // merchantId 101 the payee.
        CheckActivity check = launch(CheckActivity.class, check(1).putExtra("money3", 0.95).putExtra("money10", 0.9).putExtra("merchantId", 101));
        type(check, "100");
        // Not a member, so 100 × 0.95 shows "95.00".
        assertEquals("95.00", text(check, R.id.zhifu));
        check.findViewById(R.id.save_company).performClick();
        // Before gatewayPays, the attempt toasts a message starting 支付失败 yet still records bill 0
        // as 9500 and unpaid.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        State.Bill bill = backend.state.bills.get(0);
        assertEquals(9500, bill.amount);
        assertTrue(!bill.paid);

        // Installing a package named com.tencent.mm makes WeChat appear present, so the WeChat
        // option can pay.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        gatewayPays();
        // pay_usevx picks WeChat; idling the main looper applies the choice before saving.
        check.findViewById(R.id.pay_usevx).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        check.findViewById(R.id.save_company).performClick();
        // A paid bill finishes the check screen; the second bill records payType 2, the WeChat
        // type.
        waitFor(() -> check.isFinishing());
        assertEquals(2, backend.state.bills.get(1).payType);
        // The result screen opens with the started intent and shows 95.0元 and 微信支付; its
        // orderDetails button leads to my orders with the merchant's row.
        PayResultActivity pr = launch(PayResultActivity.class, nextStarted());
        assertEquals("95.0元", text(pr, R.id.pay_money));
        assertEquals("微信支付", text(pr, R.id.pay_type));
        pr.findViewById(R.id.orderDetails).performClick();
        MyOrderActivity orders = launch(MyOrderActivity.class, nextStarted());
        waitFor(() -> rows(orders).size() == 1);
        assertEquals("老街面馆", text(rows(orders).get(0), R.id.text_title));
    }

    /** Paying from a search result carries the member rate and the merchant. */
    @Test
    public void searchResultPaysMemberRateToItsMerchant() {
        login("13800000032");
        // vipUntil one day ahead (86400000 ms) makes the user a member, so 100 is priced at 0.9 as
        // "90.00".
        backend.user("13800000032").vipUntil = System.currentTimeMillis() + 86400000L;
        SearchActivity search = launch(SearchActivity.class);
        EditText box = search.findViewById(R.id.search_infor);
        // Robolectric keeps its own focus record, so the box gets focus before its search action.
        shadowOf(search).setCurrentFocus(box);
        box.setText("牛肉面");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search).size() == 1);
        // The row's check button starts the check screen, which carries the rate and merchant
        // through to bill merchantId 101.
        rows(search).get(0).findViewById(R.id.check).performClick();
        CheckActivity check = launch(CheckActivity.class, nextStarted());
        type(check, "100");
        assertEquals("90.00", text(check, R.id.zhifu));
        check.findViewById(R.id.save_company).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(101, backend.state.bills.get(0).merchantId);
    }

    /** Job 33: my orders (refund, rate, pay), then a rider's waiting orders (grab) and own orders (delivered). */
    @Test
    public void takeOutOrders() {
        login("13800000033");
        // Four orders of merchant 101 for this user; acceptOrder puts ready in the state that the
        // rider lists later find under 已接单.
        long unpaid = order("13800000033", "未付款"), paid = order("13800000033", "已付款"), done = order("13800000033", "配送完成");
        long ready = order("13800000033", "已付款");
        backend.acceptOrder(ready);
        TakeOutOrderActivity mine = launch(TakeOutOrderActivity.class, list(0, null));
        // shows() relies on exactly these four rows.
        waitFor(() -> rows(mine).size() == 4);
        // A paid order's action opens a refund dialog, and the positive button is pressed only
        // after payee account and name are filled.
        button(mine, "已付款").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog refund = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) refund.findViewById(R.id.et_payee_account)).setText("pay@example.com");
        ((EditText) refund.findViewById(R.id.et_payee_name)).setText("张三");
        refund.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shows(mine, "退款中")); // the list has reloaded from the backend
        assertEquals("退款中", backend.state.order(paid).state);
        // A delivered order's action opens a rating list; its first item records evaluate "30",
        // and the row then reads 已评价.
        button(mine, "配送完成").performClick();
        AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
        rate.getListView().performItemClick(null, 0, 0);
        waitFor(() -> shows(mine, "已评价"));
        assertEquals("30", backend.state.order(done).evaluate);
        // An unpaid order's action starts payment with type 5, the order id as a string in
        // merchantIdDetails, and money 23.0 from realMoney 2300.
        button(mine, "未付款").performClick();
        Intent pay = nextStarted();
        assertEquals(5, pay.getIntExtra("type", 0));
        assertEquals(String.valueOf(unpaid), pay.getStringExtra("merchantIdDetails"));
        assertEquals(23.0, pay.getDoubleExtra("money", 0), 0);

        // As the rider, type 2 with id "101" lists merchant 101's waiting orders; the only row
        // offers 抢单, and grabbing moves the order to 配送中.
        login("13900000001");
        TakeOutOrderActivity waiting = launch(TakeOutOrderActivity.class, list(2, "101"));
        waitFor(() -> rows(waiting).size() == 1);
        assertEquals("抢单", button(waiting, "已接单").getText());
        button(waiting, "已接单").performClick();
        waitFor(() -> "配送中".equals(backend.state.order(ready).state));
        // Type 1 lists the rider's own orders; 完成 there moves the order to 配送完成.
        TakeOutOrderActivity sending = launch(TakeOutOrderActivity.class, list(1, null));
        waitFor(() -> rows(sending).size() == 1);
        assertEquals("完成", button(sending, "配送中").getText());
        button(sending, "配送中").performClick();
        waitFor(() -> "配送完成".equals(backend.state.order(ready).state));
    }

    /** Job 34: an order's detail with dishes and fees; call the rider, or as the rider call the customer. */
    @Test
    public void orderDetail() {
        login("13800000034");
        long sending = order("13800000034", "配送中");
        // riderId 1 attaches a rider, whose name and phone the detail then shows.
        backend.state.order(sending).riderId = 1;
        TakeOutOrderActivity mine = launch(TakeOutOrderActivity.class, list(0, null));
        waitFor(() -> rows(mine).size() == 1);
        rows(mine).get(0).performClick();
        OrderDetailActivity detail = launch(OrderDetailActivity.class, nextStarted());
        // The detail's list holds the order's single dish line.
        waitFor(() -> rows(detail).size() == 1);
        assertEquals("牛肉面", text(rows(detail).get(0), R.id.tv_food));
        // From the helper's order: distribution fee 300 shows " ¥ 3.00", box fee 1 shows "￥1.0",
        // realMoney 2300 shows " ¥ 23.00".
        assertEquals(" ¥ 3.00", text(detail, R.id.tv_distribution_fee));
        assertEquals("￥1.0", text(detail, R.id.tv_box_fee));
        assertEquals(" ¥ 23.00", text(detail, R.id.tv_total_price));
        assertEquals("骑手小王", text(detail, R.id.tv_distributor));
        // The first call is confirmed and CALL_PHONE then denied; dial below grants the permission
        // when it is still missing.
        detail.findViewById(R.id.tv_phone_number).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        deny(detail, Manifest.permission.CALL_PHONE);

        // From the customer's side, both the rider's phone and the shop's phone reach the dialer.
        assertEquals("tel:13900000001", dial(detail, R.id.tv_phone_number));
        assertEquals("tel:13912340101", dial(detail, R.id.tv_shop_phone_num));

        // A second order accepted into the rider's waiting list; opened from there, the detail
        // shows the customer contact and dials the customer's number.
        long ready = order("13800000034", "已付款");
        backend.acceptOrder(ready);
        login("13900000001");
        TakeOutOrderActivity waiting = launch(TakeOutOrderActivity.class, list(2, "101"));
        waitFor(() -> rows(waiting).size() == 1);
        rows(waiting).get(0).performClick();
        OrderDetailActivity forRider = launch(OrderDetailActivity.class, nextStarted());
        assertEquals("客户联系方式", text(forRider, R.id.tv_contract_style));
        assertEquals("tel:13800000034", dial(forRider, R.id.tv_contract));
    }

    /** Job 35: a pushed order message rings its sound and opens the merchant's waiting orders. */
    @Test
    public void pushMessageOpensWaitingOrders() {
        login("13900000001");
        long ready = order("13900000001", "已付款");
        backend.acceptOrder(ready);
        Context app = RuntimeEnvironment.getApplication();
        // android.resource URI of the raw order sound, registered with ShadowMediaPlayer so the
        // shadow player accepts it as a data source.
        Uri sound = Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.order_order);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo());
        // The broadcast carries JPush's message action with the app package as category, and its
        // JSON extra gives type "4" and merchantId "101".
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_TITLE, "新订单").putExtra(JPushInterface.EXTRA_MESSAGE, "有新的外卖订单")
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"type\":\"4\",\"merchantId\":\"101\"}"));
        // Idling runs the queued main-thread work, so the notification exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("新订单", n.extras.getString(Notification.EXTRA_TITLE));
        // The notification channel "channel" must carry the same sound URI.
        assertEquals(sound, nm.getNotificationChannel("channel").getSound());
        // The notification's content intent, replayed into TakeOutOrderActivity1, lists the one
        // waiting order with 抢单.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        TakeOutOrderActivity1 waiting = launch(TakeOutOrderActivity1.class, open);
        waitFor(() -> rows(waiting).size() == 1);
        assertEquals("抢单", button(waiting, "已接单").getText());
    }

    /** CheckActivity prices the amount at the member or non-member rate each caller sends and pays its merchant. */
    @Test
    public void checkPricesByEntryTypeAndMembership() {
        login("13800000036");
        // The three entry types use different extra names for the same data: type 1
        // money3/money10/merchantId, type 2 money2/vipmoney2/merchantIdDetails, type 4
        // money4/vipmoney4/userId.
        Intent[] callers = {check(1).putExtra("money3", 0.95).putExtra("money10", 0.9).putExtra("merchantId", 101),
                check(2).putExtra("money2", 0.95).putExtra("vipmoney2", 0.9).putExtra("merchantIdDetails", 101),
                check(4).putExtra("money4", 0.95).putExtra("vipmoney4", 0.9).putExtra("userId", 101)};
        // Each caller is priced first as a non-member, then as a member: 100 gives 95.00 and 9500,
        // or 90.00 and 9000, while realMoney stays the typed 10000.
        for (boolean member : new boolean[]{false, true}) {
            backend.user("13800000036").vipUntil = member ? System.currentTimeMillis() + 86400000L : 0;
            for (Intent caller : callers) {
                CheckActivity check = launch(CheckActivity.class, caller);
                type(check, "100");
                assertEquals(member ? "90.00" : "95.00", text(check, R.id.zhifu));
                // The count taken before saving picks out the bill this save adds.
                int bills = backend.state.bills.size();
                check.findViewById(R.id.save_company).performClick();
                waitFor(() -> backend.state.bills.size() > bills);
                State.Bill bill = backend.state.bills.get(bills);
                assertEquals(101, bill.merchantId);
                assertEquals(member ? 9000 : 9500, bill.amount);
                assertEquals(10000, bill.realMoney);
            }
        }
        long unpaid = order("13800000036", "未付款");
        // After six bills, a type 5 take-out payment: rates 1.0 and money 23.0 fix the price at
        // "23.00" with no typing, the amount box is disabled, and bill 6 links the order with
        // amount 2300.
        CheckActivity takeOut = launch(CheckActivity.class, check(5).putExtra("discount", 1.0).putExtra("vipDiscount", 1.0)
                .putExtra("merchantId", 101).putExtra("merchantIdDetails", String.valueOf(unpaid)).putExtra("money", 23.0));
        waitFor(() -> "23.00".equals(text(takeOut, R.id.zhifu)));
        assertTrue(!takeOut.findViewById(R.id.pay_money).isEnabled());
        takeOut.findViewById(R.id.save_company).performClick();
        waitFor(() -> backend.state.bills.size() == 7);
        assertEquals(unpaid, backend.state.bills.get(6).orderId);
        assertEquals(2300, backend.state.bills.get(6).amount);
    }

    /** The amount: an empty one is refused, one that is not a number leaves the price as it was. */
    @Test
    public void checkAmountInput() {
        login("13800000037");
        CheckActivity check = launch(CheckActivity.class, check(1).putExtra("money3", 0.95).putExtra("money10", 0.9).putExtra("merchantId", 101));
        type(check, "100");
        EditText amount = check.findViewById(R.id.pay_money);
        // "01" is expected to leave the price at 95.00 from the earlier 100, while "12." is priced
        // as 12 × 0.95 = 11.40.
        amount.setText("01");
        assertEquals("95.00", text(check, R.id.zhifu));
        amount.setText("12.");
        assertEquals("11.40", text(check, R.id.zhifu));
        // An empty amount shows "0", and saving toasts 请输入消费金额; after the looper idles, no bill
        // exists.
        amount.setText("");
        assertEquals("0", text(check, R.id.zhifu));
        check.findViewById(R.id.save_company).performClick();
        assertEquals("请输入消费金额", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backend.state.bills.isEmpty());
    }

    /** An amount typed before the member status came is priced when it comes, and a decimal comma locale prices it too. */
    @Test
    public void checkPricesAnEarlyAmountInAnyLocale() {
        login("13800000037");
        Intent caller = check(1).putExtra("money3", 0.95).putExtra("money10", 0.9).putExtra("merchantId", 101);
        CheckActivity early;
        synchronized (backend) { // the member reply comes after the amount is typed
            early = launch(CheckActivity.class, caller);
            ((EditText) early.findViewById(R.id.pay_money)).setText("100");
        }
        // The amount typed early is priced once the status comes: 100 × 0.95 = "95.00".
        waitFor(() -> "95.00".equals(text(early, R.id.zhifu)));
        Locale locale = Locale.getDefault();
        // A German default locale writes a decimal comma, so 12 × 0.95 shows "11,40", yet the bill
        // must still read 1140; finally puts the old default back for later tests.
        Locale.setDefault(Locale.GERMANY);
        try {
            CheckActivity check = launch(CheckActivity.class, caller);
            type(check, "12");
            assertEquals("11,40", text(check, R.id.zhifu));
            check.findViewById(R.id.save_company).performClick();
            waitFor(() -> !backend.state.bills.isEmpty());
            assertEquals(1140, backend.state.bills.get(0).amount);
        } finally {
            Locale.setDefault(locale);
        }
    }

    /** A failed next page of orders is asked again, and a new intent's type changes what the rows offer. */
    @Test
    public void orderListsAskAFailedPageAgainAndFollowANewType() {
        login("13900000001");
        // One accepted order of merchant 101, so both the type 0 and the type 2 lists have a row.
        backend.acceptOrder(order("13900000001", "已付款"));
        // Fails page two of the named request, then pageTwoAskedAgain checks that the page is
        // requested again on that screen's list.
        failPageTwo("queryUserOrder");
        TakeOutOrderActivity mine = launch(TakeOutOrderActivity.class, list(0, null));
        pageTwoAskedAgain(find(mine.getWindow().getDecorView(), RecyclerView.class), "queryUserOrder");
        failPageTwo("waitSendOutOrderList");
        TakeOutOrderActivity1 waiting = launch(TakeOutOrderActivity1.class, list(2, "101"));
        pageTwoAskedAgain(find(waiting.getWindow().getDecorView(), RecyclerView.class), "waitSendOutOrderList");

        // For both screens, a list opened as type 0 hides the 已接单 row's button; newIntent with
        // type 2 and id "101" brings the row back offering 抢单.
        for (Class<? extends Activity> screen : Arrays.asList(TakeOutOrderActivity.class, TakeOutOrderActivity1.class)) {
            ActivityController<? extends Activity> orders = Robolectric.buildActivity(screen, list(0, null)).setup();
            waitFor(() -> rows(orders.get()).size() == 1);
            assertTrue(button(orders.get(), "已接单").getVisibility() != View.VISIBLE);
            orders.newIntent(list(2, "101"));
            waitFor(() -> rows(orders.get()).size() == 1 && button(orders.get(), "已接单").getVisibility() == View.VISIBLE);
            assertEquals("抢单", button(orders.get(), "已接单").getText().toString());
        }

    }

    /** Each list shows the action its order's state allows, and my orders' actions do what the button says. */
    @Test
    public void takeOutOrderButtonByState() {
        login("13900000001");
        // One order in each of the ten states, all with rider 1, so both my list (type 0) and the
        // rider's list (type 1) show all ten.
        String[] states = {"未付款", "已付款", "已接单", "配送中", "配送完成", "已评价", "已拒单", "退款中", "已退款", "退款失败"};
        for (String state : states) backend.state.order(order("13900000001", state)).riderId = 1;
        // Expected actions in the order of states, an empty entry meaning hidden; split with limit
        // -1 keeps trailing empties, so each string yields ten entries.
        String mine = "付款,退款,,,评价,,退款,,,退款", rider = "付款,,,完成,,,,,,";
        for (int type : new int[]{0, 1}) {
            TakeOutOrderActivity list = launch(TakeOutOrderActivity.class, list(type, null));
            waitFor(() -> rows(list).size() == 10);
            String[] expected = (type == 0 ? mine : rider).split(",", -1);
            for (int i = 0; i < states.length; i++) {
                TextView b = button(list, states[i]);
                // The state is the assertion message, so a failure names its row.
                assertEquals(states[i], expected[i], b.getVisibility() == View.VISIBLE ? b.getText() : "");
                // Only my-orders actions are clicked: 付款 must start CheckActivity, any other must
                // show a new dialog that has the payee account field only for 退款.
                if (type == 0 && expected[i].length() > 0) {
                    Dialog before = ShadowDialog.getLatestDialog();
                    b.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    Dialog shown = ShadowDialog.getLatestDialog();
                    if (expected[i].equals("付款")) assertEquals(CheckActivity.class.getName(), nextStarted().getComponent().getClassName());
                    else assertTrue(states[i], shown != before && shown.isShowing()
                            && (shown.findViewById(R.id.et_payee_account) != null) == expected[i].equals("退款"));
                    // The shown dialog is dismissed before the next row is clicked.
                    if (shown != null) shown.dismiss();
                }
            }
        }
    }

    private static Intent check(int type) {
        // Base check-screen intent with only the entry type; callers add the rate and id extras.
        return new Intent(RuntimeEnvironment.getApplication(), CheckActivity.class).putExtra("type", type);
    }

    /** Confirms the call dialog of a phone number and gives the number the dialer opens with. */
    private String dial(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The grant happens only while CALL_PHONE is missing, so later calls dial at once; the
        // started intent's data is the tel: URI returned.
        if (a.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            grant(a, Manifest.permission.CALL_PHONE); // the first call: the user allows it
        }
        return nextStarted().getDataString();
    }

    /** A take-out order of merchant 101: one 牛肉面 (20 yuan, box fee 1) and 3 yuan delivery. */
    private long order(String phone, String state) {
        State.Order o = new State.Order();
        // The id comes from backend nextId; date is now minus id, so each order gets its own date,
        // a higher id giving an earlier one.
        o.id = backend.state.nextId();
        o.userId = backend.user(phone).id;
        o.merchantId = 101;
        o.state = state;
        // realMoney 2300 is the dish's 2000 plus 300 delivery; the box fee of 1 is held on the
        // line.
        o.realMoney = 2300;
        o.distributionFee = 300;
        o.address = "老街1号";
        o.date = System.currentTimeMillis() - o.id;
        State.Line line = new State.Line();
        line.diseId = 1011;
        line.name = "牛肉面";
        line.amount = 1;
        line.price = 2000;
        line.lunchBoxFee = 1;
        o.lines.add(line);
        // The order goes straight into backend state without any screen.
        backend.state.orders.add(o);
        return o.id;
    }

    /** The order list as the me screen (type 0, 1) or the map's delivery marker (type 2, id) opens it. */
    private static Intent list(int type, String id) {
        // type is always set; id only when given, as on the map-marker path.
        Bundle b = new Bundle();
        b.putInt("type", type);
        if (id != null) b.putString("id", id);
        return new Intent(RuntimeEnvironment.getApplication(), TakeOutOrderActivity.class).putExtras(b);
    }

    /** The action button of the row whose order is in this state. */
    private static boolean shows(Activity a, String state) {
        // True only when exactly four rows are laid out and one shows this state, which ties it to
        // the four orders of takeOutOrders.
        return rows(a).size() == 4 && rows(a).stream().anyMatch(row -> state.equals(text(row, R.id.tv_state)));
    }

    private static TextView button(Activity a, String state) {
        // Returns the tv_order view of the first row whose tv_state matches; with no match it
        // throws an AssertionError naming the state.
        for (View row : rows(a)) if (state.equals(text(row, R.id.tv_state))) return row.findViewById(R.id.tv_order);
        throw new AssertionError("no row " + state);
    }

    /** Types the amount once the member status has arrived (until then nothing is priced). */
    private void type(CheckActivity check, String amount) {
        // Sets the amount again on each poll until the price is no longer "0", since an amount
        // typed before the member status comes may not be priced yet.
        waitFor(() -> {
            ((EditText) check.findViewById(R.id.pay_money)).setText(amount);
            return !"0".equals(text(check, R.id.zhifu));
        });
    }

    private static String text(Object root, int id) {
        // The root may be an Activity or a View; the found view is read as a TextView.
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The rows the list shows, laid out on a phone-sized screen. */
    private static List<View> rows(Activity a) {
        // Measures and lays out the first RecyclerView at 1080×1920 so the adapter's rows exist as
        // child views; only rows that fit are returned, and empty and header view types are
        // skipped.
        RecyclerView rv = find(a.getWindow().getDecorView(), RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            int type = rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType();
            if (type != BaseQuickAdapter.EMPTY_VIEW && type != BaseQuickAdapter.HEADER_VIEW) out.add(rv.getChildAt(i));
        }
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Same pre-order search as for lists: the first match wins, null when none.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}

package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.dadainan.activity.CheckActivity;
import com.pelredor.dadainan.activity.MyOrderActivity;
import com.pelredor.dadainan.activity.PayResultActivity;
import com.pelredor.dadainan.activity.SearchActivity;

import backend.State;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Jobs 31, 33-35: paying a merchant bill, take-out orders, order detail, push message. */
public class PayTest extends AppTest {

    @Test
    public void payMerchantBill() {
        login("13800000031");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CheckActivity.class)
                .putExtra("money3", 0.95).putExtra("money10", 0.9).putExtra("merchantId", 101).putExtra("type", 1);
        CheckActivity check = launch(CheckActivity.class, in);
        type(check, "100");
        assertEquals("95.00", text(check, R.id.zhifu));
        check.findViewById(R.id.save_company).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        State.Bill bill = backend.state.bills.get(0);
        assertEquals(9500, bill.amount);
        assertTrue(!bill.paid);

        gatewayPays();
        check.findViewById(R.id.save_company).performClick();
        waitFor(() -> check.isFinishing());
        Intent result = nextStarted();
        PayResultActivity pr = launch(PayResultActivity.class, result);
        assertEquals("95.0元", text(pr, R.id.pay_money));
        pr.findViewById(R.id.orderDetails).performClick();
        MyOrderActivity orders = launch(MyOrderActivity.class, nextStarted());
        waitFor(() -> rows(orders).size() == 1);
        assertEquals("老街面馆", text(rows(orders).get(0), R.id.text_title));
    }

    /** Issue 9 item 3: paying from a search result carries the member rate and the merchant. */
    @Test
    public void searchResultPaysMemberRateToItsMerchant() {
        login("13800000032");
        backend.user("13800000032").vipUntil = System.currentTimeMillis() + 86400000L;
        SearchActivity search = launch(SearchActivity.class);
        EditText box = search.findViewById(R.id.search_infor);
        shadowOf(search).setCurrentFocus(box);
        box.setText("牛肉面");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rows(search).size() == 1);
        rows(search).get(0).findViewById(R.id.check).performClick();
        CheckActivity check = launch(CheckActivity.class, nextStarted());
        type(check, "100");
        assertEquals("90.00", text(check, R.id.zhifu));
        check.findViewById(R.id.save_company).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(101, backend.state.bills.get(0).merchantId);
    }

    /** Types the amount once the member status has arrived (until then nothing is priced). */
    private void type(CheckActivity check, String amount) {
        waitFor(() -> {
            ((EditText) check.findViewById(R.id.pay_money)).setText(amount);
            return !"0".equals(text(check, R.id.zhifu));
        });
    }

    private static String text(Object root, int id) {
        View v = root instanceof android.app.Activity ? ((android.app.Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** The rows the list shows, laid out on a phone-sized screen. */
    private static java.util.List<View> rows(android.app.Activity a) {
        RecyclerView rv = find(a.getWindow().getDecorView(), RecyclerView.class);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        java.util.List<View> out = new java.util.ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }
}

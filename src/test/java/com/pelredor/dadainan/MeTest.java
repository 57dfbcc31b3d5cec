/*
 * Drives the Me screen and the screens its rows open under Robolectric against a seeded in-memory
 * backend. signIn logs in through the app's own Retrofit login call with the code the backend
 * issues, then stores the profile in MyApplication.user and the token in FastApp, so later
 * requests and screens see that user; most tests call it before launching anything. Other
 * preconditions are set directly: bills through patByBeeCloud and backend.notifyPaid, VIP expiry
 * through vipUntil under the backend lock, and follows and posts through their service calls.
 * Helpers walk view trees for lists, wheels and buttons, laying lists out at 1080x1920 so their
 * rows exist before they are read.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.activity.ChangeUsernameActivity;
import com.pelredor.dadainan.activity.EditDataActivity;
import com.pelredor.dadainan.activity.InviteCenterActivity;
import com.pelredor.dadainan.activity.MemberCenterActivity;
import com.pelredor.dadainan.activity.MyDynamicActivity;
import com.pelredor.dadainan.activity.MyFollowActivity;
import com.pelredor.dadainan.activity.MyOrderActivity;
import com.pelredor.dadainan.activity.OpinionFeedbackActivity;
import com.pelredor.dadainan.activity.SomethingHelpDetailsActivity;
import com.pelredor.dadainan.activity.TakeOutOrderActivity;
import com.pelredor.dadainan.activity.index.MineActivity;
import com.pelredor.dadainan.activity.index.VipActivity;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.network.NetworkManager;

import backend.State;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13-18, 20, 21: the Me screen and the screens its rows open. */
public class MeTest extends AppTest {

    private static final String PHONE = "13900000002"; // seeded: 镇上小编, owner of help post 605

    /**
     * Builds the service from the app's shared NetworkManager, so test calls reach the same
     * backend with the same Retrofit setup as the screens.
     */
    private static <S> S api(Class<S> service) {
        return NetworkManager.getInstance().getRetrofit().create(service);
    }

    /** Logs in through the app's own login call, so MyApplication.user holds the whole profile. */
    private Users signIn(String phone) {
        // blockingFirst waits for the first reply, so the profile is set before the caller goes
        // on.
        Users u = api(Apis.LoginService.class).getLogin(phone, backend.sendSmsCode(phone)).blockingFirst().getData();
        MyApplication.user = u;
        FastApp.setToken(u.getToken());
        return u;
    }


    /** Clicks and lets the looper run: ButterKnife ignores further clicks until the main thread has. */


    private static void press(int button) {
        // Presses one button of the most recently shown AlertDialog.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(button));
    }


    /**
     * Depth-first, each view before its children, so results come in tree order; the same list is
     * filled and returned so calls can chain.
     */
    private static <V extends View> List<V> all(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            all(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    private static View row(Activity a, int position) {
        // Uses the first RecyclerView under refresh_layout.
        RecyclerView rv = all(a.findViewById(R.id.refresh_layout), RecyclerView.class, new ArrayList<>()).get(0);
        // Measuring and laying out create the holders; findViewHolderForAdapterPosition gives null
        // for a position with no laid-out row, and the dereference then fails.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity a) {
        RecyclerView rv = all(a.findViewById(R.id.refresh_layout), RecyclerView.class, new ArrayList<>()).get(0);
        // Counts the adapter's items, whether laid out or not.
        return rv.getAdapter().getItemCount();
    }

    /** Sets the picker's wheels (null keeps one) and presses its submit button. */
    private static void pick(Integer... values) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // values[i] sets the i-th wheel in tree order, so pick(1990, 1, 1) sets year, month and
        // day, and a null skips that wheel.
        List<NumberPicker> wheels = all(root, NumberPicker.class, new ArrayList<>());
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                wheels.get(i).setValue(values[i]);
            }
        }
        List<Button> buttons = all(root, Button.class, new ArrayList<>());
        // The last button in tree order is the one pressed as submit.
        click(buttons.get(buttons.size() - 1));
    }

    private void vipUntil(long ms) {
        synchronized (backend) {
            // Under the backend lock, as every other change to its state here.
            backend.user(PHONE).vipUntil = ms;
        }
    }

    private String started() {
        // Consumes the next started intent and returns only the screen it names.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void meScreenShowsProfileDiscountVipAndRiderRowAndOpensEachRow() {
        signIn(PHONE);
        // Paying 800 of a 1000 bill leaves a discount of 200, shown as 2.00 on the Me screen.
        String bill = api(Apis.MainService.class).patByBeeCloud(101, 800, 1000, 1).blockingFirst().getData();
        backend.notifyPaid(bill);
        vipUntil(System.currentTimeMillis() + 86400000L);

        MineActivity mine = launch(MineActivity.class);
        // All three conditions wait for different replies; the last waits until the rider check's
        // progress dialog is hidden.
        waitFor(() -> text(mine, R.id.zhekou).equals("您已开通会员服务") && text(mine, R.id.text_1).contains(":")
                && !ShadowDialog.getLatestDialog().isShowing()); // isRider's progress dialog hidden: its reply is in
        assertEquals("镇上小编", text(mine, R.id.user_name));
        // The middle four digits are masked: 13900000002 becomes 139****0002.
        assertEquals("139****0002", text(mine, R.id.phone_years));
        assertEquals("ID:EDIT02", text(mine, R.id.user_code));
        assertEquals("优惠总额:2.00元", text(mine, R.id.text_1));
        // Either level text is accepted.
        assertTrue(Arrays.asList("vip2", "VIP会员").contains(text(mine, R.id.vip_leave)));

        click(mine, R.id.rl_be_rider); // not a rider: calls the service phone the backend gave
        assertEquals("13900000000", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText());
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("tel:13900000000"), nextStarted().getData());

        // Parallel arrays: clicking rowIds[i] must start screens[i].
        int[] rowIds = {R.id.settings, R.id.member_center, R.id.invite_code, R.id.my_order, R.id.my_dynamic, R.id.my_follow, R.id.opinion_feedback};
        Class<?>[] screens = {EditDataActivity.class, VipActivity.class, InviteCenterActivity.class, MyOrderActivity.class,
                MyDynamicActivity.class, MyFollowActivity.class, OpinionFeedbackActivity.class};
        for (int i = 0; i < rowIds.length; i++) {
            click(mine, rowIds[i]);
            assertEquals(screens[i].getName(), started());
        }
        click(mine, R.id.my_take_out_order);
        // Item 1 of the order-type dialog starts the take-out list with type 1.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        Intent takeOut = nextStarted();
        assertEquals(TakeOutOrderActivity.class.getName(), takeOut.getComponent().getClassName());
        assertEquals(1, takeOut.getIntExtra("type", -1));

        // For the rider the row changes its text and is disabled.
        signIn("13900000001"); // the seeded rider
        MineActivity riders = launch(MineActivity.class);
        waitFor(() -> text(riders, R.id.tv_be_rider).equals("已是骑手"));
        assertFalse(riders.findViewById(R.id.rl_be_rider).isEnabled());
    }

    @Test
    public void editProfileAvatarTextsSexAndBirthday() throws Exception {
        signIn(PHONE).setBirthday(""); // no birthday given yet
        EditDataActivity edit = launch(EditDataActivity.class);

        click(edit, R.id.data_head);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 从相册选择
        idle();
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The bytes are not a real image; the upload check compares them byte for byte, so the
        // file is sent unchanged though stored under a .jpg name.
        File png = new File(edit.getCacheDir(), "me.png");
        byte[] bytes = "not-really-a-png".getBytes("UTF-8");
        Files.write(png.toPath(), bytes);
        shadowOf(edit).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> backend.user(PHONE).autograph.endsWith(".jpg") && MyApplication.user.getAutograph().equals(backend.user(PHONE).autograph));
        String avatar = backend.user(PHONE).autograph;
        // The uploaded file is looked up by the name after the last slash of the stored path.
        assertTrue(Arrays.equals(bytes, backend.uploaded(avatar.substring(avatar.lastIndexOf('/') + 1))));

        // Parallel arrays: each row opens the edit screen for a result, and the value typed there
        // must show in shown[i].
        int[] rowIds = {R.id.data_name, R.id.data_autograph, R.id.data_address};
        int[] shown = {R.id.text_name, R.id.text_autograph, R.id.wait_setting};
        String[] values = {"小九", "天天开心", "河边街3号"};
        for (int i = 0; i < rowIds.length; i++) {
            click(edit, rowIds[i]);
            ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
            // Started by hand with the intent the profile screen asked for, since the test
            // environment does not start it.
            ChangeUsernameActivity change = launch(ChangeUsernameActivity.class, asked.intent);
            ((EditText) change.findViewById(R.id.new_name)).setText(values[i]);
            change.onOptionsItemSelected(new RoboMenuItem(R.id.success));
            waitFor(change::isFinishing);
            // The edit screen's result code and intent are fed back to the profile screen as its
            // result.
            shadowOf(edit).receiveResult(asked.intent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
            assertEquals(values[i], text(edit, shown[i]));
        }

        click(edit, R.id.data_gender);
        pick(0); // 男
        // Wheel value 0 is stored as sex "1" on the backend and in the profile, and shown as 男.
        waitFor(() -> "1".equals(backend.user(PHONE).sex) && "1".equals(MyApplication.user.getSex()));
        click(edit, R.id.data_birthday);
        pick(1990, 1, 1); // January 1st: always within the picker's month and day range
        waitFor(() -> "1990年01月01日".equals(new SharedPreferencesUtils(edit, "five").getObject("user", Users.class).getBirthday()));

        State.User u = backend.user(PHONE);
        // The avatar path is compared with autograph and the signature text with portrait,
        // matching where this backend and profile hold them.
        assertEquals(Arrays.asList(avatar, "小九", "天天开心", "河边街3号", "1", "1990年01月01日"),
                Arrays.asList(u.autograph, u.name, u.portrait, u.address, u.sex, u.birthday));
        assertEquals(Arrays.asList(avatar, "小九", "天天开心", "河边街3号", "男", "1990年01月01日"),
                Arrays.asList(MyApplication.user.getAutograph(), MyApplication.user.getName(), MyApplication.user.getPortrait(),
                        MyApplication.user.getAddress(), text(edit, R.id.gender_text), text(edit, R.id.choose_date)));
    }

    @Test
    public void myDynamicsMarkSolvedOpenUnfollowDelete() {
        signIn(PHONE);
        // The newest post in the backend list is taken as this help post.
        api(Apis.NewsService.class).getReleaseNewsHelp("钥匙丢了", "河边捡到请联系", "2", null).blockingFirst();
        api(Apis.MainService.class).toAttentionMerchant(101).blockingFirst();
        State.Post help = backend.state.posts.get(backend.state.posts.size() - 1);

        MyDynamicActivity dyn = launch(MyDynamicActivity.class);
        waitFor(() -> rows(dyn) == 2); // newest first: the follow, then the help post
        assertEquals("发布了求助：钥匙丢了", ((TextView) row(dyn, 1).findViewById(R.id.dynamic_text)).getText());
        // the help post's row (no picture) rebound to the follow (the shop's picture) shows the picture
        RecyclerView list = (RecyclerView) row(dyn, 1).getParent();
        // Binding position 0's data into the help post's holder checks that the image visibility
        // is set per item rather than left from the previous binding.
        BaseViewHolder held = (BaseViewHolder) list.getChildViewHolder(row(dyn, 1));
        assertEquals(View.GONE, held.getView(R.id.dynamic_image).getVisibility());
        ((BaseQuickAdapter<?, BaseViewHolder>) list.getAdapter()).onBindViewHolder(held, 0);
        assertEquals(View.VISIBLE, held.getView(R.id.dynamic_image).getVisibility());
        // Rebinds every row so later steps read their own data again.
        list.getAdapter().notifyDataSetChanged();

        click(row(dyn, 1).findViewById(R.id.image_more));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Marking solved after confirming sets the post's finalType to "1".
        click(menu.findViewById(R.id.yijiejue));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", help.finalType);

        click(row(dyn, 1).findViewById(R.id.dynamic_infor));
        Intent detail = nextStarted();
        assertEquals(SomethingHelpDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(String.valueOf(help.id), detail.getStringExtra("id1"));

        // Row 0 is the follow; unfollowing it empties the backend's follows.
        click(row(dyn, 0).findViewById(R.id.image_more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.nofollow));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.state.follows.isEmpty());

        click(row(dyn, 1).findViewById(R.id.image_more));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete));
        press(DialogInterface.BUTTON_POSITIVE);
        // Waits for the toast and for refresh_layout to be gone from the screen; deleting also
        // leaves no log entries in the backend.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && dyn.findViewById(R.id.refresh_layout) == null);
        assertTrue(backend.state.logs.isEmpty());
    }

    @Test
    public void myFollowsListAndUnfollow() {
        signIn(PHONE);
        api(Apis.MainService.class).toAttentionMerchant(101).blockingFirst();
        // The later follow, 201, is listed first; unfollowing it leaves only 101.
        api(Apis.MainService.class).toAttentionMerchant(201).blockingFirst();

        MyFollowActivity follows = launch(MyFollowActivity.class);
        waitFor(() -> rows(follows) == 2);
        assertEquals("鑫达不锈钢", ((TextView) row(follows, 0).findViewById(R.id.follow_name)).getText());
        click(row(follows, 0).findViewById(R.id.follow_no));
        press(DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> rows(follows) == 1);
        assertEquals("老街面馆", ((TextView) row(follows, 0).findViewById(R.id.follow_name)).getText());
        assertEquals(1, backend.state.follows.size());
        assertEquals(101, backend.state.follows.get(0).merchantId);
    }

    @Test
    public void myOrdersListsPaidBillsOnly() {
        signIn(PHONE);
        // A bill of 1250 paid shows as "12.5"; the bill for 103 is never paid and must not be
        // listed.
        String paid = api(Apis.MainService.class).patByBeeCloud(102, 1250, 1500, 1).blockingFirst().getData();
        api(Apis.MainService.class).patByBeeCloud(103, 900, 900, 2).blockingFirst(); // left unpaid
        backend.notifyPaid(paid);

        MyOrderActivity orders = launch(MyOrderActivity.class);
        waitFor(() -> rows(orders) > 0);
        assertEquals(1, rows(orders));
        View row = row(orders, 0);
        assertEquals("河畔小炒", ((TextView) row.findViewById(R.id.text_title)).getText());
        assertEquals("12.5", ((TextView) row.findViewById(R.id.text_pay)).getText());
        assertTrue(((TextView) row.findViewById(R.id.text_time)).getText().toString().startsWith("支付时间: 20"));
    }

    @Test
    public void feedbackSendsTitleAndText() {
        signIn(PHONE);
        OpinionFeedbackActivity feedback = launch(OpinionFeedbackActivity.class);
        ((EditText) feedback.findViewById(R.id.activity_title)).setText("地图");
        ((EditText) feedback.findViewById(R.id.activity_type1)).setText("希望能搜公交站");
        click(feedback, R.id.text_sure);
        // The screen finishes at once; the toast comes later with the reply.
        assertTrue(feedback.isFinishing());
        waitFor(() -> "反馈成功".equals(ShadowToast.getTextOfLatestToast()));
        State.Feedback f = backend.state.feedbacks.get(0);
        assertEquals(Arrays.asList("地图", "希望能搜公交站"), Arrays.asList(f.title, f.context));
    }

    private static String expiry(long ms) {
        // Drops the milliseconds because the expiry is kept in seconds: 1700000000999 is formatted
        // as 1700000000000, in the default time zone.
        return "会员到期日期: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(ms / 1000 * 1000);
    }

    @Test
    public void vipUnpaidIsSaidThenPaidExtendsExpiryAndMemberCentre() {
        signIn(PHONE).setIsVip("true"); // as the Me screen's isVip reply leaves it
        long until = System.currentTimeMillis() + 86400000L;
        vipUntil(until);
        VipActivity vip = launch(VipActivity.class);
        waitFor(() -> text(vip, R.id.vip_date).equals(expiry(until)));

        // The seven-day plan makes a bill of 1200 that stays unpaid, so the toast starts with
        // failure and the expiry does not move.
        click(vip, R.id.pay_qitian);
        click(vip, R.id.save_company);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        assertEquals(until, backend.user(PHONE).vipUntil);
        assertEquals(1200, backend.state.bills.get(0).amount);
        assertFalse(backend.state.bills.get(0).paid);

        // After this the gateway pays, and the one-year plan extends from the old expiry by 365
        // days.
        gatewayPays();
        click(vip, R.id.pay_yinian);
        click(vip, R.id.save_company);
        // The L suffix keeps the product in long: 365 × 86400000 = 31536000000 ms, beyond the int
        // range.
        long extended = until + 365 * 86400000L;
        waitFor(() -> text(vip, R.id.vip_date).equals(expiry(extended)));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(extended, backend.user(PHONE).vipUntil);

        MemberCenterActivity centre = launch(MemberCenterActivity.class);
        waitFor(() -> text(centre, R.id.text_view).equals("当前等级:vip2"));
        assertEquals("镇上小编", text(centre, R.id.text_name));
    }

    /** The member centre shows the level only to a member, and a centre closed before its reply lets the reply go. */
    @Test
    public void memberCentreLevelOnlyForMembersAndNoneAfterClosing() {
        signIn(PHONE);
        MemberCenterActivity centre = launch(MemberCenterActivity.class);
        // Waits until the membership request was seen, then half a second, so a level text would
        // have had time to appear.
        waitFor(() -> backend.requests.stream().anyMatch(r -> r.startsWith("userInfo/isVip")));
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
        assertFalse(text(centre, R.id.text_view).equals("当前等级:vip2"));

        vipUntil(System.currentTimeMillis() + 86400000L);
        // Building and destroying the centre while holding the backend lock lets the membership
        // reply arrive only after the screen is gone; the test then waits half a second for that
        // late reply to be handled.
        synchronized (backend) { // the member reply comes after the centre is closed
            Robolectric.buildActivity(MemberCenterActivity.class).setup().pause().stop().destroy();
        }
        long later = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > later);
    }


    /** Rule: the expiry is shown only to a member, as the local time of the backend's seconds. */
    @Test
    public void vipExpiryShownOnlyToMembersInLocalTime() throws Exception {
        signIn(PHONE).setIsVip("false");
        VipActivity plain = launch(VipActivity.class);
        // For a non-member the date is hidden right away, without any reply.
        assertEquals(View.GONE, plain.findViewById(R.id.vip_date).getVisibility());

        MyApplication.user.setIsVip("true");
        // Parsed in local time, so formatting it again gives the same text in any zone.
        vipUntil(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2031-02-03 04:05:06").getTime());
        VipActivity member = launch(VipActivity.class);
        waitFor(() -> text(member, R.id.vip_date).equals("会员到期日期: 2031-02-03 04:05:06"));
        assertEquals(View.VISIBLE, member.findViewById(R.id.vip_date).getVisibility());
    }

    @Test
    public void callCustomerServiceAndShowScanCode() {
        // Run without signing in: the service number in the dialog is the one the screen shows
        // then.
        MineActivity mine = launch(MineActivity.class);
        click(mine, R.id.contact_gm);
        assertEquals("10000000000", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText());
        press(DialogInterface.BUTTON_POSITIVE);
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:10000000000"), dial.getData());

        click(mine, R.id.tv_code_scan);
        Dialog scan = ShadowDialog.getLatestDialog();
        // The first ImageView in the dialog's tree is the code picture.
        ImageView picture = all(scan.getWindow().getDecorView(), ImageView.class, new ArrayList<>()).get(0);
        assertEquals(R.mipmap.pic_customer, shadowOf(picture.getDrawable()).getCreatedFromResId());
        click(picture);
        // Tapping the picture dismisses the dialog.
        assertFalse(scan.isShowing());
    }
}

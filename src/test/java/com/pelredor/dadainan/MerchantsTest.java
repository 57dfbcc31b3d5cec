/*
 * Robolectric tests that drive the merchant list, merchant detail, share-password and search
 * screens, then check rendered views, started intents, dialogs, toasts and the follows and share
 * passwords kept in the backend's state. Each test launches screens through inherited helpers and
 * waits on a condition, because data arrives after a screen starts. Some tests seed backend state
 * or the recent-keyword list before launching, so the screen starts from known data. The private
 * helpers at the end find a screen's first RecyclerView, read its adapter data and build the
 * intent a merchant row sends. They also read the clipboard and a view's solid background color.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.activity.RestaurantActivity;
import com.pelredor.dadainan.activity.SearchActivity;
import com.pelredor.dadainan.activity.StainlessSteelActivity;
import com.pelredor.dadainan.activity.index.BeautyDetailsActivity;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.activity.index.StainlessSteelDetailsActivity;
import com.pelredor.dadainan.enetity.Keyword;
import com.pelredor.dadainan.enetity.RecentKeyWord;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.zhy.view.flowlayout.TagFlowLayout;

import backend.Backend;
import backend.State;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 23-26, 28: merchant lists, details, sharing and search. */
public class MerchantsTest extends AppTest {

    @Test
    public void restaurantAndSteelListsShowTheirMerchants() {
        // The food list must reach three rows and show its banner before the first row's name is
        // checked, since both come after launch.
        RestaurantActivity food = launch(RestaurantActivity.class);
        waitFor(() -> rows(food).size() == 3 && food.findViewById(R.id.banner).getVisibility() == View.VISIBLE);
        assertEquals("老街面馆", ((Restaurant) rows(food).get(0)).getName());
        StainlessSteelActivity steel = launch(StainlessSteelActivity.class);
        waitFor(() -> rows(steel).size() == 2);
        // Clicks the detail button inside the first child of the steel list; the started intent
        // must target the steel details screen and carry merchant id 201 in the "userId" extra.
        list(steel).getChildAt(0).findViewById(R.id.buxiugangxiangqing).performClick();
        Intent i = nextStarted();
        assertEquals(StainlessSteelDetailsActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(201, i.getIntExtra("userId", 0));
    }

    @Test
    public void restaurantDetailsShowFollowAndCall() {
        // The user's id, parsed as an int, is the first key of the follow record looked up in
        // backend state below.
        Users me = login("13800000001");
        RestaurantDetailsActivity a = launch(RestaurantDetailsActivity.class, details(RestaurantDetailsActivity.class, 101));
        TextView follow = a.findViewById(R.id.tv_right);
        // The label reads 关注 only once the follow state has been read, so the click below toggles
        // from a known state.
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertEquals("三十年老店，手工现擀面", text(a, R.id.text_show));
        assertEquals("老街18号", text(a, R.id.phone));
        waitFor(() -> adapter(a.findViewById(R.id.recyclerview)).getData().size() == 1);

        // Each click flips both the label and the backend record: following makes follow(user,
        // 101) non-null, and unfollowing makes it null again.
        follow.performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));
        assertNotNull(backend.state.follow(Integer.parseInt(me.getId()), 101));
        follow.performClick();
        waitFor(() -> "关注".equals(follow.getText().toString()));
        assertNull(backend.state.follow(Integer.parseInt(me.getId()), 101));

        // The call icon opens a confirmation dialog whose message is the merchant's phone;
        // confirming starts ACTION_DIAL with a tel: URI of that same number.
        a.findViewById(R.id.call_phone_number).performClick();
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("13912340101", shadowOf(call).getMessage().toString());
        click(call.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13912340101", dial.getDataString());
    }

    @Test
    public void sharePasswordIsCopiedAndMomentsNeedWeChat() {
        login("13800000001");
        RestaurantDetailsActivity a = launch(RestaurantDetailsActivity.class, details(RestaurantDetailsActivity.class, 102));
        TextView copy = a.findViewById(R.id.tv_copy_password);
        TextView share = a.findViewById(R.id.tv_share);
        // fill reads each button's GradientDrawable color: orange for copy, green for share.
        assertEquals(a.getColor(android.R.color.holo_orange_light), fill(copy));
        assertEquals(a.getColor(android.R.color.holo_green_light), fill(share));

        copy.performClick();
        // The dialog is only useful once the password is in it, so the wait needs both a dialog
        // and a message containing the ￥ delimiter.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("￥"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String password = shadowOf(dialog).getMessage().toString();
        // Splitting on ￥ takes the token between the first two marks, e.g. "【…】￥ABCD2345￥…" gives
        // "ABCD2345", which the backend must map to merchant 102.
        assertEquals(Integer.valueOf(102), backend.state.sharePasswords.get(password.split("￥")[1]));
        // Confirming copies the whole message, not only the token, and toasts 已保存到剪切板.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(password, clipboard().getText().toString());
        assertEquals("已保存到剪切板", ShadowToast.getTextOfLatestToast());

        // No WeChat app on the device: the picture is not sent and nothing is opened.
        click(share);
        assertNull(nextStarted());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void passwordOnClipboardOpensItsMerchantOnReturn() {
        // Seeds a password for merchant 102 straight into backend state, so the clipboard text
        // below resolves without a copy step.
        backend.state.sharePasswords.put("ABCD2345", 102);
        ActivityController<SearchActivity> screen = Robolectric.buildActivity(SearchActivity.class).setup();
        // Pausing and stopping the screen, then trimming memory with TRIM_MEMORY_UI_HIDDEN, sends
        // the app to the background, so the later restart and resume is a return to it.
        screen.pause().stop();
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // The password sits between two ￥ marks inside other text, the same shape the copy dialog
        // produces.
        clipboard().setText("【河畔小炒】复制这条口令￥ABCD2345￥打开应用即可查看这家店");
        screen.restart().resume();
        // The offer uses the support-library AlertDialog, so it is read through ShadowDialog and
        // type-checked before the cast.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog names the merchant. Confirming opens its restaurant details with id 102 in
        // "userId" and leaves the clipboard empty.
        assertEquals("河畔小炒", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent open = nextStarted();
        assertEquals(RestaurantDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(102, open.getIntExtra("userId", 0));
        assertEquals("", clipboard().getText().toString());
    }

    @Test
    public void searchShowsResultsForTypedAndHotWords() {
        SearchActivity a = search();
        TagFlowLayout hot = a.findViewById(R.id.id_flowlayout_hot);
        // All five hot words must be laid out before one is tapped; child 3 carries 美容.
        waitFor(() -> hot.getChildCount() == 5);
        // the hot word first: a typed search asks for its next page once shown, which could land after a later search
        hot.getChildAt(3).performClick();
        // A tapped tag puts its word in the search box, runs the search and becomes the only
        // recent keyword.
        assertEquals("美容", text(a, R.id.search_infor));
        waitFor(() -> names(a).equals(Arrays.asList("丽人美容馆")));
        assertEquals(Arrays.asList("美容"), MyApplication.recentKeyWord.getKeys());

        // Recent keys are newest first, so the typed word goes ahead of the earlier tapped one.
        typeAndSearch(a, "不锈钢");
        waitFor(() -> names(a).equals(Arrays.asList("鑫达不锈钢", "恒通钢材加工")));
        assertEquals(Arrays.asList("不锈钢", "美容"), MyApplication.recentKeyWord.getKeys());
    }

    /** Recent keywords: a tap searches again, no duplicates, at most 12 (oldest dropped), clearable. */
    @Test
    public void recentKeywordsSearchStayUniqueCappedAndClear() {
        // The list comes from MyApplication.recentKeyWord before the screen starts, so the entries
        // added here are its starting history, and the later checks on keys read what the screen
        // changed.
        List<String> keys = MyApplication.recentKeyWord.getKeys();
        // Twelve entries, the cap: the second (i == 2) is 面, which has a result, and the rest are
        // 旧词N, with 旧词12 last as the oldest.
        for (int i = 1; i <= 12; i++) keys.add(i == 2 ? "面" : "旧词" + i);
        SearchActivity a = search();
        TagFlowLayout recent = a.findViewById(R.id.id_flowlayout);
        // Every stored keyword is shown as a tag, so child 1 is 面.
        assertEquals(12, recent.getChildCount());

        // Searching an existing word again keeps 12 entries and a single copy of 面.
        recent.getChildAt(1).performClick();
        assertEquals("面", text(a, R.id.search_infor));
        waitFor(() -> names(a).equals(Arrays.asList("老街面馆")));
        assertEquals(12, keys.size());
        assertEquals(1, Collections.frequency(keys, "面"));

        // A new word goes to index 0 and, with the list at 12, pushes out the last entry, 旧词12.
        typeAndSearch(a, "美容");
        waitFor(() -> names(a).equals(Arrays.asList("丽人美容馆")));
        assertEquals(12, keys.size());
        assertEquals("美容", keys.get(0));
        assertFalse(keys.contains("旧词12"));

        // Clearing needs the confirm dialog's positive button; afterwards the tags are gone and
        // the "recent_search" object saved in the "search" preferences has no keys.
        a.findViewById(R.id.clean_his).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(0, recent.getChildCount());
        assertTrue(new SharedPreferencesUtils(a, "search").getObject("recent_search", RecentKeyWord.class).getKeys().isEmpty());
    }

    /** A tap on a details screen's call icon before its merchant came does nothing (then the call works). */
    @Test
    public void callBeforeTheMerchantCameDoesNothing() {
        // screens and ids are parallel arrays: restaurant 101, beauty 301 and steel 201.
        Class<?>[] screens = {RestaurantDetailsActivity.class, BeautyDetailsActivity.class, StainlessSteelDetailsActivity.class};
        int[] ids = {101, 301, 201};
        for (int s = 0; s < screens.length; s++) {
            Class<? extends Activity> screen = screens[s].asSubclass(Activity.class);
            Activity a;
            synchronized (backend) { // the merchant's reply has not come yet
                a = launch(screen, details(screen, ids[s]));
                click(a, R.id.call_phone_number);
            }
            // The early tap made no dialog at all.
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
            // Each poll taps again, so the condition holds on the first tap after the merchant has
            // come.
            waitFor(() -> {
                click(a, R.id.call_phone_number);
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            });
            // The dialog must show the phone stored for that merchant in backend state.
            assertEquals(
backend.state.merchant(ids[s]).phone, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // Resetting the shadow's record of the latest dialog makes the null check start empty
            // for the next screen.
            ShadowAlertDialog.reset();
        }
    }

    /** A list whose next page fails asks for that same page again. */
    @Test
    public void failedPageIsAskedAgain() {
        // Makes the second page of the type 1 merchant list request fail; pageTwoAskedAgain then
        // checks on the list that this page is requested again.
        failPageTwo("getMerchantList\\?type=1&");
        pageTwoAskedAgain(list(launch(RestaurantActivity.class)), "getMerchantList\\?type=1&");
    }

    /** Beauty and steel details: header, grid, and the toolbar item's title follows the follow state. */

    @Test
    public void followMenuTitleSwitches() {
        Users me = login("13800000001");
        BeautyDetailsActivity beauty = launch(BeautyDetailsActivity.class, details(BeautyDetailsActivity.class, 301));
        // Data in the grid marks the merchant as loaded; after that, the header text must equal
        // the merchant's stored profile.
        waitFor(() -> adapter(beauty.findViewById(R.id.recyclerview)).getData().size() > 0);
        assertEquals(backend.state.merchant(301).profile, text(beauty, R.id.text_show));
        // The follow action is the toolbar item guans, handed straight to onOptionsItemSelected as
        // a tap would do.
        MenuItem item = guans(beauty);
        assertEquals("关注", item.getTitle().toString());
        beauty.onOptionsItemSelected(item);
        waitFor(() -> "取消关注".equals(item.getTitle().toString()));
        assertNotNull(backend.state.follow(Integer.parseInt(me.getId()), 301));
        beauty.onOptionsItemSelected(item);
        waitFor(() -> "关注".equals(item.getTitle().toString()));
        assertNull(backend.state.follow(Integer.parseInt(me.getId()), 301));

        // Clearing every follow makes the steel screen start unfollowed, whatever the beauty part
        // left behind.
        backend.state.follows.clear();
        StainlessSteelDetailsActivity steel = launch(StainlessSteelDetailsActivity.class, details(StainlessSteelDetailsActivity.class, 201));
        waitFor(() -> adapter(steel.findViewById(R.id.recyclerview)).getData().size() > 0);
        // For steel, the header checked is the stored address, not the profile.
        assertEquals(backend.state.merchant(201).address, text(steel, R.id.address));
        MenuItem steelItem = guans(steel);
        steel.onOptionsItemSelected(steelItem);
        waitFor(() -> "取消关注".equals(steelItem.getTitle().toString()));
        // Opened again while followed, the screen offers to unfollow.
        StainlessSteelDetailsActivity again = launch(StainlessSteelDetailsActivity.class, details(StainlessSteelDetailsActivity.class, 201));
        waitFor(() -> adapter(again.findViewById(R.id.recyclerview)).getData().size() > 0);
        assertEquals("取消关注", guans(again).getTitle().toString());
    }


    /** The search box has the focus, as it has on a device (Robolectric keeps its own record). */
    private static SearchActivity search() {
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Focus is set on the box so that its search action runs as it does on a device.
        shadowOf(a).setCurrentFocus(a.findViewById(R.id.search_infor));
        return a;
    }

    private static MenuItem guans(Activity a) {
        // Looks up the follow item by its id in the toolbar's menu.
        return ((Toolbar) a.findViewById(R.id.mToolBar)).getMenu().findItem(R.id.guans);
    }

    private void typeAndSearch(Activity a, String word) {
        EditText box = a.findViewById(R.id.search_infor);
        box.setText(word);
        // onEditorAction with IME_ACTION_SEARCH runs the box's editor-action handling as the
        // keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> names(Activity a) {
        List<String> out = new ArrayList<>();
        // Search rows are Keyword objects; their names are collected in list order for comparison.
        for (Object k : rows(a)) out.add(((Keyword) k).getName());
        return out;
    }

    private static int fill(View v) {
        // Takes the GradientDrawable's color list and returns its default color, the plain fill.
        return ((GradientDrawable) v.getBackground()).getColor().getDefaultColor();
    }

    private static ClipboardManager clipboard() {
        // The app-wide clipboard service, shared by the screens and the assertions.
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** The intent the merchant rows and map markers send (MainMouthAdapter, MapActivity). */
    private static Intent details(Class<?> screen, int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Name and discounts come from the stored merchant for id, so the extras match what the
        // backend holds for it.
        State.Merchant m = Backend.start().state.merchant(id);
        // The merchant id travels in the "userId" extra, the same key the list tests read back
        // from started intents.
        i.putExtra("userId", id);
        i.putExtra("name", m.name);
        i.putExtra("money1", m.discount);
        i.putExtra("vipmoney1", m.vipDiscount);
        i.putExtra("type666", m.merchantType);
        return i;
    }


    private static BaseQuickAdapter<?, ?> adapter(RecyclerView rv) {
        return (BaseQuickAdapter<?, ?>) rv.getAdapter();
    }

    private static RecyclerView list(Activity a) {
        // The list is the first RecyclerView found depth-first under refresh_layout.
        return find(a.findViewById(R.id.refresh_layout), RecyclerView.class);
    }

    private static List<?> rows(Activity a) {
        // Returns the adapter's data items, merchants or keywords, not row views.
        return ((BaseQuickAdapter<?, ?>) list(a).getAdapter()).getData();
    }

    private static <V extends View> V find(View v, Class<V> type) {
        // Pre-order search: a match returns itself, otherwise children are searched in order and
        // the first match wins; null when nothing matches.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) return f;
            }
        }
        return null;
    }
}

/*
 * Robolectric tests that drive the found screen, the four category screens, the detail screens and
 * the invite centre against the in-process backend, and read the results from view trees, started
 * intents and web view HTML. Each test launches an activity and reaches a tab's fragment view
 * through tab(). It then polls with waitFor until the replies have landed, and inspects rows,
 * banner pagers or texts found by the recursive views() walk. Tests that need replies in a set
 * order hold the backend's monitor in a synchronized block, as the in-line comments at those
 * blocks rely on, and backend state is seeded under the same lock. checkPaging and settle together
 * prove that a list stops asking for pages once a short page arrives.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.activity.ConvenienceInforActivity;
import com.pelredor.dadainan.activity.FoundActivity;
import com.pelredor.dadainan.activity.InviteCenterActivity;
import com.pelredor.dadainan.activity.PicViewActivity;
import com.pelredor.dadainan.activity.SearchActivity;
import com.pelredor.dadainan.activity.index.BeautyPurchasingActivity;
import com.pelredor.dadainan.activity.index.ClothesActivity;
import com.pelredor.dadainan.activity.index.MainIndexBannerActivity;
import com.pelredor.dadainan.activity.index.MainIndexDerailsActivity;
import com.pelredor.dadainan.activity.index.MealActivity;
import com.pelredor.dadainan.activity.index.MineActivity;
import com.pelredor.dadainan.activity.index.PrototypeDerailsActivity;
import com.pelredor.dadainan.activity.index.RecruitmentDetailsActivity;
import com.pelredor.dadainan.activity.index.RecruitmentWantDetailsActivity;
import com.pelredor.dadainan.activity.index.SteelActivity;
import com.pelredor.dadainan.activity.main.ClothesDetailsActivity;
import com.pelredor.dadainan.adapter.MainMouthAdapter;
import com.pelredor.dadainan.adapter.MainPrototypeAdapter;
import com.pelredor.dadainan.enetity.Mouth;
import com.pelredor.dadainan.enetity.Prototype;
import com.pelredor.dadainan.fragment.MainIndexFragment;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.youth.banner.Banner;

import backend.State;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntSupplier;
import java.util.function.Predicate;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Jobs 19, 22, 27, 29, 30, 36 (found screen, picture viewer, home, categories, details by id, invite centre) and the list rules. */
@Config(qualifiers = "w360dp-h1600dp")
public class FoundTest extends AppTest {

    /** Job 29: each tab of the found screen shows its list. */
    @Test
    public void foundTabs() {
        // With no intent, launch opens the screen as a cold start.
        FoundActivity a = launch(FoundActivity.class);
        // Entry i must appear among the shown texts of tab i, so the array order has to follow the
        // tab order.
        String[] shown = {"周末农贸集市开市", "老街改造工程本月完工", "寻找走失的橘猫", "河畔小炒", "不锈钢护栏免费上门测量", "阿婆茶点"};
        for (int i = 0; i < shown.length; i++) {
            // tab() selects the tab and waits for its fragment, and page is captured for the
            // lambda below.
            View page = tab(a, i);
            String text = shown[i];
            // texts() joins only visible TextViews, so a title that is laid out but hidden does
            // not satisfy the wait.
            waitFor(() -> texts(page).contains(text));
        }
    }

    /**
     * Job 30 and the 美食 and 活动 rows of job 29: a row rebound to another item, as a scrolled list
     * does, shows that item's labels and thumbnails, and a thumbnail opens the picture viewer. A tab
     * whose view the pager dropped ignores the replies that come after.
     */
    @Test
    public void reboundRowsFollowTheirItemAndOpenThePictures() {
        // Adds one activity (id 900) with an empty image, so the 活动 tab holds an item with no
        // pictures.
        addActivities(0, 1); // 服装活动0 has no pictures
        // The expected 29折 further down holds only if the screen rounds this product rather than
        // cutting it off.
        backend.state.merchant(102).vipDiscount = 0.29; // 0.29 * 100 is 28.999...
        FoundActivity a;
        // launch and idle run while the lock is held, so the home tab's requests are sent but
        // cannot be answered before its view is gone.
        synchronized (backend) { // the pager drops the home tab's view before its replies come
            a = launch(FoundActivity.class);
            idle();
            // At launch the pager's current fragment is the home tab, and commitNow detaches it
            // synchronously, before any reply can arrive.
            a.getSupportFragmentManager().beginTransaction().detach(current(a, a.findViewById(R.id.view_pager))).commitNow();
        }
        // Tab 3 is the merchant list, and its adapter is a MainMouthAdapter.
        RecyclerView shops = (RecyclerView) views(tab(a, 3), RecyclerView.class).get(0);
        waitFor(() -> ((MainMouthAdapter) shops.getAdapter()).getData().size() > 0);
        List<Mouth> merchants = ((MainMouthAdapter) shops.getAdapter()).getData();
        // find() fails the test if merchant 102 or 201 is missing, so both indexes are valid data
        // positions.
        int delivery = merchants.indexOf(find(merchants, m -> m.getId() == 102));
        int plain = merchants.indexOf(find(merchants, m -> m.getId() == 201));
        // One laid-out holder is reused for every bind, as a recycling list would reuse it.
        RecyclerView.ViewHolder shop = shops.getChildViewHolder(shops.getChildAt(0));
        // The order delivery, plain, delivery checks both ways: labels shown for 102 must hide for
        // 201 and then show again when the row goes back to 102.
        for (int item : new int[]{delivery, plain, delivery}) {
            View row = bind(shops, shop, item);
            for (int id : new int[]{R.id.tv_reduce, R.id.tv_vip_discount, R.id.tv_take_out_sell}) {
                // Each of the three labels must be visible exactly when the bound item is merchant
                // 102.
                assertEquals(item == delivery, row.findViewById(id).getVisibility() == View.VISIBLE);
            }
        }
        // These texts come from the last bind, which was merchant 102.
        assertEquals("满40减6", ((TextView) shop.itemView.findViewById(R.id.tv_reduce)).getText().toString());
        assertEquals("29折", ((TextView) shop.itemView.findViewById(R.id.tv_vip_discount)).getText().toString());


        // Tab 4 is the activities list, which uses a MainPrototypeAdapter, and eight items are
        // expected once its replies have come.
        RecyclerView acts = (RecyclerView) views(tab(a, 4), RecyclerView.class).get(0);
        waitFor(() -> ((MainPrototypeAdapter) acts.getAdapter()).getData().size() == 8);
        List<Prototype> posts = ((MainPrototypeAdapter) acts.getAdapter()).getData();
        RecyclerView.ViewHolder post = acts.getChildViewHolder(acts.getChildAt(0));
        // The item found has an empty image string, for example the activity added at the start,
        // so no thumbnail may show.
        View none = bind(acts, post, posts.indexOf(find(posts, p -> p.getImage().isEmpty())));
        assertEquals(View.GONE, none.findViewById(R.id.img1).getVisibility());
        // Item 501 is expected to carry two pictures, so the same holder now shows both
        // thumbnails.
        View two = bind(acts, post, posts.indexOf(find(posts, p -> p.getId() == 501)));
        assertTrue(two.findViewById(R.id.img1).isShown() && two.findViewById(R.id.img2).isShown());
        // Clicking the second thumbnail should open the viewer at index 1 of the two pictures.
        two.findViewById(R.id.img2).performClick();
        // The viewer is launched with the very intent the click started, so its extras are the
        // ones the row sent.
        PicViewActivity viewer = launch(PicViewActivity.class, nextStarted());
        ViewPager pager = viewer.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        // A tap on a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(viewer.isFinishing());
    }

    /** Job 36: banner, shortcuts, and the news (text rows) and adverts (image rows) opening their details. */
    @Test
    public void home() {
        FoundActivity a = launch(FoundActivity.class);
        View home = tab(a, 0);
        RecyclerView list = (RecyclerView) views(home, RecyclerView.class).get(0);
        // Four item rows (two adverts and two news) and a banner adapter mean that both the list
        // reply and the banner reply have landed.
        waitFor(() -> rows(home) == 4 && pager(home).getAdapter() != null);
        assertEquals(3, pager(home).getAdapter().getCount());
        // The first banner page is expected to open the banner details of item 501.
        pager(home).getChildAt(0).performClick();
        Intent banner = nextStarted();
        assertEquals(MainIndexBannerActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(501, banner.getIntExtra("id", 0));

        // Each shortcut id is paired by index with the screen it must open.
        int[] shortcuts = {R.id.canyin, R.id.buxiugang, R.id.my_beauty, R.id.my_clothes, R.id.my_follow, R.id.search};
        Class<?>[] opens = {MealActivity.class, SteelActivity.class, BeautyPurchasingActivity.class, ClothesActivity.class,
                ConvenienceInforActivity.class, SearchActivity.class};
        for (int i = 0; i < shortcuts.length; i++) {
            home.findViewById(shortcuts[i]).performClick();
            // The check runs right after each click, so the intent compared is the one that click
            // started.
            assertEquals(opens[i].getName(), nextStarted().getComponent().getClassName());
        }
        // newest first: 604, 603 adverts (image rows), 602, 601 news (text rows)
        int[] ids = {604, 603, 602, 601};
        for (int i = 0; i < ids.length; i++) {
            // Child 0 of the list is skipped as the header, so children 1 to 4 are the four items
            // in list order.
            View row = list.getChildAt(i + 1);
            // The first two rows are adverts, clicked on their image, and the last two are news,
            // clicked on their text layout.
            View target = row.findViewById(i < 2 ? R.id.iamge : R.id.relativeLayout);
            assertTrue(target != null);
            target.performClick();
            Intent detail = nextStarted();
            assertEquals(MainIndexDerailsActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(ids[i], detail.getIntExtra("id", 0));
        }
    }

    /** Job 22: each category screen shows its merchants under the banner, and its activities tab. */
    @Test
    public void categoryScreens() {
        // The four screens are indexed by s, and each array below gives that screen's expected
        // values in the same order.
        Class<?>[] screens = {MealActivity.class, SteelActivity.class, BeautyPurchasingActivity.class, ClothesActivity.class};
        String[][] merchants = {{"老街面馆", "河畔小炒", "阿婆茶点"}, {"鑫达不锈钢", "恒通钢材加工"}, {"丽人美容馆", "海淘代购小铺"}, {"布衣坊", "潮童服饰"}};
        String[][] activities = {{"面馆周年庆 全场九折", "外卖满40减6"}, {"不锈钢护栏免费上门测量"}, {"新客护理体验39元", "本周代购到货"},
                {"换季清仓 两件八折", "童装新品上市"}};
        // Number of banner pictures expected on each screen, in the order of screens.
        int[] banners = {2, 1, 1, 1};
        // Id of the first activity on each screen's activities tab, which the details intent must
        // carry.
        int[] firstIds = {501, 503, 504, 506};
        for (int s = 0; s < screens.length; s++) {
            // asSubclass makes the class fit launch's bound and fails at once if a screen is not a
            // FragmentActivity.
            FragmentActivity a = launch(screens[s].asSubclass(FragmentActivity.class));
            View shops = tab(a, 0);
            String[] names = merchants[s];
            // Requiring the row count to equal the number of names means no merchant beyond those
            // listed is shown.
            waitFor(() -> rows(shops) == names.length && pager(shops).getAdapter() != null);
            for (String name : names) {
                assertTrue(name, texts(shops).contains(name));
            }
            assertEquals(banners[s], pager(shops).getAdapter().getCount());
            View acts = tab(a, 1);
            String[] titles = activities[s];
            waitFor(() -> rows(acts) == titles.length);
            for (String title : titles) {
                assertTrue(title, texts(acts).contains(title));
            }
            // findViewById searches depth first, so the match inside the RecyclerView is the first
            // row's layout.
            views(acts, RecyclerView.class).get(0).findViewById(R.id.relativeLayout).performClick();
            Intent detail = nextStarted();
            assertEquals(ClothesDetailsActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals(firstIds[s], detail.getIntExtra("id", 0));
        }
    }

    /** Job 27: each detail screen, opened with its caller's extras, shows the item of that id. */
    @Test
    public void detailsById() {
        // The extras mirror what a calling list sends, and the detail screen is expected to load
        // the item by its id.
        Intent clothes = intent(ClothesDetailsActivity.class).putExtra("title", "换季清仓 两件八折").putExtra("id", 506).putExtra("type", 4);
        WebView web = (WebView) launch(ClothesDetailsActivity.class, clothes).findViewById(R.id.webView1);
        // html() reads what the WebView got through loadDataWithBaseURL, and it stays empty until
        // the reply is rendered.
        waitFor(() -> html(web).contains("任选两件八折"));

        Intent proto = intent(PrototypeDerailsActivity.class).putExtra("title", "本周代购到货").putExtra("id", 505).putExtra("showtype", 2);
        // The decor view covers the whole window, so texts() sees every visible label of the
        // screen.
        View p = launch(PrototypeDerailsActivity.class, proto).getWindow().getDecorView();
        waitFor(() -> texts(p).contains("日韩美妆现货"));

        WebView banner = (WebView) launch(MainIndexBannerActivity.class, intent(MainIndexBannerActivity.class).putExtra("id", 504))
                .findViewById(R.id.banner_web);
        waitFor(() -> html(banner).contains("新客补水护理体验价39元"));

        FragmentActivity row = launch(MainIndexDerailsActivity.class, intent(MainIndexDerailsActivity.class).putExtra("id", 601));
        waitFor(() -> html((WebView) row.findViewById(R.id.details_web)).contains("老街路面和排水改造"));
        // The read count is expected in the info view beside the web content.
        assertTrue(texts(row.findViewById(R.id.details_info)).contains("阅读 13"));

        // The recruitment detail screens show plain text rather than HTML, so the decor view's
        // texts are searched.
        View job = launch(RecruitmentDetailsActivity.class, intent(RecruitmentDetailsActivity.class).putExtra("id", 703))
                .getWindow().getDecorView();
        waitFor(() -> texts(job).contains("有五年厨师经验"));
        View house = launch(RecruitmentWantDetailsActivity.class, intent(RecruitmentWantDetailsActivity.class).putExtra("id", 705))
                .getWindow().getDecorView();
        waitFor(() -> texts(house).contains("精装修，拎包入住"));
    }

    /** Job 19: the invite centre, opened from the me screen, shows the own code and takes a friend's. */
    @Test
    public void inviteCentre() {
        // Logging in as this user makes the invite centre show that user's own code.
        login("13900000002");
        MineActivity me = launch(MineActivity.class);
        me.findViewById(R.id.invite_code).performClick();
        Intent open = nextStarted();
        assertEquals(InviteCenterActivity.class.getName(), open.getComponent().getClassName());
        InviteCenterActivity a = launch(InviteCenterActivity.class, open);
        TextView code = (TextView) a.findViewById(R.id.my_code);
        // The own code arrives through a reply, so the test waits instead of reading the view at
        // once.
        waitFor(() -> "EDIT02".equals(code.getText().toString()));
        EditText input = (EditText) a.findViewById(R.id.invite_code_input);
        // A code the backend does not know gives only a toast, and invite_result is still empty
        // when the next code is sent.
        input.setText("NOCODE");
        a.findViewById(R.id.invite_submit).performClick();
        waitFor(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        input.setText("RIDER1");
        a.findViewById(R.id.invite_submit).performClick();
        TextView reply = (TextView) a.findViewById(R.id.invite_result);
        // Waiting for any result text first means the exact text below is checked only after the
        // reply has been shown.
        waitFor(() -> reply.getText().length() > 0);
        assertEquals("邀请码填写成功", reply.getText().toString());
        // The backend records who invited the user, which proves the code was stored and not just
        // displayed.
        assertEquals("RIDER1", backend.user("13900000002").invitedBy);
    }

    /**
     * Paging of the home list (10 a page) and of a category's activities tab (5 a page): load-more asks
     * the next page, a short page ends it (a page behind it is then never asked), refresh restarts at page 1.
     */
    @Test
    @Config(qualifiers = "w360dp-h480dp")
    public void listPaging() {
        // Eight news posts are appended as the newest, and the test expects the home list to then
        // hold twelve items in all: a first page of 10 starting at 新闻7, then a page of 2.
        addNews(0, 8, false);
        View home = tab(launch(FoundActivity.class), 0);
        // The ten older posts added later would form a further page, but the page of 2 was short,
        // so that page must never be asked for.
        checkPaging(home, 10, "新闻7", () -> addNews(8, 18, true));

        // Five clothes activities are added, and with the two seeded ones this gives pages of 5
        // and 2; the five added after the short page are never asked for.
        addActivities(0, 5);
        View acts;
        synchronized (backend) { // a slow server: the first replies come once the tab's refresh has begun
            acts = tab(launch(ClothesActivity.class), 1);
            // The tab's refresh is seen as running while replies are held, so the first load and
            // the refresh overlap once the lock is released.
            waitFor(((SixRefreshLayout) views(acts, SixRefreshLayout.class).get(0))::isRefreshing);
        }
        checkPaging(acts, 5, "换季清仓 两件八折", () -> addActivities(5, 10));
    }

    /** A list whose next page fails asks for that same page again: the home list and each category's shops. */
    @Test
    public void failedPageIsAskedAgain() {
        // Requests matching this text fail on page two, and pageTwoAskedAgain then expects the
        // list to ask for page two again instead of moving on.
        failPageTwo("loadNewsAndAdvList");
        pageTwoAskedAgain((RecyclerView) views(tab(launch(FoundActivity.class), 0), RecyclerView.class).get(0), "loadNewsAndAdvList");
        Class<?>[] screens = {MealActivity.class, SteelActivity.class, BeautyPurchasingActivity.class, ClothesActivity.class};
        for (int s = 0; s < screens.length; s++) {
            // The pattern is a regex, so the question mark is escaped. The type is s plus 1 (meal
            // 1 to clothes 4), and the trailing & keeps type=1 from matching a longer number.
            String shops = "getMerchantList\\?type=" + (s + 1) + "&";
            failPageTwo(shops);
            pageTwoAskedAgain((RecyclerView) views(tab(launch(screens[s].asSubclass(FragmentActivity.class)), 0), RecyclerView.class).get(0), shops);
        }
    }

    /** A refresh whose banner fails before its list comes still replaces the list with page 1. */
    @Test
    public void refreshWithFailedBannerReplacesTheList() {
        View home = tab(launch(FoundActivity.class), 0);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) views(home, RecyclerView.class).get(0)).getAdapter();
        // Four items is the home list's first page before the refresh.
        waitFor(() -> list.getData().size() == 4);
        SixRefreshLayout refresh = (SixRefreshLayout) views(home, SixRefreshLayout.class).get(0);
        synchronized (backend) { // the list's reply waits; the banner fails at once
            // The backend clears failNext once a request matches, so the wait below also proves
            // the banner request failed.
            backend.failNext = asked -> asked.startsWith("homePage/loadActivityPictures");
            refresh.autoRefresh();
            // While the lock is held, the banner has failed and the refresh has stopped, but the
            // list's reply for page 1 is still held.
            waitFor(() -> backend.failNext == null && !refresh.isRefreshing());
        }
        // Leaving the lock lets the held list reply land, and settle gives it time.
        settle();
        // Still 4 rather than 8: the late page 1 replaced the list instead of being appended after
        // it.
        assertEquals(4, list.getData().size());
    }


    /**
     * size is the page size, first is a title on page 1, and addLaterPage seeds a page that lies
     * behind the expected short second page.
     */
    private void checkPaging(View page, int size, String first, Runnable addLaterPage) {

        RecyclerView list = (RecyclerView) views(page, RecyclerView.class).get(0);
        // Counts the adapter's data, not laid-out rows, so header and footer views never count.
        IntSupplier count = () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
        waitFor(() -> count.getAsInt() == size);
        // settle and the recheck prove that nothing beyond the first page arrived on its own.
        settle();
        assertEquals(size, count.getAsInt());
        assertTrue(texts(list).contains(first));
        // Scrolling to the last adapter position, which includes header and footer, triggers
        // load-more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // The seeded data makes page two hold two items, so size plus 2 marks the short page.
        waitFor(() -> count.getAsInt() == size + 2);
        addLaterPage.run();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // After the short page, a scroll to the end must not ask again, so the later page added
        // just before stays unloaded.
        settle();
        assertEquals(size + 2, count.getAsInt());
        list.scrollToPosition(0); // a pull starts at the top
        settle();
        ((SixRefreshLayout) views(page, SixRefreshLayout.class).get(0)).autoRefresh();
        // A refresh restarts at page 1, so the data drops back to one page instead of growing.
        waitFor(() -> count.getAsInt() == size);
        settle();
        assertEquals(size, count.getAsInt());
        assertTrue(texts(list).contains(first));
    }

    /** News posts "新闻from".."新闻(to-1)": newest first, or behind all others when older. */
    private void addNews(int from, int to, boolean older) {
        // Seeding under the backend's lock keeps a reply from reading the list while it changes.
        synchronized (backend) {
            for (int i = from; i < to; i++) {
                State.Post p = new State.Post();
                // Ids start at 800 and activity ids at 900, so the seeded items are told apart by
                // id.
                p.id = 800 + i;
                p.type = 1;
                p.userId = 2;
                p.title = "新闻" + i;
                p.context = "内容" + i;
                if (older) {
                    // Index 0 is the oldest end of the list, so these posts sort behind every
                    // other post.
                    backend.state.posts.add(0, p);
                } else {
                    backend.state.posts.add(p);
                }
            }
        }
    }

    /** Clothes activities "服装活动from".."服装活动(to-1)", listed after the seeded ones. */
    private void addActivities(int from, int to) {
        synchronized (backend) {
            for (int i = from; i < to; i++) {
                State.Activity a = new State.Activity();
                a.id = 900 + i;
                // Merchant 401's activities are the ones listPaging checks on the clothes screen.
                a.merchantId = 401;
                a.title = "服装活动" + i;
                // An empty image gives the item no thumbnails, the case the rebound-row test looks
                // for.
                a.image = "";
                backend.state.activities.add(a);
            }
        }
    }

    /** Lets replies that may still come land. */
    private void settle() {
        // The condition only becomes true with time, so waitFor keeps polling for a fixed 800 ms
        // and replies can land meanwhile.
        long end = System.currentTimeMillis() + 800;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    // ---------------------------------------------------------------- helpers

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** Selects tab i of a tab host and returns the view of its fragment. */
    private View tab(FragmentActivity a, int i) {
        ((TabLayout) a.findViewById(R.id.tab_layout)).getTabAt(i).select();
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        // Selecting a tab adds its fragment later, so this waits until the pager's current
        // fragment exists.
        waitFor(() -> current(a, pager) != null);
        return current(a, pager).getView();
    }

    private static Fragment current(FragmentActivity a, ViewPager pager) {
        // FragmentPagerAdapter tags each fragment as android:switcher:<pager id>:<position>, so
        // the current item's tag finds the shown tab.
        return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem());
    }

    private static <T> T find(List<T> items, Predicate<T> which) {
        // get() throws when nothing matches, which fails the test instead of returning null.
        return items.stream().filter(which).findFirst().get();
    }

    /** Binds the row to item i of the list's data, as the list does when it recycles a row. */
    @SuppressWarnings("unchecked")
    private static View bind(RecyclerView list, RecyclerView.ViewHolder row, int i) {
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // Adapter positions count header views first, so the data index is shifted by the header
        // count.
        adapter.onBindViewHolder((BaseViewHolder) row, adapter.getHeaderLayoutCount() + i);
        return row.itemView;
    }

    /** The image pager inside the first banner under v. */
    private static ViewPager pager(View v) {
        // The Banner's first child is taken to be its image ViewPager.
        return (ViewPager) ((Banner) views(v, Banner.class).get(0)).getChildAt(0);
    }

    /** Item rows (no header, no empty view) laid out in the first list under v. */
    private static int rows(View v) {
        RecyclerView list = (RecyclerView) views(v, RecyclerView.class).get(0);
        int n = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            int type = list.getChildViewHolder(list.getChildAt(i)).getItemViewType();
            // Header and empty views are skipped, so a list showing only its empty view counts as
            // zero rows.
            n += type == BaseQuickAdapter.HEADER_VIEW || type == BaseQuickAdapter.EMPTY_VIEW ? 0 : 1;
        }
        return n;
    }

    private static String html(WebView web) {
        // Returns an empty string when there is no WebView or nothing has been loaded yet, so a
        // contains check stays false and the wait goes on.
        return web == null || shadowOf(web).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** The shown texts under v, joined by "|". */
    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        for (View t : views(v, TextView.class)) {
            // isShown is false for a view that is itself hidden or sits under a hidden parent.
            if (t.isShown()) {
                sb.append(((TextView) t).getText()).append('|');
            }
        }
        return sb.toString();
    }

    /**
     * Walks depth first and includes v itself, so get(0) is the outermost or earliest match.
     */
    private static List<View> views(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) v).getChildAt(i), type));
            }
        }
        return out;
    }
}

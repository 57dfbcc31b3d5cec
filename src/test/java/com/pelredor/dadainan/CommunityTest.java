/*
 * End-to-end Robolectric tests for the community screens: the news and help lists with their
 * detail, comment and publish flows, the emergency number pages, the three classified tabs with
 * their detail and release forms, and the marriage-love list. They drive the real activities and
 * fragments against the in-process backend, then check both the widgets and `backend.state`. Most
 * flows chain the same helpers: `tab` or `launch` gives a screen, `list` and `row` reach a
 * laid-out row, a tap queues an intent, and `opened` builds the next screen from that intent so
 * its extras arrive as the app sent them. The picture grids go through `pick`, `viewer` and
 * `answer`, which replay the album picker and the viewer's result by hand.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.activity.ConvenienceInforActivity;
import com.pelredor.dadainan.activity.FoundActivity;
import com.pelredor.dadainan.activity.HouseDetailActivity;
import com.pelredor.dadainan.activity.JobWantedDetailActivity;
import com.pelredor.dadainan.activity.MarriageLoveActivity;
import com.pelredor.dadainan.activity.NewThingsHelpReleaseActivity;
import com.pelredor.dadainan.activity.PhoneHelpActivity;
import com.pelredor.dadainan.activity.ReleaseActivity;
import com.pelredor.dadainan.activity.ReleaseHouseInfoActivity;
import com.pelredor.dadainan.activity.ReleaseJobInfoActivity;
import com.pelredor.dadainan.activity.SomethingHelpDetailsActivity;
import com.pelredor.dadainan.activity.SomethingNewsDetailsActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.MarriageLoveDetailsActivity;
import com.pelredor.dadainan.activity.index.PicViewerActivity;
import com.pelredor.dadainan.activity.index.ReleaseNewThingsActivity;
import com.pelredor.dadainan.enetity.ImageModel;
import com.pelredor.dadainan.enetity.ImageType;
import com.pelredor.dadainan.fragment.indexconvenience.MainMarriageLoveFragment;
import com.pelredor.dadainan.fragment.indexconvenience.MainRecruitFragment;
import com.pelredor.dadainan.fragment.indexconvenience.MainWantFragment;
import com.pelredor.dadainan.fragment.news.MainNewThingsFragment;
import com.pelredor.dadainan.fragment.news.MainNewThingsHelpFragment;

import backend.State;
import butterknife.internal.DebouncingOnClickListener;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;


/** Jobs 37-40: news, help, classifieds, the marriage-love list; then the rules they rest on. */
public class CommunityTest extends AppTest {

    @Test
    public void newsListDetailAndPublishWithPictures() throws Exception {
        // The publish steps below need a logged-in user; the like is later checked as id 2 in post
        // 601's likes.
        login("13900000002");
        // Tab 1 of the found screen holds the news fragment; `tab` switches the pager and idles so
        // the fragment is attached before its view is read.
        Fragment tab = tab(launch(FoundActivity.class), 1, MainNewThingsFragment.class);
        RecyclerView news = list(tab.getView());
        // The list fills from a network reply, so it is polled rather than read at once.
        waitFor(() -> count(news) == 2);
        assertEquals("周末农贸集市开市", text(row(news, 0), R.id.text_title));

        row(news, 1).findViewById(R.id.text_news).performClick();
        // `opened` consumes the intent the row tap queued, so the detail gets whatever extras the
        // list put on it.
        SomethingNewsDetailsActivity detail = opened(SomethingNewsDetailsActivity.class);
        waitFor(() -> "13阅读".equals(text(root(detail), R.id.text_reader)));
        detail.findViewById(R.id.image_good).performClick();
        waitFor(() -> backend.state.post(601).likes.contains(2));
        type(detail, R.id.edit_text, "好消息");
        click(detail, R.id.send_button);
        RecyclerView comments = list(root(detail));
        // Three rows once the reply is stored, with the new comment at row 1 right after the first
        // row.
        waitFor(() -> count(comments) == 3 && "好消息".equals(text(row(comments, 1), R.id.text_inform)));

        // The publish button lives on the tab's own view, not on the detail screen, which is still
        // open.
        click(tab.getView().findViewById(R.id.button_news));
        ReleaseNewThingsActivity release = opened(ReleaseNewThingsActivity.class);
        type(release, R.id.title, "新桥通车");
        type(release, R.id.context, "东河新桥今天通车");
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.recyclerview);
        // Two pictures plus the grid's add tile give the three rows checked next.
        pick(release, grid, jpeg(8), jpeg(8));
        assertEquals(3, count(grid));
        // Row 0 is the first picture; tapping it opens the viewer for result, and deleting there
        // leaves one picture in the grid once `answer` returns the result.
        row(grid, 0).performClick();
        PicViewerActivity viewer = viewer(release);
        viewer.findViewById(R.id.pic_delete).performClick();
        viewer.onBackPressed();
        answer(release, viewer);

        click(release, R.id.querenfabu);
        waitFor(release::isFinishing);
        State.Post post = backend.state.posts.get(backend.state.posts.size() - 1);
        assertEquals("新桥通车", post.title);
        // Only the picture left after the delete is uploaded, so exactly one upload exists and its
        // key ends the post's image URL.
        assertEquals(1, backend.state.uploads.size());
        assertTrue(post.imageUrl.endsWith("/files/" + backend.state.uploads.keySet().iterator().next()));
    }

    @Test
    public void helpListDetailPublishAndEmergencyNumbers() {
        login("13900000002");
        Fragment tab = tab(launch(FoundActivity.class), 2, MainNewThingsHelpFragment.class);
        RecyclerView help = list(tab.getView());
        waitFor(() -> count(help) == 2);
        // Row 0 of the help list is expected to show its FinalType marker.
        assertEquals(View.VISIBLE, row(help, 0).findViewById(R.id.FinalType).getVisibility());
        row(help, 0).findViewById(R.id.text_help).performClick();
        SomethingHelpDetailsActivity detail = opened(SomethingHelpDetailsActivity.class);
        RecyclerView comments = list(root(detail));
        waitFor(() -> count(comments) == 2);
        // Row 0 of the help detail list holds the post itself, so comments start at row 1.
        assertEquals("求推荐靠谱的水电师傅", text(row(comments, 0), R.id.text_title));
        type(detail, R.id.edit_text, "我认识一位");
        click(detail, R.id.send_button);
        waitFor(() -> count(comments) == 3 && "我认识一位".equals(text(row(comments, 1), R.id.text_inform)));

        click(tab.getView().findViewById(R.id.button_copy));
        NewThingsHelpReleaseActivity release = opened(NewThingsHelpReleaseActivity.class);
        type(release, R.id.title_help, "借梯子");
        type(release, R.id.content_help, "周六用半天");
        click(release, R.id.relaese_help);
        // Help posts are stored as type 2, the same type the help list requests with `type=2`.
        waitFor(() -> backend.state.posts.stream().anyMatch(p -> p.type == 2 && "借梯子".equals(p.title)));

        // 12 numbers: the second page comes when the list reaches its end
        click(tab.getView().findViewById(R.id.emergency_phone));
        PhoneHelpActivity phones = opened(PhoneHelpActivity.class);
        RecyclerView numbers = list(root(phones));
        waitFor(() -> count(numbers) == 10);
        // Called only to scroll to and lay out the tenth row; reaching that end is what asks for
        // the second page.
        row(numbers, 9);
        waitFor(() -> count(numbers) == 12);
        assertEquals("消费者投诉:12315", text(row(numbers, 11), R.id.phone));
        row(numbers, 0).findViewById(R.id.dial_phone).performClick();
        // Dialing goes through a confirm dialog; only its positive button starts the call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dial intent is started from a posted task, so the looper is drained before reading
        // it.
        idle();
        // Row 0 is the first number of page one, so the call goes to `tel:110`.
        assertEquals(Uri.parse("tel:110"), nextStarted().getData());
    }

    @Test
    public void classifiedsListsDetailsCallsAndPublishing() throws Exception {
        login("13900000002");
        ConvenienceInforActivity hub = launch(ConvenienceInforActivity.class);
        // The classified hub hosts three tabs: 0 marriage-love, 1 recruiting, 2 houses; each is
        // reached with its own `tab` call.
        Fragment love = tab(hub, 0, MainMarriageLoveFragment.class);
        RecyclerView loves = list(love.getView());
        waitFor(() -> count(loves) == 2);
        row(loves, 1).findViewById(R.id.love_layout).performClick();
        MarriageLoveDetailsActivity detail = opened(MarriageLoveDetailsActivity.class);
        waitFor(() -> count((RecyclerView) detail.findViewById(R.id.recyclerview)) == 1);
        assertEquals("性格开朗，喜欢旅行。", text(root(detail), R.id.love_details_context));

        click(love.getView().findViewById(R.id.fabu));
        ReleaseActivity release = opened(ReleaseActivity.class);
        type(release, R.id.title, "32岁 医生");
        type(release, R.id.context, "喜欢读书");
        // One picture is enough to pass the release form's picture check.
        pick(release, (RecyclerView) release.findViewById(R.id.recyclerview), jpeg(8));
        click(release, R.id.querenfabu);
        waitFor(release::isFinishing);
        State.Rec rec = lastRec();
        // A marriage-love release is stored as rec type 1, matching the `type` extra "1" checked
        // at the end of the list-screen test.
        assertEquals(1, rec.type);
        assertTrue(rec.image.endsWith("/files/" + backend.state.uploads.keySet().iterator().next()));

        Fragment recruit = tab(hub, 1, MainRecruitFragment.class);
        RecyclerView jobs = list(recruit.getView());
        waitFor(() -> count(jobs) == 2);
        row(jobs, 0).findViewById(R.id.details).performClick();
        JobWantedDetailActivity job = opened(JobWantedDetailActivity.class);
        waitFor(() -> "店员".equals(text(root(job), R.id.tv_job_intension)));
        click(job, R.id.iv_phone);
        // The first call is refused at the permission prompt; the second tap asks again.
        deny(job, Manifest.permission.CALL_PHONE);
        click(job, R.id.iv_phone);
        grant(job, Manifest.permission.CALL_PHONE); // the user allows the second call

        // The dial URI carries the phone number of the job shown in row 0.
        assertEquals(Uri.parse("tel:13912347040"), nextStarted().getData());
        click(recruit.getView().findViewById(R.id.fabu));
        ReleaseJobInfoActivity jobForm = opened(ReleaseJobInfoActivity.class);
        // The same "3000" fills the intention and both salary bounds: the form only needs them
        // non-empty here, and the salary check passes with equal bounds.
        for (int id : new int[]{R.id.et_job_intension, R.id.et_expected_salary_lower_limit, R.id.et_expected_salary_cap}) {
            type(jobForm, id, "3000");
        }
        type(jobForm, R.id.et_phone, "13912345678");
        click(jobForm, R.id.tv_release);
        waitFor(jobForm::isFinishing);
        // Job releases are stored as rec type 2, and house releases below as type 3.
        assertEquals(2, lastRec().type);

        Fragment want = tab(hub, 2, MainWantFragment.class);
        RecyclerView houses = list(want.getView());
        waitFor(() -> count(houses) == 2);
        row(houses, 0).findViewById(R.id.details).performClick();
        HouseDetailActivity house = opened(HouseDetailActivity.class);
        waitFor(() -> "商铺".equals(text(root(house), R.id.tv_house_type)));
        assertEquals("临街商铺出租", text(root(house), R.id.tv_profile));
        house.findViewById(R.id.iv_phone).performClick();
        assertEquals(Uri.parse("tel:13912347060"), nextStarted().getData());
        click(want.getView().findViewById(R.id.fabu));
        ReleaseHouseInfoActivity houseForm = opened(ReleaseHouseInfoActivity.class);
        // Every required house field gets "90"; the phone is set apart because it must pass the
        // phone check.
        for (int id : new int[]{R.id.et_price_floor, R.id.et_price_ceiling, R.id.et_area, R.id.et_house_type, R.id.et_locate}) {
            type(houseForm, id, "90");
        }
        type(houseForm, R.id.et_phone, "13912345679");
        click(houseForm, R.id.tv_release);
        waitFor(houseForm::isFinishing);
        assertEquals(3, lastRec().type);
    }

    @Test
    public void marriageLoveListScreen() {
        // No login first, so publishing must go to the login screen.
        MarriageLoveActivity screen = launch(MarriageLoveActivity.class);
        RecyclerView loves = list(root(screen));
        waitFor(() -> count(loves) == 2);
        assertEquals("30岁 个体经营", text(row(loves, 0), R.id.love_title));
        click(screen, R.id.fabu);
        assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13900000002");
        click(screen, R.id.fabu);
        Intent publish = nextStarted();
        assertEquals(ReleaseActivity.class.getName(), publish.getComponent().getClassName());
        // The list hands its release screen the rec type as a string extra.
        assertEquals("1", publish.getStringExtra("type"));
    }

    // ------------------------------------------------------------------ rules

    /** A list whose next page fails asks for that same page again when it is scrolled back to its end. */
    @Test
    public void failedPageIsAskedAgain() {
        // Each pair breaks the second page of one list, matched by a regular expression on the
        // request (the `\\?` escapes the query mark), then checks that list asks for page two
        // again; the lists are news, help, houses and emergency numbers.
        failPageTwo("loadFreshNewList\\?type=1&");
        pageTwoAskedAgain(list(tab(launch(FoundActivity.class), 1, MainNewThingsFragment.class).getView()), "loadFreshNewList\\?type=1&");
        failPageTwo("loadFreshNewList\\?type=2&");
        pageTwoAskedAgain(list(tab(launch(FoundActivity.class), 2, MainNewThingsHelpFragment.class).getView()), "loadFreshNewList\\?type=2&");
        failPageTwo("getRecList\\?type=3&");
        pageTwoAskedAgain(list(tab(launch(ConvenienceInforActivity.class), 2, MainWantFragment.class).getView()), "getRecList\\?type=3&");
        failPageTwo("loadEmergencyCall");
        pageTwoAskedAgain(list(root(launch(PhoneHelpActivity.class))), "loadEmergencyCall");
    }


    @Test
    public void releaseChecksItsFieldsThenSubmitsOnlyAfterEveryUploadInGridOrder() throws Exception {
        login("13900000002");
        // Baseline rec count, so the later checks hold whatever recs earlier steps created.
        int recs = backend.state.recs.size();
        ReleaseActivity release = launch(ReleaseActivity.class, intent(ReleaseActivity.class).putExtra("type", "1"));
        // Checks run in a fixed order, one toast per tap: title first, then content, then at least
        // one picture.
        click(release, R.id.querenfabu);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(release, R.id.title, "标题");
        click(release, R.id.querenfabu);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(release, R.id.context, "内容");
        click(release, R.id.querenfabu);
        assertEquals("至少选择一张图片", ShadowToast.getTextOfLatestToast());

        // Widths 8 and 16 make the two uploads tell apart later by decoding them.
        pick(release, (RecyclerView) release.findViewById(R.id.recyclerview), jpeg(8), jpeg(16));
        backend.state.tokens.clear(); // login expired: the uploads fail and nothing is posted
        click(release, R.id.querenfabu);
        // An expired login makes the uploads fail, and the form reports it in a support
        // AlertDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(recs, backend.state.recs.size());

        login("13900000002");
        // tapped again once the first tap's uploads are answered, before the app has their replies
        release.findViewById(R.id.querenfabu).performClick();
        // Waits at most ten seconds for the backend to hold both uploads of this tap.
        long end = System.currentTimeMillis() + 10000;
        while (backend.state.uploads.size() < 2 && System.currentTimeMillis() < end) Thread.sleep(20);
        // Gives the upload replies time to be on their way to the app before the second tap.
        Thread.sleep(300);
        // ButterKnife's debouncer turns itself back on from a posted task; switching it on here
        // lets the next tap through without draining the looper first.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        click(release, R.id.querenfabu);
        waitFor(release::isFinishing);
        Thread.sleep(300);
        idle();
        assertEquals(recs + 1, backend.state.recs.size()); // posted once, with the second tap's uploads
        // The rec's image field joins the picture URLs with commas.
        String[] urls = backend.state.recs.get(recs).image.split(",");
        assertEquals(2, urls.length);
        for (int i = 0; i < 2; i++) { // the first picked picture first, whichever upload answered first
            assertTrue(urls[i].startsWith(backend.baseUrl() + "files/"));
            // The upload key is the last path segment of its URL.
            State.Upload upload = backend.state.uploads.get(urls[i].substring(urls[i].lastIndexOf('/') + 1));
            // `8 << i` is 8 for i = 0 and 16 for i = 1, so the URLs follow the grid order of the
            // picks, not the order the uploads finished.
            assertEquals(8 << i, ImageIO.read(new ByteArrayInputStream(upload.bytes)).getWidth());
        }

        // the add tile is no picture: an empty grid takes eight at once
        ReleaseActivity full = launch(ReleaseActivity.class, intent(ReleaseActivity.class).putExtra("type", "1"));
        RecyclerView grid = full.findViewById(R.id.recyclerview);
        Uri[] eight = new Uri[8];
        for (int i = 0; i < eight.length; i++) eight[i] = jpeg(8);
        pick(full, grid, eight);
        List<?> shown = ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData();
        assertEquals(8, shown.size());
        // With eight pictures the last slot at index 7 is a picture, so no add tile is left in the
        // data.
        assertEquals(ImageType.IMAGE, ((ImageModel) shown.get(7)).getType());
    }


    @Test
    public void picViewerPagesThePicturesAndReturnsWhatIsLeft() throws Exception {
        login("13900000002");
        ReleaseNewThingsActivity release = launch(ReleaseNewThingsActivity.class);
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.recyclerview);
        Uri first = jpeg(8);
        pick(release, grid, first, jpeg(8));
        // Row 1 is the second picture, so the viewer opens on page 1.
        row(grid, 1).performClick();
        PicViewerActivity viewer = viewer(release);
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount()); // the add tile is no page
        assertEquals(1, pager.getCurrentItem());
        // Deletes the current page, which is the second picture.
        viewer.findViewById(R.id.pic_delete).performClick();
        viewer.onBackPressed();
        // The viewer returns RESULT_CANCELED yet still puts the remaining pictures in the result's
        // "url" extra, which the release screen reads.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(viewer).getResultCode());
        List<ImageModel> left = shadowOf(viewer).getResultIntent().getParcelableArrayListExtra("url");
        // `ImageModel` is compared by value here: an IMAGE with the first file's path.
        assertEquals(Collections.singletonList(new ImageModel(ImageType.IMAGE, first.getPath())), left);
        answer(release, viewer);
        assertEquals(2, count(grid)); // the picture left and the add tile

        row(grid, 0).performClick();
        viewer = viewer(release);
        // Deleting the last picture finishes the viewer with no back press.
        viewer.findViewById(R.id.pic_delete).performClick(); // the last one: the viewer closes itself
        assertTrue(viewer.isFinishing());
        answer(release, viewer);
        // One row means only the add tile is left.
        assertEquals(1, count(grid));
        type(release, R.id.title, "标题");
        type(release, R.id.context, "内容");
        click(release, R.id.querenfabu);
        // The empty grid then fails the picture check even with title and content filled.
        assertEquals("至少选择一张图片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void jobAndHouseFormsCheckTheirFieldsAndSendEachToItsPlace() {
        login("13900000002");
        ReleaseJobInfoActivity job = launch(ReleaseJobInfoActivity.class,
                intent(ReleaseJobInfoActivity.class).putExtra("position", "120.1,32.6"));
        // "12345" is not accepted as a phone, so the first release must stop on the phone toast.
        String[] jobValues = {"司机", "4000", "6000", "30", "12345", "驾龄十年"};
        int[] jobIds = {R.id.et_job_intension, R.id.et_expected_salary_lower_limit, R.id.et_expected_salary_cap,
                R.id.et_age, R.id.et_phone, R.id.et_profile};
        for (int i = 0; i < jobIds.length; i++) {
            type(job, jobIds[i], jobValues[i]);
        }
        ((RadioButton) job.findViewById(R.id.rb_male)).setChecked(true);
        click(job, R.id.tv_release);
        assertEquals("请填写正确的手机电话", ShadowToast.getTextOfLatestToast());
        type(job, R.id.et_phone, "13912345678");
        click(job, R.id.tv_release);
        waitFor(job::isFinishing);
        State.Rec r = lastRec();
        // Each form field lands in its own rec field, joined here with spaces into one line to
        // compare in one step.
        assertEquals("司机 4000 6000 男 30 13912345678 120.1,32.6 驾龄十年",
                String.join(" ", r.intention, r.salaryfrom, r.salaryto, r.sex, r.age, r.tel, r.position, r.context));

        ReleaseHouseInfoActivity house = launch(ReleaseHouseInfoActivity.class,
                intent(ReleaseHouseInfoActivity.class).putExtra("type", "3"));
        // With every field empty, the price floor is the first one checked.
        click(house, R.id.tv_release);
        assertEquals("请填写价格下限", ShadowToast.getTextOfLatestToast());
        String[] values = {"800", "1000", "70", "一室一厅", "城西", "13912345679", "近学校"};
        int[] ids = {R.id.et_price_floor, R.id.et_price_ceiling, R.id.et_area, R.id.et_house_type, R.id.et_locate,
                R.id.et_phone, R.id.et_profile};
        for (int i = 0; i < ids.length; i++) {
            type(house, ids[i], values[i]);
        }
        click(house, R.id.tv_release);
        waitFor(house::isFinishing);
        State.Rec h = lastRec();
        // The seven values map one-to-one, in order, to the rec fields listed.
        assertEquals(String.join(" ", values), String.join(" ", h.pricefrom, h.priceto, h.acreage, h.housetype, h.area, h.tel, h.context));

        // and the house detail shows each field in its place
        HouseDetailActivity detail = launch(HouseDetailActivity.class,
                intent(HouseDetailActivity.class).putExtra("id", String.valueOf(h.id)));
        int[] shown = {R.id.tv_price_floor, R.id.tv_price_ceiling, R.id.tv_acreage, R.id.tv_house_type, R.id.tv_area,
                R.id.tv_phone, R.id.tv_profile};
        // The phone text turning non-empty marks the detail as loaded.
        waitFor(() -> text(root(detail), R.id.tv_phone).length() > 0);
        for (int i = 0; i < shown.length; i++) {
            // Each of the seven views is checked against the value typed into its form field.
            assertEquals(values[i], text(root(detail), shown[i]));
        }
    }

    @Test
    public void newsDetailLikesOnceAndCommentsNeedTextAndUser() {
        login("13900000001"); // has liked post 601 already
        SomethingNewsDetailsActivity detail = launch(SomethingNewsDetailsActivity.class,
                intent(SomethingNewsDetailsActivity.class).putExtra("id", 601));
        waitFor(() -> text(root(detail), R.id.text_reader).length() > 0);
        // A second like is refused in the app with a toast.
        detail.findViewById(R.id.image_good).performClick();
        assertEquals("已经被赞", ShadowToast.getTextOfLatestToast());
        // An empty comment is refused before the login check.
        click(detail, R.id.send_button);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // Clearing the app's user logs out in the app only; the backend still holds the token.
        MyApplication.user = null;
        type(detail, R.id.edit_text, "没登录");
        click(detail, R.id.send_button);
        assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Lets any queued request run before the counts are read.
        idle();
        assertEquals(1, backend.state.post(601).likes.size());
        // Both counts stay at one: neither the repeated like nor the comment attempts were stored.
        assertEquals(1, backend.state.post(601).comments.size());
    }

    @Test
    public void listsSendLoggedOutUsersToLogin() {
        // Nobody is logged in here, so every tap below must end at the login screen.
        FoundActivity found = launch(FoundActivity.class);
        View news = tab(found, 1, MainNewThingsFragment.class).getView();
        View help = tab(found, 2, MainNewThingsHelpFragment.class).getView();
        ConvenienceInforActivity hub = launch(ConvenienceInforActivity.class);
        View jobs = tab(hub, 1, MainRecruitFragment.class).getView();
        View houses = tab(hub, 2, MainWantFragment.class).getView();
        // Two rows in each of the four lists.
        waitFor(() -> count(list(news)) + count(list(help)) + count(list(jobs)) + count(list(houses)) == 8);
        // Nine taps: row and publish on news, row, publish and emergency numbers on help, and row
        // and publish on jobs and houses.
        View[] taps = {row(list(news), 0).findViewById(R.id.text_news), news.findViewById(R.id.button_news),
                row(list(help), 0).findViewById(R.id.text_help), help.findViewById(R.id.button_copy),
                help.findViewById(R.id.emergency_phone), row(list(jobs), 0).findViewById(R.id.details),
                jobs.findViewById(R.id.fabu), row(list(houses), 0).findViewById(R.id.details), houses.findViewById(R.id.fabu)};
        for (View tap : taps) {
            click(tap);
            // Each tap's intent is consumed as it is checked, so the next tap is checked against
            // its own intent.
            assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
    }

    /** Lists and forms left while loading, or left before a later publish, must take neither the reply nor the event. */
    @Test
    public void listsLeftBehindLetRepliesAndLaterPublishingThrough() {
        login("13900000002");
        // The backend's lock is held while the hub is set up and destroyed.
        synchronized (backend) { // the lists' replies come only after the user has left the hub
            Robolectric.buildActivity(ConvenienceInforActivity.class).setup().pause().stop().destroy();
        }
        ActivityController<FoundActivity> found = Robolectric.buildActivity(FoundActivity.class).setup();
        RecyclerView help = list(tab(found.get(), 2, MainNewThingsHelpFragment.class).getView());
        waitFor(() -> count(help) == 2);
        // The help list is torn down only after its reply arrived.
        found.pause().stop().destroy();
        // Two release forms are built and destroyed before the publish below.
        List<ActivityController<? extends Activity>> forms = Arrays.asList(
                Robolectric.buildActivity(ReleaseActivity.class, intent(ReleaseActivity.class).putExtra("type", "1")).setup(),
                Robolectric.buildActivity(ReleaseNewThingsActivity.class).setup());
        for (ActivityController<? extends Activity> form : forms) form.pause().stop().destroy();
        NewThingsHelpReleaseActivity release = launch(NewThingsHelpReleaseActivity.class);
        type(release, R.id.title_help, "借梯子");
        type(release, R.id.content_help, "周六用半天");
        // Fails only the next request whose path starts with the help publish endpoint.
        backend.failNext = asked -> asked.startsWith("freshNews/postedFreshNew");
        click(release, R.id.relaese_help);
        waitFor(() -> "服务器异常，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(release.isFinishing()); // a failed publish keeps the form for another try
        // The retry reaches the backend and succeeds.
        click(release, R.id.relaese_help);
        waitFor(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(release.isFinishing());
        for (ActivityController<? extends Activity> form : forms) { // still only the add tile
            // The destroyed forms' grids must not have changed after the publish.
            assertEquals(1, count((RecyclerView) form.get().findViewById(R.id.recyclerview)));
        }
    }


    // ------------------------------------------------------------------ helpers

    private static Intent intent(Class<?> screen) {
        // Explicit intent for a screen, built on the test application.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** The screen the app just asked to start, built from that intent. */
    private <T extends Activity> T opened(Class<T> type) {
        // Consumes the queued intent, so a second call needs a second start by the app.
        Intent intent = nextStarted();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the app's own intent passes its extras unchanged.
        return launch(type, intent);
    }

    private State.Rec lastRec() {
        // The newest rec; an empty list throws IndexOutOfBoundsException.
        return backend.state.recs.get(backend.state.recs.size() - 1);
    }

    private static <T extends Fragment> T tab(AppCompatActivity host, int index, Class<T> type) {
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(index);
        // Switching pages commits the fragment transaction on the looper, so it is drained before
        // the fragment list is read.
        idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            // The first fragment of the type wins; the type is what tells the tabs apart.
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** The picture viewer the release screen asked for (request 1001), started with its extras. */
    private PicViewerActivity viewer(Activity release) {
        // Peek leaves the for-result queue intact, so `answer` can take that request later.
        assertEquals(1001, shadowOf(release).peekNextStartedActivityForResult().requestCode);
        return opened(PicViewerActivity.class);
    }

    /** Hands the viewer's result back to the release screen, as the framework does when it closes. */
    private static void answer(Activity release, Activity viewer) {
        // The result must carry the original request intent so it matches request code 1001 in the
        // release screen.
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent,
                shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    /** Taps the grid's add tile, chooses the album, and answers the picker with the given files. */
    private void pick(Activity release, RecyclerView grid, Uri... files) {
        // The add tile is always the last row of the grid.
        row(grid, count(grid) - 1).performClick();
        // Item 1 of the chooser dialog is the album.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        // The picker shows up in both the for-result queue and the started queue; taking it from
        // both keeps later `nextStarted` calls in step.
        assertEquals(picker, nextStarted());
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent data = new Intent();
        // Several picks are passed as ClipData items, the first as the clip's root item with an
        // empty label; at least one file is required, or `files[0]` throws.
        data.setClipData(ClipData.newRawUri("", files[0]));
        for (int i = 1; i < files.length; i++) {
            data.getClipData().addItem(new ClipData.Item(files[i]));
        }
        // RESULT_OK is what makes the release screen read the ClipData.
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, data);
    }

    /** A small JPEG file of the given width, as a picker answers with. */
    private static Uri jpeg(int width) throws Exception {
        // Temp file removed when the JVM exits, so repeated picks do not pile up.
        File f = File.createTempFile("pick", ".jpg");
        f.deleteOnExit();
        // A black width×8 RGB image written as JPEG; its width survives upload and is read back to
        // tell pictures apart.
        ImageIO.write(new BufferedImage(width, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return Uri.fromFile(f);
    }

    /** A tap in its own frame (ButterKnife drops a second tap within one frame). */




    private static View root(Activity screen) {
        // The decor view lets lookups reach every view in the window, including the list's.
        return screen.getWindow().getDecorView();
    }

    /** The RecyclerView inside a SixRefreshLayout (refresh_layout) under root. */
    private static RecyclerView list(View root) {
        ViewGroup refresh = root.findViewById(R.id.refresh_layout);
        // Depends on the layout nesting: the refresh layout's first child is a group whose first
        // child is the list.
        return (RecyclerView) ((ViewGroup) refresh.getChildAt(0)).getChildAt(0);
    }

    private static int count(RecyclerView rv) {
        // Counts adapter items, not laid-out rows, so rows off screen count too.
        return rv.getAdapter().getItemCount();
    }

    /** The row at an adapter position, once the window is laid out at a phone's size with it in view. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling alone binds nothing; measuring and laying out the whole window at 720×1280
        // makes the RecyclerView create holders for the rows in view.
        rv.scrollToPosition(position);
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        // A null holder means the position did not end up in view after layout.
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }
}

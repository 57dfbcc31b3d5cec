package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import android.widget.TextView;

import com.pelredor.dadainan.activity.ConvenienceInforActivity;
import com.pelredor.dadainan.activity.FoundActivity;
import com.pelredor.dadainan.activity.HouseDetailActivity;
import com.pelredor.dadainan.activity.JobWantedDetailActivity;
import com.pelredor.dadainan.activity.MarriageLoveActivity;
import com.pelredor.dadainan.activity.ReleaseActivity;
import com.pelredor.dadainan.activity.ReleaseHouseInfoActivity;
import com.pelredor.dadainan.activity.ReleaseJobInfoActivity;
import com.pelredor.dadainan.activity.NewThingsHelpReleaseActivity;
import com.pelredor.dadainan.activity.PhoneHelpActivity;
import com.pelredor.dadainan.activity.SomethingHelpDetailsActivity;
import com.pelredor.dadainan.activity.SomethingNewsDetailsActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.MarriageLoveDetailsActivity;
import com.pelredor.dadainan.activity.index.PicViewerActivity;
import com.pelredor.dadainan.activity.index.ReleaseNewThingsActivity;
import com.pelredor.dadainan.fragment.indexconvenience.MainMarriageLoveFragment;
import com.pelredor.dadainan.fragment.indexconvenience.MainRecruitFragment;
import com.pelredor.dadainan.fragment.indexconvenience.MainWantFragment;
import com.pelredor.dadainan.fragment.news.MainNewThingsFragment;
import com.pelredor.dadainan.fragment.news.MainNewThingsHelpFragment;

import backend.State;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 37-40: news, help, classifieds, marriage-love list; and the rules they rest on. */
public class CommunityTest extends AppTest {

    @Test
    public void newsListDetailAndPublishWithPicture() throws Exception {
        State.User me = backend.state.userByPhone("13900000002");
        login("13900000002");
        FoundActivity found = launch(FoundActivity.class);
        Fragment tab = tab(found, 1, MainNewThingsFragment.class);
        RecyclerView news = list(tab.getView());
        waitFor(() -> count(news) == 2);
        assertEquals("周末农贸集市开市", text(row(news, 0), R.id.text_title));

        row(news, 1).findViewById(R.id.text_news).performClick();
        SomethingNewsDetailsActivity detail = launch(SomethingNewsDetailsActivity.class, nextStarted());
        waitFor(() -> "13阅读".equals(text(detail.getWindow().getDecorView(), R.id.text_reader)));
        detail.findViewById(R.id.image_good).performClick();
        waitFor(() -> backend.state.post(601).likes.contains(me.id));
        ((EditText) detail.findViewById(R.id.edit_text)).setText("好消息");
        detail.findViewById(R.id.send_button).performClick();
        RecyclerView comments = list(detail.getWindow().getDecorView());
        waitFor(() -> count(comments) == 3 && "好消息".equals(text(row(comments, 1), R.id.text_inform)));

        tab.getView().findViewById(R.id.button_news).performClick();
        ReleaseNewThingsActivity release = launch(ReleaseNewThingsActivity.class, nextStarted());
        ((EditText) release.findViewById(R.id.title)).setText("新桥通车");
        ((EditText) release.findViewById(R.id.context)).setText("东河新桥今天通车");
        RecyclerView grid = (RecyclerView) release.findViewById(R.id.recyclerview);
        pick(release, grid, jpeg(), jpeg());
        assertEquals(3, count(grid));
        row(grid, 0).performClick();
        PicViewerActivity viewer = view(release);
        viewer.findViewById(R.id.pic_delete).performClick();
        viewer.onBackPressed();
        shadowOf(release).receiveResult(shadowOf(release).getNextStartedActivityForResult().intent,
                shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(2, count(grid));

        release.findViewById(R.id.querenfabu).performClick();
        waitFor(() -> release.isFinishing());
        State.Post post = backend.state.posts.get(backend.state.posts.size() - 1);
        assertEquals("新桥通车", post.title);
        assertTrue(post.imageUrl + " " + backend.state.uploads.keySet(), post.imageUrl.endsWith("/files/" + backend.state.uploads.keySet().iterator().next()));
        assertEquals(1, backend.state.uploads.size());
    }

    @Test
    public void helpListDetailPublishAndEmergencyNumbers() {
        login("13900000002");
        FoundActivity found = launch(FoundActivity.class);
        Fragment tab = tab(found, 2, MainNewThingsHelpFragment.class);
        RecyclerView help = list(tab.getView());
        waitFor(() -> count(help) == 2);
        assertEquals(View.VISIBLE, row(help, 0).findViewById(R.id.FinalType).getVisibility());
        row(help, 0).findViewById(R.id.text_help).performClick();
        SomethingHelpDetailsActivity detail = launch(SomethingHelpDetailsActivity.class, nextStarted());
        RecyclerView comments = list(detail.getWindow().getDecorView());
        waitFor(() -> count(comments) == 2);
        assertEquals("求推荐靠谱的水电师傅", text(row(comments, 0), R.id.text_title));
        ((EditText) detail.findViewById(R.id.edit_text)).setText("我认识一位");
        detail.findViewById(R.id.send_button).performClick();
        waitFor(() -> count(comments) == 3 && "我认识一位".equals(text(row(comments, 1), R.id.text_inform)));

        tab.getView().findViewById(R.id.button_copy).performClick();
        NewThingsHelpReleaseActivity release = launch(NewThingsHelpReleaseActivity.class, nextStarted());
        ((EditText) release.findViewById(R.id.title_help)).setText("借梯子");
        ((EditText) release.findViewById(R.id.content_help)).setText("周六用半天");
        release.findViewById(R.id.relaese_help).performClick();
        waitFor(() -> backend.state.posts.stream().anyMatch(p -> p.type == 2 && "借梯子".equals(p.title)));

        // 12 numbers: the second page comes when the list reaches its end
        tab.getView().findViewById(R.id.emergency_phone).performClick();
        PhoneHelpActivity phones = launch(PhoneHelpActivity.class, nextStarted());
        RecyclerView numbers = list(phones.getWindow().getDecorView());
        waitFor(() -> count(numbers) == 10);
        row(numbers, 9);
        waitFor(() -> count(numbers) == 12);
        assertEquals("消费者投诉:12315", text(row(numbers, 11), R.id.phone));
        row(numbers, 0).findViewById(R.id.dial_phone).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Uri.parse("tel:110"), nextStarted().getData());
    }

    @Test
    public void classifiedsListsDetailsCallsAndPublishing() throws Exception {
        login("13900000002");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        ConvenienceInforActivity hub = launch(ConvenienceInforActivity.class);
        Fragment love = tab(hub, 0, MainMarriageLoveFragment.class);
        RecyclerView loves = list(love.getView());
        waitFor(() -> count(loves) == 2);
        row(loves, 1).findViewById(R.id.love_layout).performClick();
        MarriageLoveDetailsActivity detail = launch(MarriageLoveDetailsActivity.class, nextStarted());
        RecyclerView images = (RecyclerView) detail.findViewById(R.id.recyclerview);
        waitFor(() -> count(images) == 1);
        assertEquals("性格开朗，喜欢旅行。", text(detail.findViewById(android.R.id.content), R.id.love_details_context));

        love.getView().findViewById(R.id.fabu).performClick();
        ReleaseActivity release = launch(ReleaseActivity.class, nextStarted());
        type(release, R.id.title, "32岁 医生");
        type(release, R.id.context, "喜欢读书");
        pick(release, (RecyclerView) release.findViewById(R.id.recyclerview), jpeg());
        release.findViewById(R.id.querenfabu).performClick();
        waitFor(release::isFinishing);
        State.Rec rec = backend.state.recs.get(backend.state.recs.size() - 1);
        assertEquals(1, rec.type);
        assertTrue(rec.image.endsWith("/files/" + backend.state.uploads.keySet().iterator().next()));

        Fragment recruit = tab(hub, 1, MainRecruitFragment.class);
        RecyclerView jobs = list(recruit.getView());
        waitFor(() -> count(jobs) == 2);
        row(jobs, 0).findViewById(R.id.details).performClick();
        JobWantedDetailActivity job = launch(JobWantedDetailActivity.class, nextStarted());
        waitFor(() -> "店员".equals(text(job.findViewById(android.R.id.content), R.id.tv_job_intension)));
        job.findViewById(R.id.iv_phone).performClick();
        assertEquals(Uri.parse("tel:13912347040"), nextStarted().getData());
        recruit.getView().findViewById(R.id.fabu).performClick();
        ReleaseJobInfoActivity jobForm = launch(ReleaseJobInfoActivity.class, nextStarted());
        for (int[] f : new int[][]{{R.id.et_job_intension}, {R.id.et_expected_salary_lower_limit}, {R.id.et_expected_salary_cap}}) {
            type(jobForm, f[0], "3000");
        }
        type(jobForm, R.id.et_phone, "13912345678");
        jobForm.findViewById(R.id.tv_release).performClick();
        waitFor(jobForm::isFinishing);
        assertEquals("13912345678", backend.state.recs.get(backend.state.recs.size() - 1).tel);

        Fragment want = tab(hub, 2, MainWantFragment.class);
        RecyclerView houses = list(want.getView());
        waitFor(() -> count(houses) == 2);
        row(houses, 0).findViewById(R.id.details).performClick();
        HouseDetailActivity house = launch(HouseDetailActivity.class, nextStarted());
        waitFor(() -> "商铺".equals(text(house.findViewById(android.R.id.content), R.id.tv_house_type)));
        assertEquals("临街商铺出租", text(house.findViewById(android.R.id.content), R.id.tv_profile));
        house.findViewById(R.id.iv_phone).performClick();
        assertEquals(Uri.parse("tel:13912347060"), nextStarted().getData());
        want.getView().findViewById(R.id.fabu).performClick();
        ReleaseHouseInfoActivity houseForm = launch(ReleaseHouseInfoActivity.class, nextStarted());
        for (int id : new int[]{R.id.et_price_floor, R.id.et_price_ceiling, R.id.et_area, R.id.et_house_type, R.id.et_locate}) {
            type(houseForm, id, "90");
        }
        type(houseForm, R.id.et_phone, "13912345679");
        houseForm.findViewById(R.id.tv_release).performClick();
        waitFor(houseForm::isFinishing);
        State.Rec posted = backend.state.recs.get(backend.state.recs.size() - 1);
        assertEquals(3, posted.type);
        assertEquals("13912345679", posted.tel);
    }

    @Test
    public void marriageLoveListScreen() {
        MarriageLoveActivity screen = launch(MarriageLoveActivity.class);
        RecyclerView loves = list(screen.getWindow().getDecorView());
        waitFor(() -> count(loves) == 2);
        assertEquals("30岁 个体经营", text(row(loves, 0), R.id.love_title));
        screen.findViewById(R.id.fabu).performClick();
        assertEquals(CodeLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13900000002");
        idle(); // ButterKnife takes one click per frame
        screen.findViewById(R.id.fabu).performClick();
        Intent publish = nextStarted();
        assertEquals(ReleaseActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals("1", publish.getStringExtra("type"));
    }

    // ------------------------------------------------------------------ helpers

    /** The picture viewer the release screen just asked for (request 1001), started with its extras. */
    private PicViewerActivity view(Activity release) {
        assertEquals(1001, shadowOf(release).peekNextStartedActivityForResult().requestCode);
        Intent intent = shadowOf(release).peekNextStartedActivityForResult().intent;
        assertEquals(PicViewerActivity.class.getName(), intent.getComponent().getClassName());
        return launch(PicViewerActivity.class, intent);
    }

    private <T extends Fragment> T tab(AppCompatActivity host, int index, Class<T> type) {
        ((ViewPager) host.findViewById(R.id.view_pager)).setCurrentItem(index);
        idle();
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The RecyclerView inside a SixRefreshLayout (refresh_layout) under root. */
    private static RecyclerView list(View root) {
        ViewGroup refresh = root.findViewById(R.id.refresh_layout);
        return (RecyclerView) ((ViewGroup) refresh.getChildAt(0)).getChildAt(0);
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The laid-out row at an adapter position (the view tree is measured at a phone size first). */
    private static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("row " + position + " not shown");
        }
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    /** A small JPEG file, as a picker would answer with. */
    private Uri jpeg() throws Exception {
        File f = File.createTempFile("pick", ".jpg");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        return Uri.fromFile(f);
    }

    /** Taps the grid's add tile, chooses the album, and answers the picker with the given files. */
    private void pick(Activity release, RecyclerView grid, Uri... files) {
        row(grid, count(grid) - 1).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent picker = shadowOf(release).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        Intent data = new Intent();
        data.setClipData(android.content.ClipData.newRawUri("", files[0]));
        for (int i = 1; i < files.length; i++) {
            data.getClipData().addItem(new android.content.ClipData.Item(files[i]));
        }
        shadowOf(release).receiveResult(picker, Activity.RESULT_OK, data);
    }
}

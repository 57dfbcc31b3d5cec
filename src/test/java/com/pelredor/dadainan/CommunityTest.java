package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.dadainan.activity.FoundActivity;
import com.pelredor.dadainan.activity.SomethingNewsDetailsActivity;
import com.pelredor.dadainan.activity.index.PicViewerActivity;
import com.pelredor.dadainan.activity.index.ReleaseNewThingsActivity;
import com.pelredor.dadainan.fragment.news.MainNewThingsFragment;

import backend.State;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Test;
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
        for (int i = 0; i < 2; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + type);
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

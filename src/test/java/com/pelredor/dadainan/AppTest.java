package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.dadainan.enetity.Users;
import com.pelredor.fastlibrary.FastApp;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import org.robolectric.util.ReflectionHelpers;

/** Base of the app's tests: the backend stand-in runs in this JVM, freshly seeded for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start();
        backend.reset();
        MyApplication.user = null;
        FastApp.setToken(null);
        // butterknife re-enables clicks from a posted runnable, which a test's end can drop
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void drainAfterTest() throws InterruptedException {
        BCPay.gateway = BCPay.UNPAID;
        // replies and image loads still on their way land now, while the app is up, not in the next test
        for (int i = 0; i < 10; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** Test-only: the payment gateway answers paid and notifies the backend, as the real one would. */
    protected void gatewayPays() {
        BCPay.gateway = (channel, title, fee, billNum, optional) -> {
            backend.notifyPaid(billNum);
            return new BCPayResult(BCPayResult.RESULT_SUCCESS, 0, "", "");
        };
    }

    /** Runs the main looper until the condition holds (replies arrive on the io threads). */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps, then lets the looper run (butterknife lets one tap through per frame). */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    protected <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The next activity the app asked to start, or null. */
    protected Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Answers the pending permission request with a grant, as the system's permission screen does. */
    protected static void grant(Activity a, String permission) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
        answer(a, permission, PackageManager.PERMISSION_GRANTED);
    }

    /** Answers the pending permission request with a refusal for good ("don't ask again"): no new request may follow. */
    protected static void deny(Activity a, String permission) {
        answer(a, permission, PackageManager.PERMISSION_DENIED);
        idle();
        assertNull(permissionRequest(a));
    }

    private static void answer(Activity a, String permission, int result) {
        shadowOf(a).receiveResult(permissionRequest(a), Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result}));
    }

    /** The next permission request the activity made (other starts it made are passed over), or null. */
    private static Intent permissionRequest(Activity a) {
        for (ShadowActivity.IntentForResult next; (next = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        return null;
    }

    /** Makes the first request for page 2 that matches request (a pattern found in "path?query") fail once. */
    protected void failPageTwo(String request) {
        backend.failNext = asked -> Pattern.compile(request).matcher(asked).find() && asked.matches(".*[?&]pageNum=2(&.*)?");
    }

    /** After that failure, the list asks for more again (scrolled back to its end): page 2 is asked again. */
    protected void pageTwoAskedAgain(RecyclerView list, String request) {
        waitFor(() -> {
            showEnd(list);
            return backend.failNext == null;
        });
        Pattern pattern = Pattern.compile(request);
        Supplier<List<String>> asked = () -> {
            synchronized (backend.requests) {
                return backend.requests.stream().filter(r -> pattern.matcher(r).find()).collect(Collectors.toList());
            }
        };
        int failed = asked.get().size();
        waitFor(() -> {
            list.getAdapter().notifyDataSetChanged();
            showEnd(list);
            return asked.get().size() > failed;
        });
        assertEquals(asked.get().get(failed - 1), asked.get().get(failed));
    }

    /** Lays the window out at a phone's size with the list's last row in view (which asks for more). */
    private static void showEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** Logs in through the backend's SMS login and keeps the user as CodeLoginActivity does. */
    protected Users login(String phone) {
        String token = backend.login(phone);
        Users user = new Users();
        user.setId(String.valueOf(backend.user(phone).id));
        user.setToken(token);
        MyApplication.user = user;
        FastApp.setToken(token);
        return user;
    }
}

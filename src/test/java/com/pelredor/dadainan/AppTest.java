package com.pelredor.dadainan;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelredor.dadainan.enetity.Users;
import com.pelredor.fastlibrary.FastApp;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;
import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_GRANTED}));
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

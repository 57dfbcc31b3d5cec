/*
 * Drives a whole app launch under Robolectric with native graphics and records each screen it
 * reaches. main runs the single test through JUnitCore and turns the outcome into an exit code.
 * start resolves the launcher activity from the package manager, then repeatedly builds the
 * requested activity, lets the main looper settle and takes the next started intent, until nothing
 * explicit is started. The last screen is then laid out and drawn to a PNG.
 */
package com.pelredor.dadainan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import backend.Backend;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as Android would, with Robolectric as the host: the backend stand-in, the
 * application class, then the manifest's MAIN/LAUNCHER activity and every activity it opens.
 * Prints each screen and saves a PNG of the last one (target/screen.png). No taps.
 * Run: mvn -q -B test-compile exec:exec@start (see README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        // Failures go to stderr with full traces, and the exit code of 0 or 1 reports the run to
        // scripts.
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        // setPackage limits resolution to this app, so a launcher from another package cannot be
        // picked.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(intent, 0);
        // Makes the intent explicit, so the loop below can read its component.
        intent.setClassName(app, launcher.activityInfo.name);
        Activity screen = null;
        // getNextStartedActivity returns null when nothing else was started, and an implicit
        // intent with no component also ends the walk.
        while (intent != null && intent.getComponent() != null) {
            // asSubclass fails at once if the started component is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("screen: " + type.getName());
            // setup drives create, start, postCreate, resume and visible, so the screen is fully
            // shown before settling.
            screen = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            intent = shadowOf(app).getNextStartedActivity();
        }
        // screen is non-null here, because the explicit launcher intent always passes through the
        // loop at least once.
        View root = screen.getWindow().getDecorView();
        // EXACTLY specs force a 1080×1920 size regardless of Robolectric's default display.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or opening the stream fails.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture of " + screen.getClass().getSimpleName() + ": " + png.getAbsolutePath());
    }

    /** Lets the screen load what it asks the backend for. */
    private static void settle() throws InterruptedException {
        // Takes about one second in total: each round runs every due main-looper task, and the
        // sleep gives io-thread replies time to post new ones.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}

/*
 * Checks the app's start path: SplashActivity opens the guide until the "notFirstIn" flag is
 * stored in the "six" preferences, and opens the map after that. A user saved in the "five"
 * preferences is read back by the application's onCreate. The guide's button on its last page
 * opens the map, stores the flag and finishes the guide.
 */
package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.pelredor.dadainan.activity.index.GuideActivity;
import com.pelredor.dadainan.activity.index.MapActivity;
import com.pelredor.dadainan.activity.index.SplashActivity;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.pelredor.fastlibrary.FastApp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the launcher, the restored user and the first-run guide. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensGuideFirstThenMapAndTheSavedUserIsRestored() {
        launch(SplashActivity.class);
        // With no flag stored yet, the first activity the splash starts must be the guide.
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());

        new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "six").setObject("notFirstIn", true);
        launch(SplashActivity.class);
        assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());

        Users saved = new Users();
        saved.setId("2");
        saved.setToken(backend.login("13900000002"));
        new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "five").setObject("user", saved);
        // onCreate runs again by hand so the application reads the user stored just above.
        // Launching an activity would not do that.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals("2", MyApplication.user.getId());
        // The token must also reach FastApp, which the network layer reads.
        assertEquals(saved.getToken(), FastApp.getToken());
    }

    @Test
    public void guideLastPageButtonOpensMapAndMarksGuideSeen() {
        GuideActivity guide = launch(GuideActivity.class);
        ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        // Index 2 is the last of the three pages.
        pager.setCurrentItem(2);
        View next = null;
        // The pager holds several page views at once, so the loop keeps the last child whose
        // button is visible. If none is visible, next stays null and performClick throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View b = pager.getChildAt(i).findViewById(R.id.bt_next);
            if (b.getVisibility() == View.VISIBLE) {
                next = b;
            }
        }
        next.performClick();
        assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(new SharedPreferencesUtils(guide, "six").getObject("notFirstIn", Boolean.class));
        assertTrue(guide.isFinishing());
    }
}

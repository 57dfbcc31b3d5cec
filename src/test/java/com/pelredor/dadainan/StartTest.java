package com.pelredor.dadainan;

import static org.junit.Assert.assertEquals;

import com.pelredor.dadainan.activity.index.GuideActivity;
import com.pelredor.dadainan.activity.index.MapActivity;
import com.pelredor.dadainan.activity.index.SplashActivity;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the launcher opens the guide on the first run and the map afterwards. */
public class StartTest extends AppTest {

    @Test
    public void splashOpensGuideFirstThenMap() {
        launch(SplashActivity.class);
        assertEquals(GuideActivity.class.getName(), nextStarted().getComponent().getClassName());

        new SharedPreferencesUtils(RuntimeEnvironment.getApplication(), "six").setObject("notFirstIn", true);
        launch(SplashActivity.class);
        assertEquals(MapActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}

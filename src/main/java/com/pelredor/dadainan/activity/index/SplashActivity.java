/*
 * Routes the first launch to the guide screen and later launches to the map, based on a stored
 * flag, then closes itself.
 */
package com.pelredor.dadainan.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelredor.dadainan.utils.SharedPreferencesUtils;

/**
 * 启动页：第一次打开进引导页，以后直接进地图
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A flag that was never stored reads as null and counts as the first launch.
        Boolean notFirstIn = new SharedPreferencesUtils(this, "six").getObject("notFirstIn", Boolean.class);
        startActivity(new Intent(this, notFirstIn != null && notFirstIn ? MapActivity.class : GuideActivity.class));
        // Closing the splash screen keeps it out of the back stack.
        finish();
    }
}

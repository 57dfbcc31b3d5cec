/*
 * Shows the catering screen as two tabs, merchants and activities, on the shared tab host.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.TabHostActivity;
import com.pelredor.dadainan.fragment.meal.MealFragment;
import com.pelredor.dadainan.fragment.meal.MealActivityFragment;

/**
 * 餐饮：商家和活动
 */
public class MealActivity extends TabHostActivity {

    public MealActivity() {
        // The titles pair by position with MealFragment and MealActivityFragment.
        super("餐饮", new String[]{"商家", "活动"}, MealFragment.class, MealActivityFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tab_host);
        super.onCreate(savedInstanceState);
    }
}

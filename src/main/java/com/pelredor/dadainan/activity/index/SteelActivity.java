/*
 * Shows the stainless steel screen as two tabs, merchants and activities, on the shared tab host.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.TabHostActivity;
import com.pelredor.dadainan.fragment.steel.SteelFragment;
import com.pelredor.dadainan.fragment.steel.SteelActivityFragment;

/**
 * 不锈钢：商家和活动
 */
public class SteelActivity extends TabHostActivity {

    public SteelActivity() {
        // The titles pair by position with SteelFragment and SteelActivityFragment.
        super("不锈钢", new String[]{"商家", "活动"}, SteelFragment.class, SteelActivityFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tab_host);
        super.onCreate(savedInstanceState);
    }
}

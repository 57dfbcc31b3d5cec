/*
 * Shows the beauty purchasing screen as two tabs, merchants and activities, on the shared tab
 * host.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.TabHostActivity;
import com.pelredor.dadainan.fragment.clothes.BeautyFragment;
import com.pelredor.dadainan.fragment.clothes.BeautyActivityFragment;

/**
 * 美容代购：商家和活动
 */
public class BeautyPurchasingActivity extends TabHostActivity {

    public BeautyPurchasingActivity() {
        // The first title labels BeautyFragment and the second labels BeautyActivityFragment.
        super("美容代购", new String[]{"商家", "活动"}, BeautyFragment.class, BeautyActivityFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tab_host);
        super.onCreate(savedInstanceState);
    }
}

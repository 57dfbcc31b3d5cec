/*
 * Shows the clothing screen as two tabs, merchants and activities, on the shared tab host.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.TabHostActivity;
import com.pelredor.dadainan.fragment.clothes.ClothesFragment;
import com.pelredor.dadainan.fragment.clothes.ClothesActivityFragment;

/**
 * 服装：商家和活动
 */
public class ClothesActivity extends TabHostActivity {

    public ClothesActivity() {
        // The titles pair by position with ClothesFragment and ClothesActivityFragment.
        super("服装", new String[]{"商家", "活动"}, ClothesFragment.class, ClothesActivityFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tab_host);
        super.onCreate(savedInstanceState);
    }
}

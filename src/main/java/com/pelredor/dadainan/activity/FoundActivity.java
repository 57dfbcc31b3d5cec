/*
 * Shows the discover screen as six tabs on the TabHostActivity pager, with each title matched by
 * index to the fragment class at the same position.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.fragment.MainIndexFragment;
import com.pelredor.dadainan.fragment.fond.MainMouthFragment;
import com.pelredor.dadainan.fragment.fond.MainPrototypeFragment;
import com.pelredor.dadainan.fragment.fond.RecommendSotreFragment;
import com.pelredor.dadainan.fragment.news.MainNewThingsFragment;
import com.pelredor.dadainan.fragment.news.MainNewThingsHelpFragment;

/**
 * 发现（地图上的“附近”）
 */
public class FoundActivity extends TabHostActivity {

    public FoundActivity() {
        // Titles and classes are paired by position and must have equal length, since getPageTitle
        // indexes the titles by pager position.
        super("发现", new String[]{"首页", "新鲜事", "求助", "美食", "活动", "推荐店铺"},
                MainIndexFragment.class, MainNewThingsFragment.class, MainNewThingsHelpFragment.class,
                MainMouthFragment.class, MainPrototypeFragment.class, RecommendSotreFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This layout must provide view_pager and tab_layout, which TabHostActivity.onCreate looks
        // up.
        setContentView(R.layout.activity_tab_host);
        super.onCreate(savedInstanceState);
    }
}

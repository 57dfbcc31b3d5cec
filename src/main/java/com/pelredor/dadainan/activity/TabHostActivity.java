/*
 * Base for screens made of a tab row over swipeable pages. A subclass passes a title, the tab
 * labels and the fragment classes to the constructor and sets a layout with view_pager and
 * tab_layout; onCreate then builds a FragmentPagerAdapter over the classes and binds the TabLayout
 * to it.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;

/**
 * 标签页容器：布局里的 tab_layout + view_pager，每个标签一个 Fragment。
 * 子类在 super.onCreate 之前 setContentView。
 */
public abstract class TabHostActivity extends BaseActivity {

    private final String title;
    private final String[] tabTitles;
    /**
     * Paired with tabTitles by index; the page count comes from this array, so tabTitles must be
     * at least as long.
     */
    private final Class<?>[] tabs;

    protected TabHostActivity(String title, String[] tabTitles, Class<?>... tabs) {
        this.title = title;
        this.tabTitles = tabTitles;
        this.tabs = tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolBar(title, true);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is created from its class name with no arguments; the fragment manager
                // keeps created pages, so this runs only for pages it does not hold yet.
                return Fragment.instantiate(TabHostActivity.this, tabs[position].getName());
            }

            @Override
            public int getCount() {
                // With two classes the pager has pages 0 and 1, and getPageTitle reads
                // tabTitles[0] and tabTitles[1].
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {

    }
}

/*
 * Builds a three-tab information screen by handing a toolbar title, three tab labels and three
 * fragment classes to TabHostActivity's constructor, with the labels and fragments listed in the
 * same order.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;

import com.pelredor.dadainan.R;
import com.pelredor.dadainan.fragment.indexconvenience.MainMarriageLoveFragment;
import com.pelredor.dadainan.fragment.indexconvenience.MainRecruitFragment;
import com.pelredor.dadainan.fragment.indexconvenience.MainWantFragment;

public class ConvenienceInforActivity extends TabHostActivity {

    /**
     * Everything the tab screen needs is fixed here at construction, before onCreate runs.
     */
    public ConvenienceInforActivity() {
        super("便民信息", new String[]{"婚恋", "招聘", "房屋"},
                MainMarriageLoveFragment.class, MainRecruitFragment.class, MainWantFragment.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set before super.onCreate. Both init hooks are empty; TabHostActivity sets up the tabs.
        setContentView(R.layout.fragment_convenience_infor);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {

    }
}

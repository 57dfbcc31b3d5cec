/*
 * Hosts MainMeFragment as the whole screen; it sets no layout of its own and places the fragment
 * in the window's content view.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.fragment.MainMeFragment;

/**
 * 我的：承载 MainMeFragment（其返回键关闭本页）
 */
public class MineActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // replace on android.R.id.content fills the root content view, so no layout file is
        // needed.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MainMeFragment())
                .commit();
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {

    }
}

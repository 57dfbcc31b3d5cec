package com.pelredor.dadainan.activity.index;

import com.pelredor.dadainan.BaseActivity;

// placeholder until the screen is written
public class PicViewerActivity extends BaseActivity {
    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
    }
}

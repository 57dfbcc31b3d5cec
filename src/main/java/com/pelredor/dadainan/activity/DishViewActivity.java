package com.pelredor.dadainan.activity;

import com.pelredor.dadainan.BaseActivity;

// placeholder until the screen is written
public class DishViewActivity extends BaseActivity {
    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {
    }
}

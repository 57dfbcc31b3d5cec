package com.pelredor.dadainan.activity;

import android.os.Bundle;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;

public class ConvenienceInforActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout is set before super.onCreate. Both init hooks are empty.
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

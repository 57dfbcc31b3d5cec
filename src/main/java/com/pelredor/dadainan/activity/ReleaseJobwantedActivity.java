/*
 * Shows the job-wanted release layout and nothing more: initDatas and initViews are empty
 * overrides, and no views are bound.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;

public class ReleaseJobwantedActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, as in the other release screens.
        setContentView(R.layout.activity_release_jobwanted);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initViews() {

    }
}

/*
 * Shows one recruitment record. onCreate inflates the layout, binds the views and sets up the
 * toolbar. initDatas then takes the record id from the launching Intent, attaches this screen to a
 * presenter and asks it for the record. The presenter answers through getRecDatialSuccess, which
 * fills the title and body text views.
 */
package com.pelredor.dadainan.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.MainMarriageLoveDetailsActivityContract;
import com.pelredor.dadainan.enetity.MarriageLoveDetails;
import com.pelredor.dadainan.presenter.MainMarriageLoveDetailsActivityPresenter;

public class RecruitmentDetailsActivity extends BaseActivity implements MainMarriageLoveDetailsActivityContract.View {

    private int rId;
    MainMarriageLoveDetailsActivityPresenter mPresenter;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.context)
    TextView context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are set before super.onCreate, so the views are already bound
        // when the base class's onCreate runs.
        setContentView(R.layout.activity_recruitment_details);
        ButterKnife.bind(this);
        initToolBar("求职招聘详情", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        Intent intent = getIntent();
        int type = intent.getIntExtra("type", 0);
        // Launches with type 5 pass the id as the string extra id1; for example "42" parses to rId
        // 42, and parseInt throws if that extra is absent or not numeric. Any other type,
        // including a missing one that defaults to 0, reads the int extra id, which also defaults
        // to 0.
        if (type == 5) {
            rId = Integer.parseInt(intent.getStringExtra("id1"));
        } else {
            rId = intent.getIntExtra("id", 0);
        }
        mPresenter = new MainMarriageLoveDetailsActivityPresenter();
        mPresenter.takeView(this);
        mPresenter.getRecDatial(rId);
    }

    @Override
    public void getRecDatialSuccess(MarriageLoveDetails data) {
        name.setText(data.getTitle());
        context.setText(data.getContext());
    }
}

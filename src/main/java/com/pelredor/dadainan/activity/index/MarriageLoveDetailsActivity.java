/*
 * Shows one matchmaking post: the title comes from the "title" extra and the content is requested
 * by the "id" extra. On success it shows the title and text and feeds the image names, split from
 * one comma-separated string, to a RecyclerView adapter.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.MarriageLoveDetailsAdapter;
import com.pelredor.dadainan.constract.MainMarriageLoveDetailsActivityContract;
import com.pelredor.dadainan.enetity.MarriageLoveDetails;
import com.pelredor.dadainan.presenter.MainMarriageLoveDetailsActivityPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 婚恋详情：extras "title"、"id"（String），显示标题、内容和逗号分隔的图片。
 */
public class MarriageLoveDetailsActivity extends BaseActivity implements MainMarriageLoveDetailsActivityContract.View {

    TextView titleText, contextText;
    MarriageLoveDetailsAdapter mAdapter;
    MainMarriageLoveDetailsActivityContract.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_marriage_love_details);
        // A missing "title" extra passes null as the toolbar title.
        initToolBar(getIntent().getStringExtra("title"), true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        titleText = (TextView) findViewById(R.id.love_details_title);
        contextText = (TextView) findViewById(R.id.love_details_context);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MarriageLoveDetailsAdapter();
        recyclerView.setAdapter(mAdapter);
        // The String id is parsed to int here; a missing or non-numeric extra throws
        // NumberFormatException.
        mPresenter.getRecDatial(Integer.parseInt(getIntent().getStringExtra("id")));
    }

    @Override
    protected void initDatas() {
        mPresenter = new MainMarriageLoveDetailsActivityPresenter();
        mPresenter.takeView(this);
    }

    @Override
    public void getRecDatialSuccess(MarriageLoveDetails data) {
        titleText.setText(data.getTitle());
        contextText.setText(data.getContext());
        List<String> images = new ArrayList<>();
        if (data.getImage() != null) {
            // Empty parts are dropped: "a.jpg,,b.jpg" gives ["a.jpg", "b.jpg"].
            for (String image : data.getImage().split(",")) {
                if (!TextUtils.isEmpty(image)) images.add(image);
            }
        }
        // A null image string gives an empty list, which clears the images shown.
        mAdapter.setNewData(images);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.dropView();
    }
}

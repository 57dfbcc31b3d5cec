/*
 * Shows one activity's title, introduction, first image and merchant avatar. The "id" and
 * "showtype" extras go to the presenter, which answers through getListSuccessDetails; the list
 * callback from the same contract is not used here.
 */
package com.pelredor.dadainan.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.MainPrototypeFragmentContract;
import com.pelredor.dadainan.enetity.Prototype;
import com.pelredor.dadainan.presenter.MainPrototypeFragmentPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.util.List;

/**
 * 活动详情：按 id 和 showtype 取一个活动
 */
public class PrototypeDerailsActivity extends BaseActivity implements MainPrototypeFragmentContract.View {

    private MainPrototypeFragmentContract.Presenter mPresenter;
    private ImageView image;
    private ImageView merchantImg;
    private TextView title;
    private TextView introduction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_prototype_details);
        super.onCreate(savedInstanceState);
        // A missing "title" extra falls back to the default toolbar title.
        String name = getIntent().getStringExtra("title");
        initToolBar(name == null ? "活动详情" : name, true);
    }

    @Override
    protected void initViews() {
        image = (ImageView) findViewById(R.id.prototype_image);
        merchantImg = (ImageView) findViewById(R.id.prototype_merchant_img);
        title = (TextView) findViewById(R.id.prototype_title);
        introduction = (TextView) findViewById(R.id.prototype_introduction);
        Intent intent = getIntent();
        // Missing extras become 0 for both id and showtype.
        mPresenter.getloadAllActivityDetails(intent.getIntExtra("id", 0), intent.getIntExtra("showtype", 0));
    }

    @Override
    protected void initDatas() {
        mPresenter = new MainPrototypeFragmentPresenter();
        mPresenter.takeView(this);
    }

    /**
     * The list result belongs to the shared contract and is ignored on this detail page.
     */
    @Override
    public void getListSuccess(List<Prototype> data) {
    }

    @Override
    public void getListSuccessDetails(Prototype data) {
        title.setText(data.getTitle());
        introduction.setText(data.getIntroduction());
        // image 是逗号分隔的图片列表，显示第一张
        String first = data.getImage() == null ? "" : data.getImage().split(",")[0];
        // For "a.jpg,b.jpg" only "a.jpg" is loaded; a null image string loads "" and shows the
        // img_adv_no fallback.
        GlideApp.with(this).load(first).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(image);
        // The merchant avatar falls back to the head image when loading fails.
        GlideApp.with(this).load(data.getMerchantImg()).error(R.mipmap.head).placeholder(R.mipmap.head).into(merchantImg);
    }

    @Override
    protected void onDestroy() {
        mPresenter.dropView();
        super.onDestroy();
    }
}

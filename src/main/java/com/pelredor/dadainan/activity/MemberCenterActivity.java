/*
 * Shows the member centre: the current user's name and avatar, and a row of level steps that is
 * coloured in when the user is a member. initDatas attaches two presenters to the activity, and
 * initViews relies on bPresenter from there to ask CheckActivityPresenter.isVip, whose answer
 * arrives in isVip(String). onResume refreshes the user details each time the screen comes back,
 * and onDestroy detaches both presenters.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.CheckActivityContract;
import com.pelredor.dadainan.constract.MemberCenterActivityContract;
import com.pelredor.dadainan.presenter.CheckActivityPresenter;
import com.pelredor.dadainan.presenter.MemberCenterPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MemberCenterActivity extends BaseActivity implements MemberCenterActivityContract.View, CheckActivityContract.View {


    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.line_1)
    View line1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.line_2)
    View line2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.line_3)
    View line3;
    @BindView(R.id.image_4)
    ImageView image4;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.image_0)
    ImageView image0;
    MemberCenterActivityContract.Presenter mPresenter;
    CheckActivityContract.Presenter bPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_member_center);
        ButterKnife.bind(this);
        initToolBar("会员中心", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        // Both presenters are created here and must exist before initViews calls bPresenter.isVip.
        mPresenter = new MemberCenterPresenter();
        mPresenter.takeView(this);
        bPresenter = new CheckActivityPresenter();
        bPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        bPresenter.isVip();
    }

    @Override
    public void getListSuccess(Integer data) {

    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // dropView pairs with each takeView call in initDatas.
        mPresenter.dropView();
        bPresenter.dropView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so name and avatar pick up changes made on other screens; nothing
        // is filled in when no user is logged in.
        if (MyApplication.user!=null){
            textName.setText(MyApplication.user.getName());
            // The image URL comes from getAutograph; img_adv_no shows while the image loads and
            // stays if the load fails.
            GlideApp.with(this).load(MyApplication.user.getAutograph()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(image0);
        }

    }

    @Override
    public void patByBeeCloud(String data) {

    }

    /**
     * Only the exact string "true" marks a member; any other reply, null included, leaves the
     * default steps, since equals is called on the literal.
     */
    @Override
    public void isVip(String data) {
        // A member gets the first two level steps in yellow and the line between them gold.
        if ("true".equals(data)) {
            Glide.with(this).asDrawable().load(R.mipmap.circle_yellow).into(image1);
            line1.setBackgroundColor(getResources().getColor(R.color.gold));
            Glide.with(this).asDrawable().load(R.mipmap.circle_yellow).into(image2);
            // The level text is fixed for members and is not read from data.
            textView.setText("当前等级:vip2");
        }

    }

    @Override
    public void buyVip(String data) {

    }
}

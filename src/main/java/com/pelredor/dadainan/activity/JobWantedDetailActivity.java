/*
 * Shows one job-wanted record. initDatas creates a presenter, registers this activity as its view,
 * and asks for the detail whose id came in the launching intent's "id" extra. The presenter
 * answers through onJobWantedDetailGot, which copies the record's fields into the bound text
 * views. Tapping the phone icon requests CALL_PHONE through PermissionGen. The result comes back
 * through onRequestPermissionsResult to the methods tagged with request code 12, and on success
 * the number shown in tvPhone is opened in the dialer.
 */
package com.pelredor.dadainan.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.JobWantedDetailContact;
import com.pelredor.dadainan.enetity.JobWantedDetail;
import com.pelredor.dadainan.presenter.JobWantedDetailPresenter;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class JobWantedDetailActivity extends BaseActivity implements JobWantedDetailContact.View {

    @BindView(R.id.tv_job_intension)
    TextView tvJobIntension;
    @BindView(R.id.tv_expected_salary_lower_limit)
    TextView tvExpectedSalaryLowerLimit;
    @BindView(R.id.tv_expected_salary_cap)
    TextView tvExpectedSalaryCap;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_profile)
    TextView tvProfile;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    JobWantedDetailContact.Presenter mPresenter;
String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_job_wanted_detail);
        ButterKnife.bind(this);
        initToolBar("求职招聘详情",true);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {
        mPresenter = new JobWantedDetailPresenter();
        mPresenter.takeView(this);
        Intent intent = getIntent();
        // This is null when the extra is absent, and String.valueOf then passes the text "null" to
        // the presenter.
        id = intent.getStringExtra("id");
        mPresenter.getDetail(String.valueOf(id));
    }
    /**
     * PermissionGen matches this code to route the request to the two annotated handlers.
     */
    static final int PERMISSION_CALL = 12;

    public void call(Context context, String str) {
        // ACTION_DIAL opens the dialer with the number filled in. FLAG_ACTIVITY_NEW_TASK lets
        // callers pass a context that is not an activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + str));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen dispatches the outcome to requestCallSuccess or requestCallFailed by
        // matching the request code.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    @PermissionSuccess(requestCode = PERMISSION_CALL)
    public void requestCallSuccess(){
        // The number is read from the screen, so it is empty if the detail has not loaded or had
        // no tel, and then nothing is dialed.
        String number= tvPhone.getText().toString();
        if (!TextUtils.isEmpty(number)){
            call(this,number);
        }

    }
    @PermissionFail(requestCode = PERMISSION_CALL)
    public void requestCallFailed(){
        // Asks again only while the system still shows the question (not after "don't ask again").
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            PermissionGen.with(this).addRequestCode(PERMISSION_CALL).permissions(
                    Manifest.permission.CALL_PHONE).request();
        }

    }
    @Override
    public void onJobWantedDetailGot(JobWantedDetail data) {
        // Each null text field becomes an empty string, and the two salary values are turned into
        // text by concatenation.
        if (data!=null&&data.getRecruitmentJob()!=null){
            JobWantedDetail.RecruitmentJobBean bean=data.getRecruitmentJob();
            tvJobIntension.setText(bean.getIntention()==null?"":bean.getIntention());
            tvExpectedSalaryLowerLimit.setText(bean.getSalaryfrom()+"");
            tvExpectedSalaryCap.setText(bean.getSalaryto()+"");
            tvSex.setText(bean.getSex()==null?"":bean.getSex());
            tvAge.setText(bean.getAge()==null?"":bean.getAge());
            tvPhone.setText(bean.getTel()==null?"":bean.getTel());
        }
        // The profile comes from the separate recruitment object and keeps its current text when
        // that object or its content is missing.
        if (data!=null&&data.getRecruitment()!=null&&data.getRecruitment().getContext()!=null){
            tvProfile.setText(data.getRecruitment().getContext());
        }

    }

    @OnClick(R.id.iv_phone)
    public void onClick() {
        // This only starts the request; dialing happens in requestCallSuccess once the grant is
        // reported.
        PermissionGen.with(this).addRequestCode(PERMISSION_CALL).permissions(
                Manifest.permission.CALL_PHONE).request();
    }
}

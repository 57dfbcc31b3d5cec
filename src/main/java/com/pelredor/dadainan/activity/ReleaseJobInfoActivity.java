/*
 * Collects a job-seeking entry from a form and sends it for publishing through two presenters.
 * onCreate sets the layout and binds the views before the base class runs. initDatas reads the
 * "position" extra and registers this activity with both presenters. Tapping release runs onClick:
 * it reads the fields, takes the gender from the radio buttons, checks the required fields in
 * order and shows a toast for the first failure, or else sends everything with the common
 * presenter's token. releaseSuccess shows the reply and closes the screen.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.CommonContract;
import com.pelredor.dadainan.constract.ReleaseJobInfoContract;
import com.pelredor.dadainan.presenter.CommonPresenter;
import com.pelredor.dadainan.presenter.ReleaseJobInfoPresenter;

public class ReleaseJobInfoActivity extends BaseActivity implements ReleaseJobInfoContract.View,CommonContract.View {
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.et_job_intension)
    EditText etJobIntension;
    @BindView(R.id.et_expected_salary_lower_limit)
    EditText etExpectedSalaryLowerLimit;
    @BindView(R.id.et_expected_salary_cap)
    EditText etExpectedSalaryCap;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_profile)
    EditText etProfile;
    @BindView(R.id.rb_male)
    RadioButton rbMale;
    @BindView(R.id.rb_female)
    RadioButton rbFemale;
    String position;
    ReleaseJobInfoContract.Presenter mPresenter;
    CommonContract.Presenter mCommPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, so the fields are already set when the base class
        // starts its setup.
        setContentView(R.layout.activity_release_job_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void initDatas() {
        // getExtras is null when the intent has no extras, which makes this line throw; a missing
        // key only leaves position null.
        position = getIntent().getExtras().getString("position");
        mPresenter = new ReleaseJobInfoPresenter();
        mCommPresenter = new CommonPresenter();
        // Each presenter gets this activity as its view, so the job presenter can later call
        // releaseSuccess.
        mPresenter.takeView(this);
        mCommPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        initToolBar("发布信息",true);
    }
    @OnClick(R.id.tv_release)
    public void onClick() {
        String jobIntension = etJobIntension.getText().toString().trim();
        String salaryLowerLimit = etExpectedSalaryLowerLimit.getText().toString().trim();
        String salaryCap = etExpectedSalaryCap.getText().toString().trim();
        // sex is the label of whichever button is chosen; when rbMale is not checked, rbFemale's
        // text is used, even if neither button is checked.
        String sex = null;
        if(rbMale.isChecked()){
            sex = rbMale.getText().toString();
        }else{
            sex = rbFemale.getText().toString();
        }
        // age and profile are read but not checked below, so either can be sent empty.
        String age = etAge.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String profile = etProfile.getText().toString().trim();
        // Checks run in the order intension, salary lower limit, salary cap, phone, phone format,
        // and only the first failure shows a toast.
        if(TextUtils.isEmpty(jobIntension)){
            Toast.makeText(getApplicationContext(),"请填写求职意向",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(salaryLowerLimit)){
            Toast.makeText(getApplicationContext(),"请填写期望薪水下限",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(salaryCap)){
            Toast.makeText(getApplicationContext(),"请填写期望薪水上限",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phone)){
            Toast.makeText(getApplicationContext(),"请填写联系电话",Toast.LENGTH_SHORT).show();
        }else if(!mCommPresenter.isMobiPhoneNum(phone)){
            Toast.makeText(getApplicationContext(),"请填写正确的手机电话",Toast.LENGTH_SHORT).show();
        }else{
            // The arguments are positional: form values, then the intent's position, then profile,
            // then the token fetched at send time.
            mPresenter.release(jobIntension,salaryLowerLimit,salaryCap,sex,age,phone,position,profile,
                    mCommPresenter.getToken());
        }
    }

    @Override
    public void releaseSuccess(String data) {
        // The presenter's text is shown unchanged, then finish returns the user to the previous
        // screen.
        Toast.makeText(getApplicationContext(),data,Toast.LENGTH_SHORT).show();
        finish();
    }
}

/*
 * Collects a house listing from seven text fields and sends it for publishing through two
 * presenters. onCreate sets the layout and binds the views, then hands off to the base class.
 * initDatas reads the "position" extra and registers this activity as the view of both presenters.
 * Tapping release runs onClick, which checks the fields in a fixed order and shows a toast for the
 * first problem, or else passes every value plus the common presenter's token to the house
 * presenter. releaseSuccess shows the returned message and closes the screen.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.CommonContract;
import com.pelredor.dadainan.constract.ReleaseHouseInfoContract;
import com.pelredor.dadainan.presenter.CommonPresenter;
import com.pelredor.dadainan.presenter.ReleaseHouseInfoPresenter;

public class ReleaseHouseInfoActivity extends BaseActivity implements CommonContract.View, ReleaseHouseInfoContract.View {
    @BindView(R.id.et_price_floor)
    EditText etPriceFloor;
    @BindView(R.id.et_price_ceiling)
    EditText etPriceCeiling;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.et_house_type)
    EditText etHouseType;
    @BindView(R.id.et_locate)
    EditText etLocate;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_profile)
    EditText etProfile;
    String position;
    ReleaseHouseInfoContract.Presenter mHousePresenter;
    CommonContract.Presenter mCommPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the views bound before super.onCreate, so the fields are already
        // non-null when the base class runs.
        setContentView(R.layout.activity_release_house_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initDatas() {
        // getExtras returns null when the intent has no extras, so starting this screen without
        // any throws here; if only the key is missing, position is null.
        position = getIntent().getExtras().getString("position");
        mHousePresenter = new ReleaseHouseInfoPresenter();
        mCommPresenter = new CommonPresenter();
        // Both presenters get this activity, so each one can call back into its own view contract.
        mHousePresenter.takeView(this);
        mCommPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        initToolBar("发布信息",true);
    }
    @OnClick(R.id.tv_release)
    public void onClick() {
        // Every value is trimmed, so a field holding only spaces counts as empty in the checks
        // below.
        String priceFloor = etPriceFloor.getText().toString().trim();
        String priceCeiling = etPriceCeiling.getText().toString().trim();
        String area = etArea.getText().toString().trim();
        String houseTyep = etHouseType.getText().toString().trim();
        String locate = etLocate.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String profile = etProfile.getText().toString().trim();
        // Only the first failing check shows a toast; for example, with the floor filled and the
        // ceiling blank, the user sees only the ceiling message. Profile is not checked, so it can
        // be sent empty.
        if(TextUtils.isEmpty(priceFloor)){
            Toast.makeText(getApplicationContext(),"请填写价格下限",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(priceCeiling)){
            Toast.makeText(getApplicationContext(),"请填写价格上限",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(area)){
            Toast.makeText(getApplicationContext(),"请填写面积",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(houseTyep)){
            Toast.makeText(getApplicationContext(),"请填写户型",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(locate)){
            Toast.makeText(getApplicationContext(),"请填写所在区域",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(phone)){
            Toast.makeText(getApplicationContext(),"请填写联系电话",Toast.LENGTH_SHORT).show();
        }else if(!mCommPresenter.isMobiPhoneNum(phone)){
            Toast.makeText(getApplicationContext(),"请填写正确的手机电话",Toast.LENGTH_SHORT).show();
        }else{
            // position comes from the launching intent rather than the form, and the token is read
            // at the moment of sending.
            mHousePresenter.release(priceFloor,priceCeiling,area,houseTyep,locate,phone,position,profile,
                    mCommPresenter.getToken());
        }
    }

    @Override
    public void releaseSuccess(String data) {
        // The text from the presenter is shown unchanged, then finish closes this screen.
        Toast.makeText(getApplicationContext(),data,Toast.LENGTH_SHORT).show();
        finish();
    }
}

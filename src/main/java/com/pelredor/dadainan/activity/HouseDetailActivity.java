/*
 * Shows one housing listing: initDatas passes the "id" extra to the presenter, and
 * onHouseDetailGot fills the text fields from the result. The phone icon first requests CALL_PHONE
 * through PermissionGen, which reports the outcome to the methods annotated with PERMISSION_CALL.
 * On success the dialer opens with the number currently shown in tvPhone, so dialing only works
 * once the detail has loaded.
 */
package com.pelredor.dadainan.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.HouseDetailContact;
import com.pelredor.dadainan.enetity.HouseInfoDetail;
import com.pelredor.dadainan.presenter.HouseDetailPresenter;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

/**
 * 房屋信息详情：extra "id"（String）, 拨打按钮同求职详情。
 */
public class HouseDetailActivity extends BaseActivity implements HouseDetailContact.View {

    /**
     * Ties the permission request to the annotated success and failure methods below.
     */
    static final int PERMISSION_CALL = 12;

    TextView tvHouseType, tvPriceFloor, tvPriceCeiling, tvAcreage, tvArea, tvPhone, tvProfile;
    HouseDetailContact.Presenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_house_detail);
        initToolBar("房屋信息详情", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        tvHouseType = (TextView) findViewById(R.id.tv_house_type);
        tvPriceFloor = (TextView) findViewById(R.id.tv_price_floor);
        tvPriceCeiling = (TextView) findViewById(R.id.tv_price_ceiling);
        tvAcreage = (TextView) findViewById(R.id.tv_acreage);
        tvArea = (TextView) findViewById(R.id.tv_area);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvProfile = (TextView) findViewById(R.id.tv_profile);
        // The outcome arrives later through onRequestPermissionsResult, not in this listener.
        findViewById(R.id.iv_phone).setOnClickListener(v -> PermissionGen.with(this)
                .addRequestCode(PERMISSION_CALL).permissions(Manifest.permission.CALL_PHONE).request());
    }

    @Override
    protected void initDatas() {
        mPresenter = new HouseDetailPresenter();
        mPresenter.takeView(this);
        mPresenter.getDetail(getIntent().getStringExtra("id"));
    }

    @Override
    public void onHouseDetailGot(HouseInfoDetail data) {
        // The house part and the recruitment part are filled independently; when the house part is
        // missing the fields keep their old text, and each null field shows as blank.
        if (data != null && data.getRecruitmentHouse() != null) {
            HouseInfoDetail.RecruitmentHouseBean bean = data.getRecruitmentHouse();
            tvHouseType.setText(bean.getHousetype() == null ? "" : bean.getHousetype());
            tvPriceFloor.setText(bean.getPricefrom() == null ? "" : bean.getPricefrom());
            tvPriceCeiling.setText(bean.getPriceto() == null ? "" : bean.getPriceto());
            tvAcreage.setText(bean.getAcreage() == null ? "" : bean.getAcreage());
            tvArea.setText(bean.getArea() == null ? "" : bean.getArea());
            tvPhone.setText(bean.getTel() == null ? "" : bean.getTel());
        }
        // The profile text is set only when present; otherwise the view keeps what it had.
        if (data != null && data.getRecruitment() != null && data.getRecruitment().getContext() != null) {
            tvProfile.setText(data.getRecruitment().getContext());
        }
    }

    @PermissionSuccess(requestCode = PERMISSION_CALL)
    public void requestCallSuccess() {
        // The number is read back from the view, so before the detail arrives it is empty and the
        // tap does nothing.
        String number = tvPhone.getText().toString();
        if (!TextUtils.isEmpty(number)) {
            // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call
            // to the user.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        }
    }

    /**
     * A denied permission is ignored.
     */
    @PermissionFail(requestCode = PERMISSION_CALL)
    public void requestCallFailed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // PermissionGen needs the raw result to dispatch to the annotated methods.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached after super.onDestroy has run.
        mPresenter.dropView();
    }
}

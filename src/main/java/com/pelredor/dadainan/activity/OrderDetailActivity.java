/*
 * Shows one take-out order: the Serializable order passed in the intent fills the address, shop,
 * prices, rider and contact views, while a presenter fetches the ordered dishes and reports them
 * back through getOrderDetailSuccess. That callback takes the delivery fee from a special entry,
 * sums the lunch-box fees, and hands the remaining dishes to the list adapter. Tapping any of the
 * three phone numbers goes through call, which saves the number, shows a confirm dialog, asks for
 * CALL_PHONE, and only the permission success callback finally opens the dialer with the saved
 * number.
 */
package com.pelredor.dadainan.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.TakeOutOrderedDishAdapter;
import com.pelredor.dadainan.constract.OrderDetailContract;
import com.pelredor.dadainan.enetity.OrderedFood;
import com.pelredor.dadainan.enetity.TakeOutOrder;
import com.pelredor.dadainan.presenter.OrderDetailPresenter;
import com.pelredor.dadainan.utils.Arith;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;

import java.text.DecimalFormat;
import java.util.List;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class OrderDetailActivity extends BaseActivity implements OrderDetailContract.View {
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    @BindView(R.id.tv_distribution_fee)
    TextView tvDistributionFee;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_distributor)
    TextView tvDistributor;
    @BindView(R.id.ll_distributor)
    LinearLayout llDistributor;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_subtraction)
    TextView tvSubtraction;
    @BindView(R.id.tv_shop_phone_num)
    TextView tvShopPhoneNum;
    @BindView(R.id.tv_contract)
    TextView tvContract;
    @BindView(R.id.tv_contract_style)
    TextView tvContractStyle;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.tv_box_fee)
    TextView tvBoxFee;
    /**
     * Order received from the caller in the "BEAN" extra; stays null if the extra is missing, in
     * which case only the presenter is set up and no order data is shown.
     */
    TakeOutOrder order;
    OrderDetailContract.Presenter mPresenter;
    TakeOutOrderedDishAdapter adapter = new TakeOutOrderedDishAdapter();
    /**
     * Number chosen in the last dialog, kept here because the permission callback runs later and
     * has no other way to know which number to dial.
     */
    String phoneNumber = "";
    /**
     * Request code shared by the permission request and by the two annotated result handlers,
     * which PermissionGen matches by this value.
     */
    static final  int PERMISSION_CALL = 12;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding happens before super.onCreate, so the view fields are already set whenever the
        // base class's onCreate runs.
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        initToolBar("订单详情",true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        mPresenter = new OrderDetailPresenter();
        mPresenter.takeView(this);
        // The presenter is given the view before the request below is made, so its result always
        // has a view to report to.
        order = (TakeOutOrder) getIntent().getSerializableExtra("BEAN");
        boolean isRider = getIntent().getBooleanExtra("isRider",false);
        // Rider mode only relabels the contact row; the number shown is still the user's phone set
        // further down.
        if(isRider){
            tvContractStyle.setText("客户联系方式");
        }
        if (order != null) {
            mPresenter.getOrderDetail(String.valueOf(order.getOrderId()));
            tvAddress.setText(order.getOrderAddress());
            tvShopName.setText(order.getMerchantName());
            tvPhoneNumber.setText(order.getRiderPhone());
            // Amounts are stored in cents; for base 3000 and discount 500 this shows "满30.0减5.0",
            // using plain double text, not the two-decimal format.
            tvSubtraction.setText("满"+order.getOrderFullMinusBaseAmount()/100.0 + "减"+order.getOrderFullMinusAmount()/100.0);
            DecimalFormat df = new DecimalFormat("0.00");
            // Example: realMoney 1234 becomes 12.34 and is shown as " ¥ 12.34"; the "0.00" pattern
            // keeps two decimals, so 1200 shows 12.00.
            Double money = order.getRealMoney()/100.0;
            tvTotalPrice.setText(" ¥ " + df.format(money));
            // The rider name may arrive as an empty string or as the literal text "null"; both
            // mean no rider is assigned, so the whole rider row is hidden.
            if(TextUtils.isEmpty(order.getRiderName()) || "null".equals(order.getRiderName())){
                llDistributor.setVisibility(View.GONE);
            }else{
                tvDistributor.setText(order.getRiderName());
            }
            tvContract.setText(""+order.getUserPhone());
            tvShopPhoneNum.setText(""+order.getMerchantPhone());
            tvRemark.setText(""+order.getRemark());
            // First value for the delivery fee; getOrderDetailSuccess replaces it if the fetched
            // list contains the fee entry.
            tvDistributionFee.setText(" ¥ " + order.getDoubleDistributionFee());
        }
    }

    @Override
    protected void initViews() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void getOrderDetailSuccess(List<OrderedFood> orderedFoods) {
        // Sum of lunch-box fee times quantity over every entry, the fee entry included; e.g. box
        // fee 1.0 × 2 plus 0.5 × 1 gives 2.5, shown as "￥2.5".
        double boxFee = 0.00;
        for(int i=0;i<orderedFoods.size();i++){
            OrderedFood orderedFood = orderedFoods.get(i);
            // an entry with dish id 0 carries the delivery fee, not a dish
            if(orderedFood.getDiseId() == 0){
                DecimalFormat df = new DecimalFormat("0.00");
                Double money = orderedFood.getPrice()/100.0;
                tvDistributionFee.setText(" ¥ "+ df.format(money));
                // Removing shifts later entries down one place, so i is stepped back to revisit
                // this index; without it the entry after the fee one would be skipped.
                orderedFoods.remove(i);
                i--;
            }
            boxFee = Arith.add(boxFee,Arith.mul(orderedFood.getDoubleLunchBoxFee(),orderedFood.getAmount()));
        }
        tvBoxFee.setText("￥"+boxFee);
        // The list now holds only dishes, as the fee entry has been removed in place.
        adapter.setNewData(orderedFoods);
    }

    @OnClick({R.id.tv_phone_number, R.id.tv_shop_phone_num, R.id.tv_contract})
    public void onClick(View view) {
        // The dialed number is read back from the view text, so it is whatever initDatas put
        // there, trimmed of spaces.
        switch (view.getId()) {
            case R.id.tv_phone_number:
                call(tvPhoneNumber.getText().toString().trim());
                break;
            case R.id.tv_shop_phone_num:
                call(tvShopPhoneNum.getText().toString().trim());
                break;
            case R.id.tv_contract:
                call(tvContract.getText().toString().trim());
                break;
        }
    }

    void call(String callPhoneNumber) {
        // Saved even when empty, which overwrites any number left from an earlier dialog.
        phoneNumber = callPhoneNumber;
        // An empty number shows no dialog, so nothing is dialed.
        if (!TextUtils.isEmpty(callPhoneNumber)) {
            new CircleDialog.Builder(this)
                    .setCanceledOnTouchOutside(false)
                    .setCancelable(false)
                    .setText(callPhoneNumber)
                    .setWidth(0.6f)
                    .setNegative("取消", null).configNegative(new ConfigButton() {
                @Override
                public void onConfig(ButtonParams params) {
                    params.textColor = ContextCompat.getColor(OrderDetailActivity.this, R.color.gray);
                }
            }).configPositive(new ConfigButton() {
                        @Override
                        public void onConfig(ButtonParams params) {
                            params.textColor = ContextCompat.getColor(OrderDetailActivity.this, R.color.reminder_color);
                        }
                    }
            ).setPositive("拨打", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping "拨打" only requests the permission; the dial happens in
                    // requestCallSuccess once PermissionGen reports the grant under
                    // PERMISSION_CALL.
                    PermissionGen.with(OrderDetailActivity.this)
                            .addRequestCode(PERMISSION_CALL)
                            .permissions(Manifest.permission.CALL_PHONE)
                            .request();
                }
            }).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handing the result to PermissionGen is what makes it invoke the annotated success or
        // fail handler below.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @PermissionSuccess(requestCode = PERMISSION_CALL)
    public void requestCallSuccess() {
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call
        // itself.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
        // Cleared so a later grant cannot redial a number from an older dialog.
        phoneNumber = "";
    }

    @PermissionFail(requestCode = PERMISSION_CALL)
    public void requestCallFailed() {
        // A denial asks again with the same code, but only while the system still shows the
        // question (not after "don't ask again").
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CALL_PHONE)) {
            PermissionGen.with(this)
                    .addRequestCode(PERMISSION_CALL)
                    .permissions(Manifest.permission.CALL_PHONE)
                    .request();
        }

    }
}

/*
 * Shows a confirmation screen for a takeout order received through the intent and submits it.
 * initDatas reads the OrderData extra, creates the presenter and loads the last saved address.
 * initViews then fills the shop, fee, dish list and price views, using that data and address, and
 * computes totalPrice after the first reduction rule the subtotal reaches. Pressing billing checks
 * login and the address, packs the dishes into JSON and sends the price in cents to the presenter.
 * createTakeoutOrderSuccess saves the address and opens CheckActivity with totalPrice.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.adapter.OrderedDishAdapter;
import com.pelredor.dadainan.constract.FirmOrderContract;
import com.pelredor.dadainan.constract.FoodDetailBean;
import com.pelredor.dadainan.enetity.Mouth.FullReduce;
import com.pelredor.dadainan.enetity.OrderData;
import com.pelredor.dadainan.enetity.RestaurantData;
import com.pelredor.dadainan.presenter.FirmOrderPresenter;
import com.pelredor.dadainan.utils.Arith;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class FirmOrderActivity extends BaseActivity implements FirmOrderContract.View {

    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.ll_reduce)
    LinearLayout llReduce;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_distribution_fee)
    TextView tvDistributionFee;
    @BindView(R.id.tv_box_fee)
    TextView tvBoxFee;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_subtraction)
    TextView tvSubtraction;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.layout)
    LinearLayout layout;
    /**
     * Preference store named "five"; the delivery address is kept here under the key "address"
     * between orders.
     */
    SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");

    FirmOrderContract.Presenter mPresenter;
    OrderData orderData = new OrderData();
    OrderedDishAdapter adapter = new OrderedDishAdapter();
    /**
     * Payable amount in yuan, computed once in initViews and reused both for submission and for
     * CheckActivity.
     */
    double totalPrice;
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views bound before super.onCreate, so the bound fields already
        // exist when BaseActivity.onCreate runs.
        setContentView(R.layout.activity_firm_order);
        ButterKnife.bind(this);
        initToolBar("确认订单", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        // Replaces the default OrderData with the one the caller put under "BEAN".
        orderData = (OrderData) getIntent().getSerializableExtra("BEAN");
        mPresenter = new FirmOrderPresenter();
        mPresenter.takeView(this);
        address = sharedPreferencesUtils.getObject("address", String.class);
    }

    @Override
    protected void initViews() {
        // A SimpleTarget lets the loaded image become the background of layout rather than the
        // content of an ImageView.
        SimpleTarget<Drawable> simpleTarget = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                layout.setBackground(resource);
            }

        };
        Glide.with(this).load(orderData.getBgImg()).into(simpleTarget);
        tvShopName.setText(orderData.getShopName());
        tvDistributionFee.setText("￥" + orderData.getDistributionFee());
        etAddress.setText(address);
        tvBoxFee.setText("￥" + orderData.getLunchBoxFee());
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        // Stays 0 when no reduction rule matches the subtotal.
        double reducedMoney = 0;                                                                        //实际从订单总价中减去的钱
        List<FullReduce> fullReduces = orderData.getFullReduces();
        if (fullReduces == null || fullReduces.size() == 0) {
            llReduce.setVisibility(View.GONE);
        } else {                                                                                        //遍历满减拿到满足的满减
            // Rules are checked in list order, and the first whose base amount is at most the
            // subtotal wins. For example, with rules base 50 minus 5 then base 100 minus 15 and a
            // subtotal of 120, the first rule matches and only 5 is taken off.
            reduceCheck:
            for (FullReduce fullReduce : fullReduces) {
                if (fullReduce.getBaseAmount() <= orderData.getTotalPrice()) {
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append("满").append(fullReduce.getBaseAmount()).append("减").append(fullReduce.getReduceAmount());
                    tvSubtraction.setText(stringBuffer.toString());
                    llReduce.setVisibility(View.VISIBLE);
                    reducedMoney = fullReduce.getReduceAmount();
                    break reduceCheck;
                }
            }
        }
        // Example: subtotal 30 and delivery 5 give 35; minus a reduction of 3 gives 32; plus a box
        // fee of 2 gives 34.
        totalPrice = Arith.add(Arith.sub(Arith.add(orderData.getTotalPrice(), orderData.getDistributionFee()), reducedMoney), orderData.getLunchBoxFee());  //总价（合计+配送费+打包费-满减）
        tvTotalPrice.setText("￥" + String.valueOf(totalPrice));
        // Leaves out the reduction, so the same numbers give 37; this text is struck through by
        // the paint flag set above.
        tvOriginalPrice.setText("￥" + Arith.add(orderData.getLunchBoxFee(), Arith.add(orderData.getTotalPrice(), orderData.getDistributionFee())));  //原价（合计+配送费+打包费）
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        adapter.setNewData(orderData.getOrderedDished());
    }

    //    提交订单
    @OnClick(R.id.billing)
    public void onClick() {
        // A null MyApplication.user means nobody is logged in, so the press only opens the login
        // screen and nothing is submitted.
        if (MyApplication.user == null) {                                //判断是否登录，未登录则跳转登录页面
            Intent intent = new Intent(this, CodeLoginActivity.class);
            startActivity(intent);
        } else {
            // Reads the edited text rather than the saved value and keeps it in the field, so the
            // success callback saves what was actually submitted.
            address = etAddress.getText().toString().trim();
            if (TextUtils.isEmpty(address)) {
                Toast.makeText(getApplicationContext(), "请填写收货地址", Toast.LENGTH_SHORT).show();
            } else {
                Gson gson = new Gson();
                List<FoodDetailBean> list = new ArrayList<>();
                // Each dish becomes a FoodDetailBean with id, count, spec id ("" when it has no
                // standard) and flavor; Gson turns the list into a JSON string.
                for (RestaurantData.Dish dish : orderData.getOrderedDished()) {
                    list.add(new FoodDetailBean(dish.getId(), dish.getCount(),
                            dish.getStandard() == null ? "" : dish.getStandard().getSpecId(), dish.getFlavor()));
                }
                String remark =etRemark.getText().toString().trim();
                // The price goes out in cents: 34.5 times 100 gives 3450, and the int cast drops
                // any fraction.
                mPresenter.createTakeoutOrder(address, (int) Arith.mul(totalPrice, 100), orderData.getMerchantId(), gson.toJson(list), remark == null ? "" : remark);
            }
        }
    }

    /**
     * Presenter callback once the order exists; the returned data is passed on under
     * "merchantIdDetails".
     */
    @Override
    public void createTakeoutOrderSuccess(String data) {
        // The address is stored only after a successful order, so a failed submission leaves the
        // previously saved one.
        sharedPreferencesUtils.setObject("address", address);
        Intent intent = new Intent(this, CheckActivity.class);
        intent.putExtra("discount", 1.0);
        intent.putExtra("vipDiscount", 1.0);
        intent.putExtra("merchantIdDetails", data);
        intent.putExtra("merchantId", orderData.getMerchantId());
        // CheckActivity gets totalPrice in yuan, not the cents value sent to the presenter.
        intent.putExtra("money", totalPrice);
        intent.putExtra("type", 5);
        startActivity(intent);
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }
}

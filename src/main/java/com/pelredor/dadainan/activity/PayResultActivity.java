/*
 * Shows the outcome of a payment from intent extras: amount, a payment-method label chosen from
 * the "payType" code, and the order number. The "type" extra, read in initDatas, decides whether
 * the order-details button opens the take-out order list (flagged as paid) or the general order
 * list.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;

public class PayResultActivity extends BaseActivity {


    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.pay_order)
    TextView payOrder;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.orderDetails)
    TextView orderDetails;

    /**
     * False unless the "type" extra is true; read each time the order-details button is pressed.
     */
    boolean isTakeOutOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);
        initToolBar("支付结果", true);
        Intent intent = getIntent();
        // The amount comes from the "mone" extra as text and gets the currency suffix; a missing
        // extra shows "null元".
        payMoney.setText(intent.getStringExtra("mone") + "元");
        String type = intent.getStringExtra("payType");
        // Code "1" and "2" select the two method labels; any other value leaves the label as laid
        // out.
        if ("1".equals(type)) {
            payType.setText("支付宝支付");
        } else if ("2".equals(type)) {
            payType.setText("微信支付");
        }
        payOrder.setText(intent.getStringExtra("orderNumber"));
    }

    @Override
    protected void initDatas() {
        isTakeOutOrder = getIntent().getBooleanExtra("type",false);
    }

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.close, R.id.orderDetails})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.orderDetails:
                Intent intent = new Intent();
                if(isTakeOutOrder){
                    intent.setClass(this,TakeOutOrderActivity.class);
                    // Tells the take-out list that it was opened after a successful payment.
                    intent.putExtra("isPayed",true);
                }else{
                    intent.setClass(this,MyOrderActivity.class);
                }
                // This screen stays open beneath the order list; only the close button finishes
                // it.
                startActivity(intent);
                break;
        }
    }
}

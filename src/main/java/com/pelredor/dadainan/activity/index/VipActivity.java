/*
 * Runs a membership purchase screen where the user picks a term of one, seven or 365 days and a
 * payment channel, Alipay or WeChat, then presses a button to buy. The button sends the price in
 * cents and the channel to a presenter, which answers through buyVip with an order serial number.
 * buyVip starts a BeeCloud payment on the chosen channel. Its callback sets a toast text, and on
 * success asks a second presenter to extend membership by the chosen days; that reply triggers a
 * third presenter to reload the expiry date shown on screen. The price, channel and term fields
 * carry the user's choice across these asynchronous steps.
 */
package com.pelredor.dadainan.activity.index;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.beecloud.BCPay;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import com.bumptech.glide.Glide;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.CheckActivityContract;
import com.pelredor.dadainan.constract.GetVipTimeContract;
import com.pelredor.dadainan.constract.UpdateVipTimeContract;
import com.pelredor.dadainan.presenter.CheckActivityPresenter;
import com.pelredor.dadainan.presenter.GetVipTimePresenter;
import com.pelredor.dadainan.presenter.UpdateVipTimePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

public class VipActivity extends BaseActivity implements CheckActivityContract.View, GetVipTimeContract.View, UpdateVipTimeContract.View {
    private static final String TAG = "ShoppingCartActivity";


    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.head_pay)
    CircleImageView headPay;
    @BindView(R.id.yitian)
    ImageView yitian;
    @BindView(R.id.qitian)
    ImageView qitian;
    @BindView(R.id.yinian)
    ImageView yinian;
    @BindView(R.id.image_zfb)
    ImageView imageZfb;
    @BindView(R.id.zhifubao)
    ImageView zhifubao;
    @BindView(R.id.pay_usezfb)
    RelativeLayout payUsezfb;
    @BindView(R.id.image_vx)
    ImageView imageVx;
    @BindView(R.id.weixin)
    ImageView weixin;
    @BindView(R.id.pay_usevx)
    RelativeLayout payUsevx;
    @BindView(R.id.save_company)
    Button saveCompany;
    @BindView(R.id.vip_date)
    TextView vipDate;
    @BindView(R.id.pay_qitian)
    RelativeLayout payQitian;
    @BindView(R.id.pay_yinian)
    RelativeLayout payYinian;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view2)
    TextView textView2;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.aday)
    TextView aday;
    @BindView(R.id.pay_yitian)
    RelativeLayout payYitian;
    @BindView(R.id.sevenday)
    TextView sevenday;
    @BindView(R.id.ayear)
    TextView ayear;
    private CheckActivityContract.Presenter mPresenter;

    /**
     * Price in yuan of the selected term, turned into cents by multiplying by 100 and truncating
     * to int; 12.00 becomes 1200.
     */
    private double moneryvip = 1.99;
    /**
     * 1 selects Alipay and 2 selects WeChat in buyVip; any other value starts no payment.
     */
    private int payChannel = 1;
    /**
     * Days of membership requested after a successful payment: 1, 7 or 365, set together with the
     * price.
     */
    int time = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vipcheck);
        // Binding must follow setContentView so that the layout's views exist to be found.
        ButterKnife.bind(this);
        initToolBar("会员", true);
        mPresenter = new CheckActivityPresenter();
        mPresenter.takeView(this);

        bPresenter = new GetVipTimePresenter();
        uPresenter = new UpdateVipTimePresenter();
        uPresenter.takeView(this);
        bPresenter.takeView(this);
        bPresenter.getVipTimeOut();
        BCPay.initWechatPay(this, "YOUR_WECHAT_APP_ID");
        super.onCreate(savedInstanceState);
        // The expiry label is shown only when the user's VIP flag is the string "true". Comparing
        // from the constant means a null flag simply hides the label.
        if("true".equals(MyApplication.user.getIsVip())){
            vipDate.setVisibility(View.VISIBLE);
            bPresenter.getVipTimeOut();
        }else{
            vipDate.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void patByBeeCloud(String data) {

    }

    @Override
    public void isVip(String data) {

    }

    @Override
    public void buyVip(String data) {
        // WeChat payment starts only if the WeChat app is installed and supports payment;
        // otherwise the call returns without starting a payment or showing a message.
        if (payChannel == 2) {
            if (BCPay.isWXAppInstalledAndSupported() &&
                    BCPay.isWXPaySupported()) {
                // The amount is the current price in cents, and data is the order serial number
                // that the presenter passed in.
                BCPay.getInstance(VipActivity.this).reqWXPaymentAsync(
                        "安卓微信支付",  // 订单标题
                        (int) (moneryvip * 100),  // 订单金额(分)
                        data,  // 订单流水号
                        null,  // 扩展参数(可以null)
                        bcCallback); // 支付完成后回调入口
            }
        } else if (payChannel == 1) {
            BCPay.getInstance(VipActivity.this).reqAliPaymentAsync(
                    "安卓支付宝支付",  // 订单标题
                    (int) (moneryvip * 100),  // 订单金额(分)
                    data,  // 订单流水号
                    null,  // 扩展参数(可以null)
                    bcCallback); // 支付完成后回调入口
        }
    }

    /**
     * The payment callback chooses the toast text, then posts a message so that mHandler shows the
     * toast.
     */
    BCCallback bcCallback = new BCCallback() {
        public void done(final BCResult bcResult) {
            final BCPayResult bcPayResult = (BCPayResult) bcResult; // 这里把BCResult转化为BCPayResult,方便后面的数据结构化

            // 订单状态结果: SUCCESS, CANCEL, FAIL, UNKNOWN, 其余视为无效返回
            final int what = 2;
            String bcresult = ((BCPayResult) bcResult).getResult();

            Message msg = mHandler.obtainMessage();

            msg.what = what;

            // Only a successful payment extends membership. It uses the value of time when the
            // callback runs, which is the last term the user picked.
            if (bcresult.equals("SUCCESS")) {
                toastMsg = "支付成功";
              runOnUiThread(() -> uPresenter.updateVipTime(time)); // 回调不在主线程，而请求要显示进度框
            }

            else if (bcresult.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            }

            else if (bcresult.equals("FAIL")) {
                toastMsg = "支付失败, 原因: " + bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();
            }

            else if (bcresult.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }

            // The message carries what = 2, but the handler shows toastMsg for every result, so
            // the code does not affect what is displayed.
            mHandler.sendMessage(msg);
        }
    };

    /**
     * Written by the payment callback and read when mHandler handles the posted message.
     */
    private String toastMsg;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            Toast.makeText(VipActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
            return true;
        }
    });

    GetVipTimeContract.Presenter bPresenter;
    UpdateVipTimeContract.Presenter uPresenter;

    @OnClick({R.id.pay_yitian, R.id.pay_qitian, R.id.pay_yinian, R.id.pay_usezfb, R.id.pay_usevx, R.id.save_company})
    public void onViewClicked(View view) {
        // Term buttons set the price and day count and move the check icon to the chosen term.
        // Channel buttons set payChannel and move its icon. The save button submits whatever is
        // currently selected.
        switch (view.getId()) {
            case R.id.pay_yitian:
                moneryvip = 1.99;
                time = 1;
                Glide.with(this).asDrawable().load(R.mipmap.circle_ok).into(yitian);
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(qitian);
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(yinian);
                break;
            case R.id.pay_qitian:
                moneryvip = 12.00;
                time = 7;
                Glide.with(this).asDrawable().load(R.mipmap.circle_ok).into(qitian);
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(yitian);
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(yinian);

                break;
            case R.id.pay_yinian:
                moneryvip = 600.00;
                time = 365;
                Glide.with(this).asDrawable().load(R.mipmap.circle_ok).into(yinian);
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(yitian);
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(qitian);
                break;
            case R.id.pay_usezfb:
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(weixin);
                Glide.with(this).asDrawable().load(R.mipmap.circle_ok).into(zhifubao);
                payChannel = 1;
                break;
            case R.id.pay_usevx:
                Glide.with(this).asDrawable().load(R.mipmap.circle_no).into(zhifubao);
                Glide.with(this).asDrawable().load(R.mipmap.circle_ok).into(weixin);
                payChannel = 2;
                break;
            case R.id.save_company:
                // With the one-year term selected, this sends 60000 cents together with the chosen
                // channel.
                mPresenter.buyVip((int) (moneryvip * 100), payChannel);
                break;
        }
    }

    @Override
    public void getVipTimeSuccess(String data) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // data is seconds since the epoch as text and is multiplied by 1000 to get milliseconds.
        // For example, "86400" gives 86400000 ms, one day after the epoch, formatted in the
        // device's time zone. Text that is not a number throws NumberFormatException.
        String timeStr = sdf.format(Long.valueOf(data) * 1000l);
        vipDate.setText("会员到期日期: " + timeStr);
    }

    @Override
    public void getupdateVipTimeSuccess(String data) {
        // Once the server confirms the extension, the expiry date is fetched again so the label
        // shows the new date.
        bPresenter.getVipTimeOut();
    }
}

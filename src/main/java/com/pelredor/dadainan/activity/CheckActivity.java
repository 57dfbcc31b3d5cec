/*
 * Takes a purchase amount for a merchant, prices it and starts a mobile payment. initDatas reads
 * the rate, VIP rate and target id from the intent, using extras keys chosen by the launch type.
 * The presenter's isVip reply decides which rate calculateMoney applies, and each valid edit of
 * the amount field reprices into zhifu and payAmount. The confirm button sends
 * Arith.mul(payAmount, 100), cast to int, to the presenter, and its patByBeeCloud reply supplies
 * the order number for the Alipay or WeChat request. bcCallback turns the result into a toast
 * shown through mHandler and, on success, opens PayResultActivity and closes this screen.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.CheckActivityContract;
import com.pelredor.dadainan.presenter.CheckActivityPresenter;
import com.pelredor.dadainan.utils.Arith;
import com.pelredor.fastlibrary.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Locale;
import java.util.regex.Matcher;

import java.util.regex.Pattern;

public class CheckActivity extends BaseActivity implements CheckActivityContract.View{
    private final static String TAG = "ShoppingCartActivity";
    @BindView(R.id.zhifu)
    TextView zhifu;
    @BindView(R.id.head_pay)
    CircleImageView headPay;
    @BindView(R.id.write_money)
    TextView writeMoney;
    @BindView(R.id.pay_money)
    EditText payMoney;
    @BindView(R.id.a1)
    TextView a1;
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
    /**
     * Last typed amount; onViewClicked sends it multiplied by 100 and truncated to int as the
     * third argument of patByBeeCloud.
     */
    private float inputAmount;
    private float inputTotal;
    private int uId;
    private String toastMsg;
    private String payType;
    /**
     * Multipliers read in initDatas: calculateMoney uses vipmoney when vip is "true" and money
     * when it is "false".
     */
    private double money;
    private String pay;
    /**
     * Raw string from the presenter's isVip reply; only the exact values "true" and "false" make
     * calculateMoney price anything.
     */
    private String vip;
    /**
     * Launch type from the intent. It picks the extras keys in initDatas; 5 also switches the
     * confirm button to the takeout request and reaches the result screen as a boolean.
     */
    private int type;
    /**
     * Fixed amount set only for type 5, otherwise zero; isVip prices it in preference to the
     * field's text.
     */
    double realMoney;
    /**
     * Price from the last calculateMoney call, rounded to two decimals; this is what gets charged
     * and what the result screen receives.
     */
    double payAmount;
    private double vipmoney;
    // 1 = Alipay, 2 = WeChat
    private int payChannel = 1;
    /**
     * Set from the presenter's reply in patByBeeCloud and forwarded to PayResultActivity on
     * success.
     */
    private String orderNumber;
    private CheckActivityContract.Presenter mPresenter;
    /**
     * Read only for type 5, from the "merchantIdDetails" extra, and sent with the takeout payment
     * request.
     */
    String orderId;
    /**
     * Accepts an optional minus sign followed by an integer without leading zeros or a decimal:
     * "12", "-3", "12.", "0.5" and ".0" pass, while "007", "." and the empty string fail.
     * afterTextChanged and isVip test the field text with this before calling calculateMoney.
     */
    public static boolean isNumber(String value) {
        boolean isInt = Pattern.compile("^-?[1-9]\\d*$").matcher(value).find();
        boolean isDouble = Pattern.compile("^-?([1-9]\\d*\\.\\d*|0\\.\\d*[1-9]\\d*|0?\\.0+|0)$").matcher(value).find();
        return isInt || isDouble;
    }
    /**
     * bcCallback stores the toast text in toastMsg and then sends a message, and this handler
     * shows toastMsg on the thread that created the activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            int what = msg.what;
            Toast.makeText(CheckActivity.this, toastMsg, Toast.LENGTH_SHORT).show();
            return true;
        }
    });
    /**
     * Maps the result string to a toast. SUCCESS also opens PayResultActivity with the charged
     * amount, the channel as "1" or "2", the order number and whether type is 5, then finishes
     * this activity. CANCEL, FAIL (with error code, message and detail), UNKNOWN and any other
     * value only set the toast text.
     */
    BCCallback bcCallback = new BCCallback() {
        @Override
        public void done(final BCResult result) {
            final BCPayResult bcPayResult = (BCPayResult) result;

            String bcresult = ((BCPayResult) result).getResult();//微信  支付切状态

            Message msg = mHandler.obtainMessage();
            msg.what = 2;

            if (bcresult.equals("SUCCESS")) {
                toastMsg = "支付成功";
                Intent intent = new Intent(CheckActivity.this,PayResultActivity.class);
                intent.putExtra("mone",String.valueOf(payAmount));
                intent.putExtra("payType",""+payChannel);
                intent.putExtra("orderNumber", orderNumber);
                intent.putExtra("type",type == 5?true:false);
                startActivity(intent);
                finish();
            } else if (bcresult.equals("CANCEL")) {
                toastMsg = "用户取消支付";
            } else if (bcresult.equals("FAIL")) {
                //支付失败, 原因可能是微信或支付宝返回失败
                toastMsg = "支付失败, 原因: " +
                        bcPayResult.getErrCode() +
                        " # " + bcPayResult.getErrMsg() +
                        " # " + bcPayResult.getDetailInfo();
            } else if (bcresult.equals("UNKNOWN")) {
                toastMsg = "订单状态未知";
            } else {
                toastMsg = "invalid return";
            }
            // Sent on every branch, so each result produces one toast, including after finish has
            // been requested on success.
            mHandler.sendMessage(msg);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout and view binding come before super.onCreate, so the bound fields are already set
        // when the base class's onCreate runs.
        setContentView(R.layout.activity_check);
        ButterKnife.bind(this);
        initToolBar("买单", true);
        BCPay.initWechatPay(this, "WECHAT_APP_ID_PLACEHOLDER");
        mPresenter = new CheckActivityPresenter();
        mPresenter.takeView(this);
        // The reply arrives in isVip(String). Until then vip is null and calculateMoney computes
        // nothing; isVip prices what was typed meanwhile.
        mPresenter.isVip();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        // Each type reads the rate, VIP rate and id from its own extras keys; any other type
        // leaves them at 0, so every computed price is 0.
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        if (type == 1) {
            money = intent.getDoubleExtra("money3", 0.0);
            vipmoney = intent.getDoubleExtra("money10", 0.0);
            uId = intent.getIntExtra("merchantId",0);
        } else if (type == 2) {
            uId = intent.getIntExtra("merchantIdDetails",0);
            money = intent.getDoubleExtra("money2", 0.0);
            vipmoney = intent.getDoubleExtra("vipmoney2", 0.0);
        } else if (type == 3) {
            money = intent.getDoubleExtra("money", 0.0);
            vipmoney = intent.getDoubleExtra("vipmoney", 0.0);
            uId = intent.getIntExtra("merchantId",0);
        } else if (type == 4) {
            money = intent.getDoubleExtra("money4", 0.0);
            vipmoney = intent.getDoubleExtra("vipmoney4", 0.0);
            uId = intent.getIntExtra("userId",0);
        } else if (type == 5) {
            money = intent.getDoubleExtra("discount", 0.0);
            vipmoney = intent.getDoubleExtra("vipDiscount", 0.0);
            uId = intent.getIntExtra("merchantId",0);
            orderId = intent.getStringExtra("merchantIdDetails");
            realMoney = intent.getDoubleExtra("money",0);
            // For type 5 the amount is fixed: it is written into the field and editing is
            // disabled.
            payMoney.setText(""+realMoney);
            payMoney.setEnabled(false);
        }
    }

    @Override
    protected void initViews() {
        payMoney.addTextChangedListener(new TextWatcher() {
            // 输入文本之前的状态
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "输入文本之前的状态");
            }

            // 输入文字中的状态，count是输入字符数
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "输入文字中的状态，count是输入字符数");
            }

            // 输入文字后的状态
            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "输入文字后的状态");
                // An empty field shows 0 without calling calculateMoney; text that fails isNumber,
                // such as "007", leaves the display unchanged.
                if (s.toString().isEmpty()) {
                    zhifu.setText("0");
                } else if (isNumber(s.toString())) {
                    calculateMoney(s.toString());
                }
            }
        });
    }

    /**
     * Example: text "12.5" with vipmoney 0.8 and vip "true" shows 10.00 and sets payAmount to
     * 10.0; with vip "false" the same text is multiplied by money instead. payAmount is reparsed
     * from text formatted with Locale.US so the separator is a dot, while the display uses the
     * default locale. inputTotal always uses money.
     */
    private void calculateMoney(String str) {
        if ("true".equals(vip)) {
            double vip = Double.parseDouble(str) * vipmoney;
            zhifu.setText(String.format("%.2f",vip));
            payAmount = Double.valueOf(String.format(Locale.US, "%.2f",vip));
            inputAmount = Float.parseFloat(str);
            inputTotal = (float) (Float.parseFloat(str) * money);
        } else if ("false".equals(vip)) {
            double novip = Double.parseDouble(str) * money;
            zhifu.setText(String.format("%.2f",novip));
            payAmount = Double.valueOf(String.format(Locale.US, "%.2f",novip));
            inputAmount = Float.parseFloat(str);
            inputTotal = (float) (Float.parseFloat(str) * money);
        }
    }

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    public boolean isNumeric(String str) {
        // The pattern allows zero or more digits, so it matches the empty string and any run of
        // 0-9, but rejects signs and decimal points.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }


    @OnClick({R.id.pay_usezfb, R.id.pay_usevx, R.id.save_company})
    public void onViewClicked(View view) {
        // The payment rows swap the check images and set payChannel; the confirm button sends the
        // current payAmount, choosing the takeout request when type is 5.
        switch (view.getId()) {
            case R.id.pay_usevx:
                GlideApp.with(this).load(R.mipmap.circle_ok).into(weixin);
                GlideApp.with(this).load(R.mipmap.circle_no).into(zhifubao);
                payChannel = 2;
                break;
            case R.id.pay_usezfb:
                GlideApp.with(this).load(R.mipmap.circle_ok).into(zhifubao);
                GlideApp.with(this).load(R.mipmap.circle_no).into(weixin);
                payChannel = 1;
                break;
            case R.id.save_company:
                pay = payMoney.getText().toString();
                // Only emptiness is checked here; the charged amount is payAmount from the last
                // repricing, not a reparse of pay.
                if (pay.isEmpty()) {
                    Toast.makeText(this, "请输入消费金额", Toast.LENGTH_SHORT).show();
                } else {
                    // inputAmount 12.5 gives 1250.0 and t = 1250. The local double named type
                    // shadows the field, which is why the next check reads this.type.
                    double type = inputAmount*100;
                    int t = (int) type;
                    if(this.type == 5){
                        mPresenter.payByBeeCloudForTakeOut(orderId,(int) Arith.mul(payAmount,100),payChannel);
                    }else {
                        mPresenter.patByBeeCloud(uId, (int) Arith.mul(payAmount,100), t, payChannel);
                    }
                }
                break;
        }
    }

    @Override
    public void buyVip(String data) {

    }

    @Override
    public void patByBeeCloud(String data) {
        // The presenter's reply is the order number; it is kept for the result screen and also
        // used as the bill number of the request.
        orderNumber = data;
        if (payChannel == 2) {
            // WeChat is requested only when the app is installed and supports payment; otherwise
            // no request is made and bcCallback is not called.
            if (BCPay.isWXAppInstalledAndSupported() &&
                    BCPay.isWXPaySupported()) {
                BCPay.getInstance(CheckActivity.this).reqWXPaymentAsync(
                        "安卓微信支付",              //订单标题
                        (int) Arith.mul(payAmount,100), //订单金额(分)
                        data,            //订单流水号
                        null, //扩展参数(可以null)
                        bcCallback);
            }
        } else if (payChannel == 1) {
            BCPay.getInstance(CheckActivity.this).reqAliPaymentAsync(
                    "安卓支付宝支付",            //订单标题
                    (int) Arith.mul(payAmount,100), //订单金额(分)
                    data,             //订单流水号
                    null, //扩展参数(可以null)
                    bcCallback);
        }
    }

    @Override
    public void isVip(String data) {
        vip = data;
        // A fixed type-5 amount takes precedence; only when realMoney is zero is the field's text
        // priced, and then only if it passes isNumber.
        if (realMoney != 0) {
            calculateMoney(String.valueOf(realMoney));
        } else if (isNumber(payMoney.getText().toString())) {
            calculateMoney(payMoney.getText().toString());
        }
    }
}

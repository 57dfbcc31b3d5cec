/*
 * Shows the current user's profile page and routes its taps to other screens. onCreate creates the
 * presenters and attaches this fragment to two of them, and onCreateView inflates the layout and
 * binds the fields. onResume fills the page from MyApplication.user, or resets it to placeholders
 * when no user is set, and asks for rider status and, for a user, the discount total and VIP
 * state. The answers return through isRider, getMoneySuccess and isVip, which update the bound
 * views and the phone and vip fields. Clicks reach onViewClicked or the rider row's listener, and
 * most of them open the login screen first when no user is set.
 */
package com.pelredor.dadainan.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pelredor.dadainan.BaseFragment;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.EditDataActivity;
import com.pelredor.dadainan.activity.InviteCenterActivity;
import com.pelredor.dadainan.activity.MyDynamicActivity;
import com.pelredor.dadainan.activity.MyFollowActivity;
import com.pelredor.dadainan.activity.MyOrderActivity;
import com.pelredor.dadainan.activity.OpinionFeedbackActivity;
import com.pelredor.dadainan.activity.TakeOutOrderActivity;
import com.pelredor.dadainan.activity.index.CodeLoginActivity;
import com.pelredor.dadainan.activity.index.VipActivity;
import com.pelredor.dadainan.constract.CheckActivityContract;
import com.pelredor.dadainan.constract.DiscountMoneyContract;
import com.pelredor.dadainan.enetity.IsRiderJudge;
import com.pelredor.dadainan.enetity.MoneyAndLevel;
import com.pelredor.dadainan.presenter.CheckActivityPresenter;
import com.pelredor.dadainan.presenter.CommonPresenter;
import com.pelredor.dadainan.presenter.DiscountMoneyPresenter;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

public class MainMeFragment extends BaseFragment implements DiscountMoneyContract.View, CheckActivityContract.View {

    /**
     * These fields are assigned by ButterKnife.bind in onCreateView and nulled again by the
     * unbinder. They are only usable between those two points.
     */
    @BindView(R.id.finish)
    RelativeLayout finish;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.head_picture)
    CircleImageView headPicture;
    @BindView(R.id.image_sex)
    ImageView imageSex;
    @BindView(R.id.image_contactgm)
    ImageView imageContactgm;
    @BindView(R.id.contact_gm)
    RelativeLayout contactGm;
    @BindView(R.id.image_member)
    ImageView imageMember;
    @BindView(R.id.member_center)
    RelativeLayout memberCenter;
    @BindView(R.id.image_order)
    ImageView imageOrder;
    @BindView(R.id.my_order)
    RelativeLayout myOrder;
    @BindView(R.id.image_dynamic)
    ImageView imageDynamic;
    @BindView(R.id.my_dynamic)
    RelativeLayout myDynamic;
    @BindView(R.id.image_follow)
    ImageView imageFollow;
    @BindView(R.id.my_follow)
    RelativeLayout myFollow;
    @BindView(R.id.image_feedback)
    ImageView imageFeedback;
    @BindView(R.id.opinion_feedback)
    RelativeLayout opinionFeedback;
    @BindView(R.id.settings)
    ImageView settings;
    @BindView(R.id.phone_years)
    TextView phoneYears;
    @BindView(R.id.text_view)
    TextView textView;
    @BindView(R.id.user_code)
    TextView userCode;
    @BindView(R.id.vip_leave)
    TextView vipLeave;
    @BindView(R.id.zhekou)
    TextView zhekou;
    @BindView(R.id.fan)
    ImageView fan;

    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.total_money)
    RelativeLayout totalMoney;
    /**
     * Holds the result of ButterKnife.bind. Calling unbind on it clears the bound fields and their
     * click listeners.
     */
    Unbinder unbinder;

    @BindView(R.id.image_invite)
    ImageView imageInvite;
    @BindView(R.id.invite_code)
    RelativeLayout inviteCode;
    @BindView(R.id.tv_be_rider)
    TextView mBeRider;
    @BindView(R.id.rl_be_rider)
    RelativeLayout rlBeRider;
    @BindView(R.id.iv_icon_phone)
    ImageView ivIconPhone;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    /**
     * Request code passed when the head picture starts the login screen for a result.
     */
    private static final int LOGIN_REQUEST_CODE = 1001;
    /**
     * mPresenter serves isRider and getMoney, while mPresenter1 serves isVip. Both receive this
     * fragment through takeView in onCreate, before onResume makes any request.
     */
    DiscountMoneyContract.Presenter mPresenter;
    CheckActivityContract.Presenter mPresenter1;
    /**
     * Used only to open TakeOutOrderActivity through its login check, and it is never given a
     * view.
     */
    CommonPresenter mComPresenter;
    /**
     * Holds the raw "true" or "false" answer from isVip. It stays null until the first answer
     * arrives, and while it is null, member_center taps do nothing.
     */
    private String vip;
    /**
     * Number offered for dialing from the rider row. It stays empty until isRider reports a
     * non-rider and supplies one.
     */
    String phone = "";

    /**
     * Packs the two strings into the arguments bundle, which the system keeps with the fragment,
     * so that onCreate can read them back even after the fragment is recreated.
     */
    public static MainMeFragment newInstance(String param1, String param2) {
        MainMeFragment fragment = new MainMeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs every time the page comes back into view, for example after login or editing. Every
     * field is therefore rewritten from MyApplication.user each time, not just once.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Requested whether or not a user is set; the answer arrives in isRider.
        mPresenter.isRider();
        if (MyApplication.user != null) {
            userName.setText(MyApplication.user.getName());
            textView.setText(MyApplication.user.getPortrait());
            StringBuilder sb = new StringBuilder();
            // Masks the middle digits by turning positions 3 to 6 into '*', so 13812345678 becomes
            // 138****5678. A missing number, or one of 6 characters or fewer, leaves sb empty, and
            // phoneYears then shows only the age part or nothing.
            if (!TextUtils.isEmpty(MyApplication.user.getPhone()) && MyApplication.user.getPhone().length() > 6) {

                for (int i = 0; i < MyApplication.user.getPhone().length(); i++) {
                    char c = MyApplication.user.getPhone().charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
            }

            // With an age present, the text becomes the masked phone, three spaces, the age and
            // the years suffix, for example "138****5678   25岁".
            if (TextUtils.isEmpty(MyApplication.user.getAge())) {
                phoneYears.setText(sb.toString());
            } else {
                phoneYears.setText(sb.toString() + "   " + MyApplication.user.getAge() + "岁");
            }
            userCode.setText("ID:" + MyApplication.user.getUserCode());
            // Loads the image at getAutograph into the round head picture. The same fallback image
            // is shown while loading and when loading fails.
            GlideApp.with(mContext)
                    .load(MyApplication.user.getAutograph())
                    .error(R.mipmap.img_adv_no)     // 出错图
                    .placeholder(R.mipmap.img_adv_no) // 占位图
                    .into(headPicture);
            // An empty sex value hides the icon. "0" shows the girl image, and any other non-empty
            // value shows the boy image.
            if (TextUtils.isEmpty(MyApplication.user.getSex())) {
                imageSex.setVisibility(View.GONE);
            } else {
                if (MyApplication.user.getSex().equals("0")) {
                    imageSex.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(R.mipmap.girl).into(imageSex);
                } else {//男
                    imageSex.setVisibility(View.VISIBLE);
                    GlideApp.with(mContext).load(R.mipmap.boy).into(imageSex);
                }
            }
            // These two requests are made only for a signed-in user. Their answers land in
            // getMoneySuccess and isVip, and isVip also writes to MyApplication.user.
            mPresenter.getMoney();
            //是否是vip
            mPresenter1.isVip();
        } else {
            // The signed-out branch overwrites every user-specific view, so values from a previous
            // user do not stay visible after sign-out.
            userName.setText("我的");
            phoneYears.setText("未登录");
            textView.setText("点击头像登录");
            userCode.setText("ID:- - - - -");
            vipLeave.setText("vip");
            imageSex.setVisibility(View.GONE);
            headPicture.setImageResource(R.mipmap.head_g_xxxh);
            text1.setText("优惠总额" + "0.00元");
        }
    }

    /**
     * The presenters are created and attached before super.onCreate, which is well before onResume
     * starts calling them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mPresenter = new DiscountMoneyPresenter();
        mPresenter.takeView(this);
        mPresenter1 = new CheckActivityPresenter();
        mPresenter1.takeView(this);
        mComPresenter = new CommonPresenter();
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was created with its constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Fills the @BindView fields and installs the @OnClick listeners; no bound field may be
        // used before this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // rl_be_rider is not among the @OnClick ids, so this is the only listener on the row.
        // isRider disables the row for riders, which stops these clicks.
        rlBeRider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a user, the login screen opens. Otherwise the number from the last
                // isRider answer is offered, and that number is still empty if no answer has
                // arrived yet.
                if (MyApplication.user == null){
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                }else {
                    call(phone);
                }

            }
        });
    }

    /**
     * One handler serves every id in this list, and each case acts on the view id. Most cases send
     * a signed-out user to the login screen instead of the target page.
     */
    @OnClick({R.id.head_picture, R.id.total_money, R.id.settings, R.id.member_center, R.id.invite_code,
                     R.id.my_order, R.id.my_dynamic, R.id.my_follow,R.id.my_take_out_order,
                     R.id.contact_gm, R.id.opinion_feedback, R.id.back, R.id.tv_code_scan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
             case R.id.back:
                 // Finishing is skipped when the fragment has no host or the host is already
                 // destroyed.
                 if (getActivity() != null && !getActivity().isDestroyed()) {
                     getActivity().finish();
                 }
                 break;
                case R.id.contact_gm: {
                    // Offers a fixed number through the same confirm dialog that the rider row
                    // uses.
                    call("10000000000");
                }
                break;
            case R.id.head_picture:
                // Only a signed-out user gets a response here, which is the login screen started
                // for a result with LOGIN_REQUEST_CODE. For a signed-in user the tap does nothing.
                if (MyApplication.user == null) {
                    Intent intent = new Intent(mContext, CodeLoginActivity.class);
                    startActivityForResult(intent, LOGIN_REQUEST_CODE);
                }
                break;//头像
            case R.id.total_money:
                //优惠信息
                break;
            case R.id.settings:
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, EditDataActivity.class));
                }

                break;//设置
            case R.id.invite_code:
                if(MyApplication.user == null){
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                }else {
                    startActivity(new Intent(mContext, InviteCenterActivity.class));
                }
                break;
            case R.id.member_center:
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                } else {
                    // Both known answers open VipActivity. While vip is null or holds any other
                    // string, the tap does nothing.
                    if ("false".equals(vip)) {
                        startActivity(new Intent(mContext, VipActivity.class));
                    } else if ("true".equals(vip)) {
                        startActivity(new Intent(mContext, VipActivity.class));
                    }
                }
                break;
            case R.id.my_order:
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyOrderActivity.class));
                }

                break;
            case R.id.my_dynamic:
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyDynamicActivity.class));
                }

                break;
            case R.id.my_follow:
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, MyFollowActivity.class));
                }

                break;
            // Asks which take-out list to open. The login check happens later, inside the item
            // handler of showDialog.
            case R.id.my_take_out_order:
                showDialog();
                break;
            case R.id.opinion_feedback:
                if (MyApplication.user == null) {
                    mContext.startActivity(new Intent(mContext, CodeLoginActivity.class));
                } else {
                    startActivity(new Intent(mContext, OpinionFeedbackActivity.class));
                }

                break;
            case R.id.tv_code_scan:
                // Builds a dialog whose whole content is one image filling a RelativeLayout.
                // Tapping the image, or touching outside the dialog, closes it.
                final Dialog dialog=new Dialog(getContext(),R.style.edit_AlertDialog_style);

                RelativeLayout  r=new RelativeLayout(getContext());
                ImageView mImageView=new ImageView(getContext());
                mImageView.setImageResource(R.mipmap.pic_customer);
                RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                mImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                mImageView.setLayoutParams(params);
                r.addView(mImageView);
                dialog.setContentView(r);
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
        }
    }

    /**
     * android 拔打电话
     *
     * @param phone
     */
    private void call(final String phone) {
        // Shows a confirm dialog with phone as its text. Back and outside touches do not close it,
        // so only its buttons act on it.
        new CircleDialog.Builder(mContext)
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .setText(phone)
                .setWidth(0.6f)
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(mContext, R.color.gray);
                    }
                })
                .configPositive(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(mContext, R.color.reminder_color);
                    }
                })
                .setPositive("拨打", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // ACTION_DIAL only opens the dialer with the number filled in, and the
                        // user still places the call from there.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }
                }).show();
    }

    //显示Dialog
    private void showDialog() {
        // Item order matters here. Position 0 opens TakeOutOrderActivity with type 0 and position
        // 1 with type 1, each through the common presenter's login check.
        final String[] items = new String[]{"随买随送 我的订单", "随买随送 我的派单"};
        new CircleDialog.Builder(getActivity())
                .configDialog(new ConfigDialog() {
                    @Override
                    public void onConfig(DialogParams params) {
                        //动画
                        params.animStyle = R.style.dialogWindowAnim;
                    }
                })
                .setTitle("提示")
                .setTitleColor(Color.BLACK)
                .setItems(items, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Bundle bundle = new Bundle();
                        if (position == 0){
                            bundle.putInt("type", 0);
                            mComPresenter.toActivityWithCheckingLogin(getContext(), TakeOutOrderActivity.class, bundle);
                        } else if(position == 1){
                            bundle.putInt("type", 1);
                            mComPresenter.toActivityWithCheckingLogin(getContext(), TakeOutOrderActivity.class, bundle);
                        }
                    }
                })
                .setNegative("取消", null)
                .configNegative(new ConfigButton() {
                    @Override
                    public void onConfig(ButtonParams params) {
                        params.textColor = ContextCompat.getColor(getContext(), R.color.deepskyblue);
                    }
                })
                .show();
    }

    /**
     * Both error callbacks only pass the error on to BaseFragment.
     */
    @Override
    public void onError(String s) {
        super.onError(s);
    }

    @Override
    public void onErrorInfo(String info, int code) {
        super.onErrorInfo(info, code);
    }

    @Override
    public void patByBeeCloud(String data) {

    }

    /**
     * Receives "true" or "false", caches it in vip and copies it to MyApplication.user. The user
     * must be non-null here, and the request is made only when one is set.
     */
    @Override
    public void isVip(String data) {
        vip = data;
        MyApplication.user.setIsVip(vip);
        // Any other string leaves the labels unchanged. getMoneySuccess also writes vipLeave, so
        // the label shows whichever answer arrives last.
        if ("false".equals(vip)) {
            vipLeave.setText("vip1");
            zhekou.setText("享受更多折扣");
            zhekou.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        } else if ("true".equals(vip)) {
            vipLeave.setText("vip2");
            zhekou.setText("您已开通会员服务");
            zhekou.setTextColor(ContextCompat.getColor(mContext,R.color.red));
        }
    }

    @Override
    public void buyVip(String data) {

    }

    /**
     * The discount total is divided by 100 and printed with two decimals, so 1234 becomes "12.34".
     */
    @Override
    public void getMoneySuccess(MoneyAndLevel data) {
        Double money = Double.valueOf(data.getPreferentialMoney());
        Double bagmoney = money / 100;
        DecimalFormat df = new DecimalFormat("0.00");
        text1.setText("优惠总额:" + df.format(bagmoney) + "元");
        vipLeave.setText(data.getVipLevel());
    }

    @Override
    public void isRider(IsRiderJudge isRiderJudge) {
        // A rider gets a fixed label, a disabled row and no phone icon. A non-rider gets an empty
        // label, an enabled row and the icon, and the returned number is stored in phone for the
        // row's listener.
        if (isRiderJudge.isIsRider()){
            mBeRider.setText("已是骑手");
            rlBeRider.setEnabled(false);
            ivIconPhone.setVisibility(View.GONE);
        }else {
            mBeRider.setText("");
            phone = isRiderJudge.getKefuPhone();
            rlBeRider.setEnabled(true);
            ivIconPhone.setVisibility(View.VISIBLE);
        }
    }
}

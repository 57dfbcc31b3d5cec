/*
 * Shows MyApplication.user's profile in rows (avatar, name, autograph row, gender, birthday,
 * address, masked phone) and lets each row be edited through ModifyInformationContract.Presenter.
 * Edits go into a working copy, user, that resetUser rebuilds from MyApplication.user.
 * getModifySuccess then promotes the copy to MyApplication.user and saves it in the "five"
 * preferences, while onError and onErrorInfo rebuild the copy and so drop the edit. Name,
 * autograph text and address are edited in ChangeUsernameActivity and return through
 * onActivityResult. Gender and birthday use pickers, and the avatar flows from picker to
 * updateImages to uploadImageSuccess to a modify call. Logging out clears the global user, the
 * token and the stored entries, then finishes.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.qqtheme.framework.picker.DatePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.SinglePicker;
import cn.qqtheme.framework.util.ConvertUtils;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.ModifyInformationContract;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.jpush.TagAliasOperatorHelper;
import com.pelredor.dadainan.presenter.ModifyInformationPresenter;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;
import com.pelredor.fastlibrary.FastApp;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DebugUtil;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.callback.ConfigDialog;
import com.mylhyl.circledialog.callback.ConfigTitle;
import com.mylhyl.circledialog.params.ButtonParams;
import com.mylhyl.circledialog.params.DialogParams;
import com.mylhyl.circledialog.params.TitleParams;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditDataActivity extends BaseActivity implements ModifyInformationContract.View {
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.next_page)
    ImageView nextPage;
    @BindView(R.id.image_head)
    ImageView imageHead;
    @BindView(R.id.data_head)
    RelativeLayout dataHead;
    @BindView(R.id.next_page2)
    ImageView nextPage2;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.data_name)
    RelativeLayout dataName;
    @BindView(R.id.next_page3)
    ImageView nextPage3;
    @BindView(R.id.text_autograph)
    TextView textAutograph;
    @BindView(R.id.data_autograph)
    RelativeLayout dataAutograph;
    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.next_page4)
    ImageView nextPage4;
    @BindView(R.id.gender_text)
    TextView genderText;
    @BindView(R.id.data_gender)
    RelativeLayout dataGender;
    @BindView(R.id.next_page5)
    ImageView nextPage5;
    @BindView(R.id.choose_date)
    TextView chooseDate;
    @BindView(R.id.data_birthday)
    RelativeLayout dataBirthday;
    @BindView(R.id.text_address)
    TextView textAddress;
    @BindView(R.id.next_page6)
    ImageView nextPage6;
    @BindView(R.id.wait_setting)
    TextView waitSetting;
    @BindView(R.id.data_address)
    RelativeLayout dataAddress;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.data_phonenumber)
    RelativeLayout dataPhonenumber;
    @BindView(R.id.exit_login)
    Button exitLogin;
    /**
     * Holds the edit kind sent to ChangeUsernameActivity as the "tag" extra: 1001 for name, 1002
     * for the autograph row, 1003 for address. These pair with request codes 1, 2 and 3.
     */
    private int tag;
    /**
     * Created in initDatas. Every modify and upload request goes through it, and its answers come
     * back through the View callbacks at the end of the class.
     */
    ModifyInformationContract.Presenter mPresenter;

    /**
     * Both pickers are fields because each helper builds and shows a fresh picker, and
     * onViewClicked then sets the pick listener on that stored instance.
     */
    private OptionPicker optionPicker;
    private DatePicker picker;
    /**
     * The year, month and day feed picker.setSelectedItem via Integer.parseInt, so they must stay
     * numeric strings, such as "1990", "05" and "12", or "5" without padding.
     */
    private String mYear;
    private String mMonth;
    private String mDay;
    /**
     * This is the working copy that edits are written to before the server confirms them.
     * MyApplication.user stays unchanged until getModifySuccess.
     */
    Users user;  // 缓存
    private List<LocalMedia> selectList = new ArrayList<>();
    List<File> files = new ArrayList<>();
    /**
     * The pattern matches the strings the birthday listener builds, such as "1990年05月12日", so
     * parse can turn the displayed text back into a Date.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Keeps the last non-null URL passed to uploadImageSuccess.
     */
    private String ImageUrl;

    private void showToast(String msg) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and the fields are bound before super.onCreate runs, so the bound
        // views already exist when the superclass's onCreate executes.
        setContentView(R.layout.activity_edit_data);
        ButterKnife.bind(this);
        initToolBar("编辑资料", true);
        super.onCreate(savedInstanceState);
        // resetUser reads MyApplication.user without a null check, so this call needs a logged-in
        // user even though the check below allows for null.
        resetUser();
        if (MyApplication.user != null && !TextUtils.isEmpty(MyApplication.user.getBirthday())) {
            // Fixed offsets expect four digits, one separator, two digits, one separator, two
            // digits. "1990年05月12日" gives "1990", "05", "12". A shorter non-empty string throws
            // StringIndexOutOfBoundsException.
            mYear = MyApplication.user.getBirthday().substring(0, 4);
            mMonth = MyApplication.user.getBirthday().substring(5, 7);   //截取出月份
            mDay = MyApplication.user.getBirthday().substring(8, 10);


            Logger.e(mYear);
            Logger.e(mMonth);
            Logger.e(mDay);
        } else {
            // Without a stored birthday the picker starts on today. Calendar.MONTH counts from 0,
            // so May gives 4 + 1 = "5", and parseInt accepts the unpadded form.
            Calendar c = Calendar.getInstance();
            mYear = String.valueOf(c.get(Calendar.YEAR));
            mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);
            mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        }
    }

    /**
     * 准备修改数据
     */
    private void resetUser() {
        // A new object is built on every call, so any pending edits on the previous copy are
        // thrown away. Each field is copied one by one from the global user.
        user = new Users();
        user.setSex(MyApplication.user.getSex());
        user.setBirthday(MyApplication.user.getBirthday());
        user.setAddress(MyApplication.user.getAddress());
        user.setPortrait(MyApplication.user.getPortrait());
        user.setName(MyApplication.user.getName());
        user.setAccount(MyApplication.user.getAccount());
        user.setAge(MyApplication.user.getAge());
        user.setCode(MyApplication.user.getCode());
        user.setCreateDate(MyApplication.user.getCreateDate());
        user.setFrozen(MyApplication.user.getFrozen());
        user.setId(MyApplication.user.getId());
        user.setLevel(MyApplication.user.getLevel());
        user.setPassword(MyApplication.user.getPassword());
        user.setPhone(MyApplication.user.getPhone());
        user.setTimestamp(MyApplication.user.getTimestamp());
        user.setToken(MyApplication.user.getToken());
        user.setUserCode(MyApplication.user.getUserCode());
        user.setAutograph(MyApplication.user.getAutograph());
    }

    @Override
    protected void initDatas() {
        // takeView registers this activity as the target of the presenter's success and error
        // callbacks.
        mPresenter = new ModifyInformationPresenter();
        mPresenter.takeView(this);
    }


    @Override
    protected void initViews() {
        if (MyApplication.user != null) {
            textName.setText(MyApplication.user.getName());
            // Throughout this class getPortrait feeds the text row and getAutograph feeds the
            // image. That matches getModifyList's argument order, where the image value comes
            // first and the portrait value third.
            textAutograph.setText(MyApplication.user.getPortrait());
            waitSetting.setText(MyApplication.user.getAddress());
            GlideApp.with(this).load(MyApplication.user.getAutograph()).dontAnimate().into(imageHead);
            // "0" shows as female, and any other non-empty value shows as male. This mirrors the
            // gender picker, which stores "0" or "1".
            if (TextUtils.isEmpty(MyApplication.user.getSex())) {
                genderText.setText("请选择");
            } else if (MyApplication.user.getSex().equals("0")) {
                genderText.setText("女");
            } else {
                genderText.setText("男");
            }

            if (TextUtils.isEmpty(MyApplication.user.getBirthday())) {
                chooseDate.setText("请选择");
            } else {
                chooseDate.setText(MyApplication.user.getBirthday());
            }

            if (TextUtils.isEmpty(MyApplication.user.getAddress())) {
                waitSetting.setText("待设置");
            } else {
                waitSetting.setText(MyApplication.user.getAddress());
            }

            StringBuilder sb = new StringBuilder();
            // Characters at indices 3 to 6 are replaced, so "13812345678" shows as "138****5678".
            // Numbers of six characters or fewer leave the row's text unchanged.
            if (!TextUtils.isEmpty(MyApplication.user.getPhone()) && MyApplication.user.getPhone().length() > 6) {
                for (int i = 0; i < MyApplication.user.getPhone().length(); i++) {
                    char c = MyApplication.user.getPhone().charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
                phoneNumber.setText(sb.toString());
            }


        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * The gallery path allows exactly one image, offers a camera button inside the gallery and
     * compresses the result. The pick returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectImagesCameraWithOther() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)// 最大图片选择张数
                .minSelectNum(1)// 最小选择张数
                .imageSpanCount(4)// 每行显示张数
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)// 是否对节音频设置可预览
                .imageFormat(".png")// 照片保存格式
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片选择缩放动画
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// 图片大小配置
                .hideBottomControls(false)// 是否显示底部控件
                .freeStyleCropEnabled(false)//能否裁剪拖动
                .circleDimmedLayer(false)
                .showCropFrame(false)// 是否显示裁剪边框
                .showCropGrid(false)// 是否显示裁剪网格
                .openClickSound(false)// 是否开启点击声音
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Opens the camera directly, using the same request code as the gallery path, so both share
     * one result branch.
     */
    void selectImagesCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_default_style)
                .maxSelectNum(1)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)// 是否对节音频设置可预览
                .isCamera(false)// 是否显示拍照按钮
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .glideOverride(160, 160)// 图片大小配置
                .isGif(false)// 是否显示gif图片
                .previewEggs(false)//预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }


    @OnClick({R.id.data_head, R.id.data_name, R.id.data_autograph, R.id.data_gender, R.id.data_birthday,
            R.id.data_address, R.id.data_phonenumber, R.id.exit_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.data_address:
                // The address row uses request code 3, which onActivityResult maps back to
                // waitSetting.
                tag = 1003;
                Intent intent2 = new Intent(EditDataActivity.this, ChangeUsernameActivity.class);
                intent2.putExtra("tag", tag);
                startActivityForResult(intent2, 3);
                break;
            case R.id.data_autograph:
                tag = 1002;
                Intent intent1 = new Intent(EditDataActivity.this, ChangeUsernameActivity.class);
                intent1.putExtra("tag", tag);
                startActivityForResult(intent1, 2);
                break;
            case R.id.data_birthday:
                // The helper builds and shows the picker and stores it in picker, which the next
                // statement depends on.
                onYearMonthDayPicker(chooseDate);
                // Set after onYearMonthDayPicker, so it replaces the listener set there; it keeps
                // mYear, mMonth and mDay too, so the picker opens on the picked date next time.
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        mYear = year;
                        mMonth = month;
                        mDay = day;

                        //此处,为控件设置值
                        String data = year + "年" + month + "月" + day + "日";
                        chooseDate.setText(year + "年" + month + "月" + day + "日");
                        user.setBirthday(chooseDate.getText().toString());

                        // Age is whole 365-day years between now and the picked date. Leap days
                        // are ignored and the division truncates: 3700 elapsed days gives 10, and
                        // a date less than a year ago gives 0.
                        long time = new Date().getTime();
                        Date date = null;

                        try {
                            date = format.parse(chooseDate.getText().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        long selectedTime = date.getTime();
                        int age = (int) ((time - selectedTime) / 1000 / 60 / 60 / 24 / 365);
                        user.setAge(age + "");

                        // Apart from the new birthday, every argument is taken from
                        // MyApplication.user rather than the copy. The computed age is stored only
                        // on the copy and is not part of this request.
                        mPresenter.getModifyList(MyApplication.user.getAutograph(), MyApplication.user.getName(), MyApplication.user.getPortrait(), MyApplication.user.getSex(), data, MyApplication.user.getAddress(), MyApplication.user.getPhone());
                    }
                });
                break;
            case R.id.data_gender:
                // The picker's index 0 is male and index 1 is female.
                String GenderType[] = {"男", "女"};
                onOptionPicker(GenderType);
                optionPicker.setOnItemPickListener(new SinglePicker.OnItemPickListener<String>() {
                    @Override
                    public void onItemPicked(int index, String item) {
                        // Index 1 (female) stores "0", and any other index stores "1". These are
                        // the codes initViews reads back.
                        if (index == 1) {
                            genderText.setText("女");
                            user.setSex("0");
                            mPresenter.getModifyList(MyApplication.user.getAutograph(), MyApplication.user.getName(), MyApplication.user.getPortrait(), "0", MyApplication.user.getBirthday(), MyApplication.user.getAddress(), MyApplication.user.getPhone());
                        } else {
                            genderText.setText("男");
                            user.setSex("1");
                            mPresenter.getModifyList(MyApplication.user.getAutograph(), MyApplication.user.getName(), MyApplication.user.getPortrait(), "1", MyApplication.user.getBirthday(), MyApplication.user.getAddress(), MyApplication.user.getPhone());
                        }
                    }
                });
                break;
            case R.id.data_head:
                // Position 0 in this dialog takes a photo, and any other position opens the
                // gallery.
                final String[] items = {"拍照", "从相册选择"};
                new CircleDialog.Builder(this)
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                            }
                        })
                        .configTitle(new ConfigTitle() {
                            @Override
                            public void onConfig(TitleParams params) {
                                params.height = 0;
                            }
                        })
                        .configDialog(new ConfigDialog() {
                            @Override
                            public void onConfig(DialogParams params) {
                                params.radius = 0;
                                params.mPadding = new int[]{0, 0, 0, 0};
                            }
                        })
                        .setItems(items, new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0)
                                    selectImagesCamera();
                                else
                                    selectImagesCameraWithOther();
                            }
                        })
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = Color.GRAY;
                            }
                        })
                        .show();
                break;
            case R.id.data_name:
                tag = 1001;
                Intent intent = new Intent(EditDataActivity.this, ChangeUsernameActivity.class);
                intent.putExtra("tag", tag);
                startActivityForResult(intent, 1);
                break;
            case R.id.data_phonenumber:
                // The phone row cannot be edited. Tapping it only shows a toast.
                Toast.makeText(this, "手机号无法更改", Toast.LENGTH_SHORT).show();
                break;
            case R.id.exit_login:
                // 退出登录更改个人信息状态
                MyApplication.user = null;
                // "five" is the same preferences file that getModifySuccess writes through
                // SharedPreferencesUtils, so removing "user" deletes the saved profile.
                SharedPreferences settings = getSharedPreferences("five", MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                FastApp.setToken(null);
                editor.remove("user");
                editor.remove("wxUserInfo");
                // Replaces the push alias with "alias_empty", using a sequence number from
                // TagAliasOperatorHelper.
                JPushInterface.setAlias(this, TagAliasOperatorHelper.getsequenceNotices(), "alias_empty");
                // commit writes synchronously, so the removals are on disk before finish closes
                // the screen.
                editor.commit();

                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each returned item is uploaded separately. Both pickers cap the selection at one image,
        // so this normally starts a single upload.
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            if (resultCode == RESULT_OK && data != null) {
                selectList = PictureSelector.obtainMultipleResult(data);
                DebugUtil.i("CompanyPhoto", "onActivityResult:" + selectList.size());
                for (int i = 0; i < selectList.size(); i++) {
                    mPresenter.updateImages(new File(selectList.get(i).getPath()));

                }
            }
        }
        // This switch runs for every request code, including CHOOSE_REQUEST, so an image pick with
        // RESULT_OK also rebuilds the working copy.
        switch (resultCode) {
            case RESULT_OK:
                resetUser(); // 取回 ChangeUsernameActivity 存下的新昵称、签名、地址，免得之后的修改把它们改回去
                // For request codes 1 to 3, a RESULT_OK reply has to carry an Intent with a "data"
                // string extra, which is shown in the matching row.
                if (requestCode == 1) {
                    String returnedData = data.getStringExtra("data");
                    textName.setText(returnedData);
                } else if (requestCode == 2) {
                    String returnedData = data.getStringExtra("data");
                    textAutograph.setText(returnedData);
                } else if (requestCode == 3) {
                    String returnedData = data.getStringExtra("data");
                    waitSetting.setText(returnedData);
                }
                break;
            default:
                break;
        }
    }


    // 选项
    public void onOptionPicker(String[] arrays) {
        // A new picker is built on each call, starting at index 0 with wrapping turned off and no
        // cancel button. The caller attaches the pick listener after show.
        optionPicker = new OptionPicker(this, arrays);
        optionPicker.setCanceledOnTouchOutside(true);
        optionPicker.setDividerRatio(0);
        optionPicker.setShadowColor(getResources().getColor(R.color.gray), 40);
        optionPicker.setSelectedIndex(0);
        optionPicker.setCycleDisable(true);
        optionPicker.setTextSize(16);
        optionPicker.setSubmitTextSize(15);
        optionPicker.setLineColor(getResources().getColor(R.color.grey_light4));
        optionPicker.setTopLineColor(getResources().getColor(R.color.gray));
        optionPicker.setTextColor(getResources().getColor(R.color.key_color));
        optionPicker.setSubmitTextColor(getResources().getColor(R.color.reminder_color));
        optionPicker.setCancelVisible(false);
        optionPicker.setSubmitText("完 成");
        optionPicker.show();
    }


    //生日
    public void onYearMonthDayPicker(final TextView editText) {

        picker = new DatePicker(this);
        picker.setCanceledOnTouchOutside(true);
        picker.setUseWeight(true);
        picker.setTopPadding(ConvertUtils.toPx(this, 10));
        // 最大日期为当前年月日
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0 and the picker counts from 1, so March becomes 2 + 1 = 3.
        // Today is the latest date that can be picked.
        picker.setRangeEnd(year, month + 1, day);
        picker.setRangeStart(1970, 1, 1);
        // Preselects the date from mYear, mMonth and mDay. trim removes stray spaces, and "05"
        // parses to 5.
        picker.setSelectedItem(Integer.parseInt(mYear.trim()), Integer.parseInt(mMonth.trim()), Integer.parseInt(mDay.trim()));
        picker.setResetWhileWheel(false);
        // This default listener only updates the given TextView and the stored date. For the
        // birthday row, onViewClicked replaces it with a listener that also saves the change.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                editText.setText(year + "年" + month + "月" + day + "日");
                mYear = year;
                mMonth = month;
                mDay = day;
            }
        });
        // Each wheel event rebuilds the title from the wheel just moved plus the current selection
        // of the other two, so the title always shows the full date under the cursor.
        picker.setOnWheelListener(new DatePicker.OnWheelListener() {
            @Override
            public void onYearWheeled(int index, String year) {
                picker.setTitleText(year + "年" + picker.getSelectedMonth() + "月"
                        + picker.getSelectedDay() + "日");
            }

            @Override
            public void onMonthWheeled(int index, String month) {
                picker.setTitleText(picker.getSelectedYear() + "年" + month + "月"
                        + picker.getSelectedDay() + "日");
            }

            @Override
            public void onDayWheeled(int index, String day) {
                picker.setTitleText(picker.getSelectedYear() + "年" + picker.getSelectedMonth()
                        + "月" + day + "日");
            }
        });
        picker.show();
    }


    /**
     * 成功
     */
    @Override
    public void getModifySuccess(String data) {
        // The copy becomes the global user, so both names point to one object until the next
        // resetUser builds a fresh copy.
        MyApplication.user = user;
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");  // 写入缓存中
        // The user is saved under the "user" key in "five", the same entry that logout removes.
        sharedPreferencesUtils.setObject("user", MyApplication.user);
    }

    /**
     * 错误提示
     */
    @Override
    public void onError(String msg) {
        super.onError(msg);
        // Rebuilding the copy from MyApplication.user drops the edit that failed, so it cannot
        // ride along with a later change.
        resetUser();
    }

    /**
     * 错误提示
     */
    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
        resetUser();
    }

    @Override
    public void uploadImageSuccess(String imageUrl) {
        // A null URL keeps the previous ImageUrl for the copy, but Glide, the modify request and
        // the global user still receive the raw null.
        if (imageUrl != null) {
            ImageUrl = imageUrl;
        }
        GlideApp.with(this)
                .load(imageUrl)
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(imageHead);

        user.setAutograph(ImageUrl);
        // The name, autograph text and address come from what the rows currently display, and the
        // other fields come from the global user.
        mPresenter.getModifyList(imageUrl, textName.getText().toString(),
                textAutograph.getText().toString(),
                MyApplication.user.getSex(),
                MyApplication.user.getBirthday(),
                waitSetting.getText().toString(),
                MyApplication.user.getPhone());
        // The global user takes the new avatar as soon as the request is sent, before any answer
        // arrives, so a later resetUser on error copies this URL too.
        MyApplication.user.setAutograph(imageUrl);
    }

}

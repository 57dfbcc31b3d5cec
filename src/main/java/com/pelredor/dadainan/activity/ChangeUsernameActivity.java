/*
 * Screen that edits one text field of the logged-in user: nickname, the portrait field labelled as
 * signature, or address, chosen by the "tag" intent extra. The edit goes into a copy of
 * MyApplication.user, and the presenter sends all seven profile values to the server. On success
 * the copy replaces the shared user, is saved and the new text is returned to the caller. On any
 * error the copy is rebuilt from the shared user.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.constract.ModifyInformationContract;
import com.pelredor.dadainan.enetity.Users;
import com.pelredor.dadainan.presenter.ModifyInformationPresenter;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;

public class ChangeUsernameActivity extends BaseActivity implements ModifyInformationContract.View {


    @BindView(R.id.mTitle)
    AppCompatTextView mTitle;
    @BindView(R.id.mToolBar)
    Toolbar mToolBar;
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.new_name)
    EditText newName;
    /**
     * Which field is edited: 1001 nickname, 1002 portrait, 1003 address. Any other value,
     * including the default 0, edits nothing.
     */
    private int tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are set before super.onCreate, and resetUser runs after it;
        // resetUser reads MyApplication.user, so a user must be logged in when this screen opens.
        setContentView(R.layout.activity_change_username);
        ButterKnife.bind(this);
        initToolBar("", true);
        super.onCreate(savedInstanceState);
        resetUser();
    }

    /**
     * Copies each field of the shared user into a new Users, so the edit in onOptionsItemSelected
     * changes only the copy until the server confirms it.
     */
    private void resetUser() {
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.change_edit_data_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.success:
                // Every branch sends all seven values in the same order. The edited text replaces
                // only the value at the tag's position, and the others come from the shared user.
                // For example, tag 1003 puts the text in the sixth, address, position.
                switch (tag) {
                    case 1001:
                        user.setName(newName.getText().toString());
                        mPresenter.getModifyList(MyApplication.user.getAutograph(), newName.getText().toString(), MyApplication.user.getPortrait(), MyApplication.user.getSex(), MyApplication.user.getBirthday(), MyApplication.user.getAddress(), MyApplication.user.getPhone());
                        return true;
                    case 1002:
                        user.setPortrait(newName.getText().toString());
                        mPresenter.getModifyList(MyApplication.user.getAutograph(), MyApplication.user.getName(), newName.getText().toString(), MyApplication.user.getSex(), MyApplication.user.getBirthday(), MyApplication.user.getAddress(), MyApplication.user.getPhone());
                        return true;
                    case 1003:
                        user.setAddress(newName.getText().toString());
                        mPresenter.getModifyList(MyApplication.user.getAutograph(), MyApplication.user.getName(), MyApplication.user.getPortrait(), MyApplication.user.getSex(), MyApplication.user.getBirthday(), newName.getText().toString(), MyApplication.user.getPhone());
                        return true;
                }
                // The confirm item with an unknown tag, and any other menu item, are consumed
                // without sending anything.
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void initDatas() {
        mPresenter = new ModifyInformationPresenter();
        mPresenter.takeView(this);
    }

    @Override
    protected void initViews() {
        // The nickname is limited to 10 characters, and the portrait and address fields to 30. An
        // empty current value shows a hint, otherwise the field is prefilled with it.
        tag = getIntent().getIntExtra("tag", 0);
        switch (tag) {
            case 1001:
                mTitle.setText("修改昵称");
                newName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                if (TextUtils.isEmpty(MyApplication.user.getName()))
                    newName.setHint("请输入昵称...");
                else
                    newName.setText(MyApplication.user.getName());
                break;
            case 1002:
                mTitle.setText("修改签名");
                newName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                if (TextUtils.isEmpty(MyApplication.user.getPortrait()))
                    newName.setHint("请输入签名...");
                else
                    newName.setText(MyApplication.user.getPortrait());
                break;
            case 1003:
                mTitle.setText("修改地址");
                newName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
                if (TextUtils.isEmpty(MyApplication.user.getAddress()))
                    newName.setHint("请输入地址...");
                else
                    newName.setText(MyApplication.user.getAddress());
                break;
        }
    }

    ModifyInformationContract.Presenter mPresenter;

    /**
     * Working copy that holds the edit; it becomes MyApplication.user only in getModifySuccess.
     */
    Users user;

    @Override
    public void uploadImageSuccess(String imageUrl) {

    }

    @Override
    public void getModifySuccess(String data) {
        // The edited copy becomes the shared user and is written to the "five" store under "user",
        // which MyApplication reads on the next start.
        MyApplication.user = user;
        SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(this, "five");
        sharedPreferencesUtils.setObject("user", MyApplication.user);
        String tempName=newName.getText().toString();
        Intent its = new Intent();
        // The new text is returned as the "data" extra with RESULT_OK. The switch writes the same
        // text into the field again, matching what the menu handler already set on the copy.
        its.putExtra("data", tempName);
        setResult(RESULT_OK, its);
        switch (tag) {
            case 1001:
                MyApplication.user.setName(tempName);
                break;
            case 1002:
                MyApplication.user.setPortrait(tempName);
                break;
            case 1003:

                MyApplication.user.setAddress(tempName);
                break;
        }
        finish();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // After an error the copy is rebuilt from the unchanged shared user, so a failed edit is
        // discarded and a retry starts clean.
        resetUser();
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
        resetUser();
    }
}

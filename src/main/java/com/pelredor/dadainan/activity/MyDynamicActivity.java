/*
 * Shows a list of Dynamic entries in a refreshable list, where each row can open a matching detail
 * screen or a popup menu of actions. The presenter loads the entries and reports back through
 * getListSuccess, getDeleteSuccess, getSolveSuccess, toAttentionMerchantSuccess or onError. An
 * empty result or an error replaces the whole layout. A child click stores the row position in
 * index, which the popup menu and its confirm dialogs read later. Delete, unfollow and
 * mark-resolved each ask for confirmation before calling the presenter.
 */
package com.pelredor.dadainan.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.MyApplication;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.RestaurantDetailsActivity;
import com.pelredor.dadainan.activity.index.StainlessSteelDetailsActivity;
import com.pelredor.dadainan.adapter.MyDynamicAdapter;
import com.pelredor.dadainan.constract.MyDynamicActivityContract;
import com.pelredor.dadainan.enetity.Dynamic;
import com.pelredor.dadainan.presenter.MyDynamicPresenter;
import com.pelredor.dadainan.utils.PopupWindowUtil;
import com.pelredor.fastlibrary.view.SixRefreshLayout;
import com.mylhyl.circledialog.CircleDialog;

import java.util.ArrayList;
import java.util.List;

public class MyDynamicActivity extends BaseActivity implements MyDynamicActivityContract.View {


    private int start = 1;
    private int limit = 10;
    MyDynamicActivityContract.Presenter mPresenter;
    MyDynamicAdapter mAdapter;
    @BindView(R.id.refresh_layout)
    SixRefreshLayout refreshLayout;
    View headerView;

    ImageView imageView;

    /**
     * Replaced by each list passed to getListSuccess. The delete, unfollow and resolve handlers
     * read ids from it by index, while row clicks read from the adapter's data.
     */
    private List<Dynamic> mDatas = new ArrayList<>();

    private PopupWindow mPopupWindow;

    /**
     * Position of the row whose child was last clicked. It is set before any branch of the click
     * listener, then read by the popup builder and by the dialog handlers.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate runs, so refreshLayout is already
        // filled in while the base class's onCreate executes.
        setContentView(R.layout.activity_my_dynamic);
        ButterKnife.bind(this);

        initToolBar("我的动态", true);

        super.onCreate(savedInstanceState);
        // Passing refreshLayout as parent with attachToRoot false only supplies layout params. The
        // inflated view is not added to the hierarchy here.
        headerView = LayoutInflater.from(this).inflate(R.layout.my_dynamic_item, refreshLayout, false);
        imageView = headerView.findViewById(R.id.image_more);
    }


    @Override
    protected void initDatas() {
        mPresenter = new MyDynamicPresenter();
        // Attaches this activity as the presenter's view so its callbacks arrive here. onDestroy
        // undoes this with dropView.
        mPresenter.takeView(this);

    }

    @Override
    protected void initViews() {

        mAdapter = new MyDynamicAdapter();

        refreshLayout.setAdapter(mAdapter);

        // Requests the entries. The result arrives later in getListSuccess or onError.
        mPresenter.getDynamicList();

        // Pull-to-refresh only stops the spinner; it does not reload the list.
        refreshLayout.setRefreshListener(() -> {
            refreshLayout.setRefreshing(false);
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                index = position;
                if (view.getId() == R.id.image_more) {
                    // The clicked view itself has id image_more, so findViewById returns that same
                    // view and the popup anchors on the tapped icon.
                    showPopupWindow(view.findViewById(R.id.image_more));
                }
                if (view.getId() == R.id.dynamic_infor) {
                    // logClass selects the screen. Values 1 and 3 open HouseDetailActivity, 2
                    // opens JobWantedDetailActivity, 4 opens news details, 5 opens help details,
                    // and 6 is split by merchantType. Any other value opens nothing. For example,
                    // logClass 4 with operationId 17 starts SomethingNewsDetailsActivity with type
                    // 3 and id1 17.
                    int type = mAdapter.getData().get(index).getLogClass();
                    //房屋信息
                    if (type == 1) {
                        Intent intent = new Intent(MyDynamicActivity.this, HouseDetailActivity.class);
                        intent.putExtra("type", 6);
                        intent.putExtra("id", mAdapter.getData().get(index).getOperationId());
                        startActivity(intent);
                    }
                    //求职招聘
                    else if (type == 2) {
                        Intent intent = new Intent(MyDynamicActivity.this, JobWantedDetailActivity.class);
                        intent.putExtra("type", 6);
                        intent.putExtra("id", mAdapter.getData().get(index).getOperationId());
                        startActivity(intent);
                    }
                    else if (type == 3) {
                        Intent intent = new Intent(MyDynamicActivity.this, HouseDetailActivity.class);
                        intent.putExtra("type", 6);
                        intent.putExtra("id", mAdapter.getData().get(index).getOperationId());
                        startActivity(intent);
                    }
                    //资讯
                    else if (type == 4) {
                        Intent intent = new Intent(MyDynamicActivity.this, SomethingNewsDetailsActivity.class);
                        intent.putExtra("type", 3);
                        intent.putExtra("id1", mAdapter.getData().get(index).getOperationId());
                        startActivity(intent);
                    }
                    //求助
                    else if (type == 5) {
                        Intent intent = new Intent(MyDynamicActivity.this, SomethingHelpDetailsActivity.class);
                        intent.putExtra("type", 4);
                        intent.putExtra("id1", mAdapter.getData().get(index).getOperationId());
                        startActivity(intent);
                    }
                    //商家
                    else if (type == 6) {
                        // merchantType 2 opens StainlessSteelDetailsActivity with type 2, and 1
                        // opens RestaurantDetailsActivity with type 1. Both pass operationId as
                        // userId1 and operationName as name1. Other merchant types open nothing.
                        if (mAdapter.getData().get(position).getMerchantType() == 2) {
                            Intent intent = new Intent(MyDynamicActivity.this, StainlessSteelDetailsActivity.class);
                            intent.putExtra("type", 2);
                            intent.putExtra("userId1", mAdapter.getData().get(position).getOperationId());
                            intent.putExtra("name1", mAdapter.getData().get(position).getOperationName());
                            startActivity(intent);
                        }
                        //餐饮
                        else if (mAdapter.getData().get(position).getMerchantType() == 1) {
                            Intent intent = new Intent(MyDynamicActivity.this, RestaurantDetailsActivity.class);
                            intent.putExtra("type", 1);
                            intent.putExtra("userId1", mAdapter.getData().get(position).getOperationId());
                            intent.putExtra("name1", mAdapter.getData().get(position).getOperationName());
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    private void showPopupWindow(View anchorView) {
        final View contentView = getPopupWindowContentView();
        // The final true makes the popup focusable, so it takes touch and key input while shown.
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable()); //响应返回键必须的语句。
        int[] windowPos = PopupWindowUtil.calculatePopWindowPos(anchorView, contentView);
        int xOff = 130; // 可以自己调整偏移
        // The x offset only shifts the popup left. For example, a computed x of 900 becomes 770
        // before it is passed to showAtLocation as a pixel position.
        windowPos[0] -= xOff;// 设置x方向offset
        // With START|TOP gravity, windowPos[0] and windowPos[1] are offsets from the window's
        // top-left corner.
        mPopupWindow.showAtLocation(anchorView, Gravity.START | Gravity.TOP, windowPos[0], windowPos[1]);
    }

    /**
     * Builds the menu for the row at index. Delete is always shown. yijiejue appears only when
     * logClass is 5, and nofollow only when merchantType is 1 or 2. For example, logClass 5 with
     * merchantType 0 shows delete and yijiejue.
     */
    private View getPopupWindowContentView() {
        int layoutId = R.layout.my_dynamic_menu;  // 菜单布局文件
        View contentView = LayoutInflater.from(this).inflate(layoutId, null);
        View yijiejueView = contentView.findViewById(R.id.yijiejue);
        View nofollowView = contentView.findViewById(R.id.nofollow);
        // Both optional items start hidden so that only the checks below can show them.
        yijiejueView.setVisibility(View.GONE);
        nofollowView.setVisibility(View.GONE);
        if (mAdapter.getData().get(index).getLogClass() == 5) {
            yijiejueView.setVisibility(View.VISIBLE);
        }
        if (mAdapter.getData().get(index).getMerchantType() == 1 || mAdapter.getData().get(index).getMerchantType() == 2) {
            nofollowView.setVisibility(View.VISIBLE);
        }
        View.OnClickListener menuItemOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
            }
        };
        View delete = contentView.findViewById(R.id.delete);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                // The popup is dismissed first. The dialog cannot be cancelled by outside touches
                // or back, so only its two buttons close it, and only the positive one acts.
                new CircleDialog.Builder(MyDynamicActivity.this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("是否删除该动态？")
                        .setNegative("否", null)
                        .setPositive("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The id at index is turned into a string with + "" before it is
                                // sent to the presenter.
                                mPresenter.getDeleteList(mDatas.get(index).getId() + "");
                            }
                        })
                        .show();
            }
        });
        nofollowView = contentView.findViewById(R.id.nofollow);
        //取消关注商家
        nofollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }

                new CircleDialog.Builder(MyDynamicActivity.this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("是否取消关注？")
                        .setNegative("否", null)
                        .setPositive("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // parseInt throws NumberFormatException if operationId is not a
                                // plain decimal integer.
                                mPresenter.closeAttentionMerchant(Integer.parseInt(mDatas.get(index).getOperationId()));

                            }
                        })
                        .show();
            }
        });
        yijiejueView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow != null) {
                    mPopupWindow.dismiss();
                }
                new CircleDialog.Builder(MyDynamicActivity.this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("是否标记为已解决？")
                        .setNegative("否", null)
                        .setPositive("是", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Only a finalType of 0 sends the resolve request with
                                // operationId. Any other value just shows a toast saying the
                                // request is already resolved.
                                if (mAdapter.getData().get(index).getFinalType() == 0) {
                                    mPresenter.getSolveList(Integer.valueOf(mDatas.get(index).getOperationId()));
                                } else {
                                    Toast.makeText(MyDynamicActivity.this, "该求助已被解决", Toast.LENGTH_SHORT).show();
                                }

                            }
                        })
                        .show();
            }
        });

        return contentView;
    }

    @Override
    public void getListSuccess(List<Dynamic> data) {
        mDatas = data;
        // An empty result replaces the whole content with empty_view2. The toolbar is set up again
        // because the old one belonged to the replaced layout.
        if (data.size() > 0) {
            mAdapter.setNewData(data);
        } else {
            setContentView(R.layout.empty_view2);
            initToolBar("我的动态", true);
        }
    }

    @Override
    public void getDeleteSuccess(String data) {
        Toast.makeText(this, "删除成功", Toast.LENGTH_SHORT).show();

        // The reload is requested before the adapter is cleared, so the list shows empty until
        // getListSuccess refills it.
        mPresenter.getDynamicList();
        mAdapter.getData().clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void getSolveSuccess(String data) {
        Toast.makeText(this, "设置成功", Toast.LENGTH_SHORT).show();
        // mPopupWindow is only assigned in showPopupWindow, and the resolve dialog can only be
        // reached through that popup.
        mPopupWindow.dismiss();
    }

    @Override
    public void toAttentionMerchantSuccess(String data) {
        Toast.makeText(this, "取消关注成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // After the base class handles the error, the content is swapped for error_view2 and the
        // toolbar is rebuilt on it.
        setContentView(R.layout.error_view2);
        initToolBar("我的动态", true);
    }

    @Override
    public void onErrorInfo(String msg, int code) {
        super.onErrorInfo(msg, code);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the presenter taken in initDatas.
        mPresenter.dropView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.user != null) {

        }
    }
}

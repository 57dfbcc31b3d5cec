/*
 * First-run guide that shows three image pages in a ViewPager above a row of gray dots, with a
 * highlight dot that slides under them as the pages scroll. initView inflates the same page layout
 * three times and loads one image into each. Only the third page shows a button, which records
 * "notFirstIn" in the "six" preferences store and opens MapActivity. addDots fills inLl with three
 * clickable dots that jump to their page. moveDots measures the dot spacing once after layout,
 * then positions the highlight by its leftMargin.
 */
package com.pelredor.dadainan.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.adapter.GuideViewPagerAdapter;
import com.pelredor.dadainan.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.in_ll)
    LinearLayout inLl;
    @BindView(R.id.iv_light_dots)
    ImageView ivLightDots;
    @BindView(R.id.rl_dots)
    RelativeLayout rlDots;
    /**
     * Insertion order is page order: index 0 is the first page, and the dot click targets rely on
     * it.
     */
    List<View> mViewList = new ArrayList<>();
    private ImageView mOneDot;
    private ImageView mTwoDot;
    private ImageView mThreeDot;
    private ImageView mFourDot;
    /**
     * Pixel distance between the left edges of adjacent dots; it stays 0 until the first layout
     * pass, so any scroll before that leaves the highlight at the left.
     */
    private int mDistance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        LayoutInflater lf = LayoutInflater.from(this);
        View oneView = lf.inflate(R.layout.guid_view,null);
        ImageView oneImage = (ImageView) oneView.findViewById(R.id.image_view);
        Glide.with(this)
                .load(R.mipmap.yindao_img1)
                .into(oneImage);
        View twoView = lf.inflate(R.layout.guid_view,null);
        ImageView twoImage = (ImageView) twoView.findViewById(R.id.image_view);
        Glide.with(this)
                .load(R.mipmap.yindao_img2)
                .into(twoImage);
        View threeView = lf.inflate(R.layout.guid_view,null);
        ImageView threeImage = (ImageView) threeView.findViewById(R.id.image_view);
        Glide.with(this)
                .load(R.mipmap.yindao_img3)
                .into(threeImage);
        // Every inflated copy has a bt_next; only the third page's copy is made visible and given
        // a listener.
        Button bt_next = (Button) threeView.findViewById(R.id.bt_next);
        bt_next.setVisibility(View.VISIBLE);
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferencesUtils sharedPreferencesUtils = new SharedPreferencesUtils(GuideActivity.this,"six");
                sharedPreferencesUtils.setObject("notFirstIn",true);
                startActivity(new Intent(GuideActivity.this,MapActivity.class));
                // Finishing removes the guide, so Back from MapActivity does not return to it.
                finish();
            }
        });
        mViewList.add(oneView);
        mViewList.add(twoView);
        mViewList.add(threeView);

        viewPager.setAdapter(new GuideViewPagerAdapter(mViewList));

        // addDots must run first because the layout listener reads children 0 and 1 of inLl.
        addDots();
        moveDots();
    }

    private void moveDots() {
        // The spacing is known only after layout, so it is measured in a one-shot global-layout
        // listener that removes itself after the first call.
        ivLightDots.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 获取两个点的间距
            mDistance = inLl.getChildAt(1).getLeft() - inLl.getChildAt(0).getLeft();
            // 移除监听
            ivLightDots.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: with mDistance 60, halfway from page 0 to page 1 (position 0, offset
                // 0.5) gives leftMargin 30, so the highlight tracks the finger.
                float leftmargin = ((position + positionOffset) * mDistance);
                // 获取亮点的布局参数对象：相对布局
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLightDots.getLayoutParams();
                // 更新leftmaigin值
                layoutParams.leftMargin = (int) leftmargin;
                ivLightDots.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                // Snaps the highlight exactly onto the selected page's dot, e.g. page 2 with
                // mDistance 60 gives 120.
                float v = mDistance * position;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                        ivLightDots.getLayoutParams();
                layoutParams.leftMargin = (int) v;
                ivLightDots.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void addDots() {
        mOneDot = new ImageView(this);
        mOneDot.setImageResource(R.drawable.gray_dot);
        // One params object is shared by all three dots; the 40 px right margin makes mDistance
        // equal to the dot width plus 40.
        LinearLayout.LayoutParams laytutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        laytutParams.setMargins(0, 0, 40, 0);
        inLl.addView(mOneDot, laytutParams);

        mTwoDot = new ImageView(this);
        mTwoDot.setImageResource(R.drawable.gray_dot);
        inLl.addView(mTwoDot, laytutParams);

        mThreeDot = new ImageView(this);
        mThreeDot.setImageResource(R.drawable.gray_dot);
        inLl.addView(mThreeDot, laytutParams);

        setDotsClickListener();
    }

    private void setDotsClickListener() {
        // Dot i jumps to page i, matching the order of mViewList.
        mOneDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(0);
            }
        });

        mTwoDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(1);
            }
        });

        mThreeDot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewPager.setCurrentItem(2);
            }
        });
    }

}

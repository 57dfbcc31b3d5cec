/*
 * Shows a comma-separated list of image URLs from the launching intent as swipeable pages,
 * starting at a given index. initDatas builds one ImageView per URL and loads each through Glide,
 * with the same fallback image while loading and on error. It hands the prebuilt views to
 * ImgAdapter, which attaches and detaches them as the ViewPager moves between pages. Tapping any
 * page closes the activity.
 */
package com.pelredor.dadainan.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.util.ArrayList;

public class PicViewActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    ArrayList<ImageView> imageViews;
    int currentPosition = 0;
    String imgStr = "";
    ImgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and views are bound before super.onCreate, so viewPager is already set
        // for any setup that runs inside it.
        setContentView(R.layout.activity_pic_view);
        ButterKnife.bind(this);
        initToolBar("", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        imgStr = getIntent().getStringExtra("IMAGE");
        currentPosition = getIntent().getIntExtra("POSITION", 0);
        // Example: "a.jpg,b.jpg" gives two pages, while "a.jpg," gives one because split drops
        // trailing empty strings.
        String[] imgs = imgStr.split(",");
        imageViews = new ArrayList<>();
        for (String img : imgs) {
            ImageView imageView = new ImageView(this);
            GlideApp.with(this)
                    .load(img)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(imageView);

            // Every page gets the same listener, so a tap anywhere on an image closes the viewer.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            imageViews.add(imageView);

        }
        adapter = new ImgAdapter(this, imageViews);
        viewPager.setAdapter(adapter);
        // POSITION defaults to 0, so without that extra the first image is shown.
        viewPager.setCurrentItem(currentPosition);
    }

    @Override
    protected void initViews() {

    }

    /**
     * Serves the ready-made ImageViews as pages, so nothing is created or inflated while paging.
     */
    class ImgAdapter extends PagerAdapter {
        Context context;
        ArrayList<ImageView> imageViews;

        ImgAdapter(Context context, ArrayList<ImageView> imageViews) {
            this.context = context;
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The key object returned by instantiateItem is the view itself, so identity
            // comparison is enough to match them.
            return view == object;
        }


        @Override
        public ImageView instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ImageView imageView = (ImageView) object;
            // Removing the view on destroy lets the same ImageView be added again when its page
            // comes back, since an Android view can have only one parent.
            container.removeView(imageView);
        }
    }

}

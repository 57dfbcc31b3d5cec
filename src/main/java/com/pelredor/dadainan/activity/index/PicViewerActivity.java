/*
 * Previews the images chosen on a publishing page, one per page in a ViewPager, with a
 * "current/total" counter in the toolbar. Deleting removes the current image, rebuilds the pages
 * and updates the result at once, so any way of leaving reports the current list. Deleting the
 * last image closes the screen.
 */
package com.pelredor.dadainan.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelredor.dadainan.BaseActivity;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.ImageModel;
import com.pelredor.dadainan.enetity.ImageType;
import com.pelredor.fastlibrary.glide.GlideApp;

import java.util.ArrayList;

/**
 * 发布页已选图片的预览：extras "urls"（ArrayList<ImageModel>，可含添加按钮）、"position"。
 * 可删除当前图片；关闭时（含返回键）以结果码 0 把剩余图片放在 "url" 里返回。
 */
public class PicViewerActivity extends BaseActivity {

    ViewPager viewPager;
    ArrayList<ImageModel> images = new ArrayList<>();
    int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pic_viewer);
        initToolBar("", true);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initDatas() {
        ArrayList<ImageModel> urls = getIntent().getParcelableArrayListExtra("urls");
        if (urls != null) {
            for (ImageModel model : urls) {
                // Only real images are kept; the add-button entry is dropped.
                if (model.getType() == ImageType.IMAGE) images.add(model);
            }
        }
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PicViewerActivity.this);
                // A failed load, like a pending one, shows the img_adv_no image.
                GlideApp.with(PicViewerActivity.this)
                        .load(images.get(position).getPath())
                        .error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no)
                        .into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // 删除后所有页重建
                return POSITION_NONE;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex();
            }
        });
        // Opens at the position the caller passed, 0 if none was given.
        viewPager.setCurrentItem(position);
        showIndex();
        // The result is set before any deletion, so leaving without changes still returns the full
        // list.
        returnImages();
        findViewById(R.id.pic_delete).setOnClickListener(v -> {
            // Guards a tap when there is nothing left to delete.
            if (images.isEmpty()) return;
            images.remove(viewPager.getCurrentItem());
            viewPager.getAdapter().notifyDataSetChanged();
            returnImages();
            // Deleting the last image closes the screen, and the result already holds the empty
            // list.
            if (images.isEmpty()) {
                finish();
            } else {
                showIndex();
            }
        });
    }

    private void showIndex() {
        // The title is 1-based: the first of three pages shows "1/3".
        mTitle.setText(images.isEmpty() ? "" : (viewPager.getCurrentItem() + 1) + "/" + images.size());
    }

    /**
     * 调用方只在结果码为 0 (RESULT_CANCELED) 时读取 "url"，返回键关闭时也带回当前列表。
     */
    private void returnImages() {
        // Copies into a new list so later deletions do not change the list already put into the
        // result Intent.
        setResult(RESULT_CANCELED, new Intent().putParcelableArrayListExtra("url", new ArrayList<>(images)));
    }
}

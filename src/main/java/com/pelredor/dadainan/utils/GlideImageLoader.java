/*
 * Adapts Banner's loader callback to the generated GlideApp. path may be any source Glide accepts,
 * and the same no-image mipmap shows while loading and on failure.
 */
package com.pelredor.dadainan.utils;

import android.content.Context;
import android.widget.ImageView;

import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.glide.GlideApp;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 的图片加载器, 用 Glide 加载。
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        GlideApp.with(context)
                .load(path)
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(imageView);
    }
}

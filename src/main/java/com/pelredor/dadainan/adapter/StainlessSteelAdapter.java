/*
 * Binds each Restaurant into an activity_stainless_item row with the home image, name, phone and
 * address, the same fields that SearchAdapter binds for its type 2 rows. Taps on
 * buxiugangxiangqing are registered as child clicks, so the host's child click listener handles
 * navigation.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.fastlibrary.glide.GlideApp;

public class StainlessSteelAdapter extends BaseQuickAdapter<Restaurant, BaseViewHolder> {
    public StainlessSteelAdapter() {
        super(R.layout.activity_stainless_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Restaurant item) {
        AppCompatImageView imageView=(AppCompatImageView) helper.getView(R.id.head);
        GlideApp.with(mContext).load( item.getHomeImage()).error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no).into( imageView);
        helper.setText(R.id.title,item.getName());
        // The phone number goes into the view whose id is type.
        helper.setText(R.id.type,item.getPhone());
        helper.setText(R.id.address,item.getAddress());
        helper.addOnClickListener(R.id.buxiugangxiangqing);
    }
}

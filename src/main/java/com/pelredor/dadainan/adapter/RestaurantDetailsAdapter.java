/*
 * Binds each RestaurantDetails.ListBean into the restaurant details item layout and shows only its
 * image, loaded through Glide with the shared fallback picture for both the loading and the failed
 * state.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.fastlibrary.glide.GlideApp;

public class RestaurantDetailsAdapter extends BaseQuickAdapter<RestaurantDetails.ListBean, BaseViewHolder> {

    public RestaurantDetailsAdapter() {
        super(R.layout.activity_restaurant_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantDetails.ListBean item) {
        AppCompatImageView head=(AppCompatImageView) helper.getView(R.id.head);
        GlideApp.with(mContext).load(item.getImage()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(head);


    }
}

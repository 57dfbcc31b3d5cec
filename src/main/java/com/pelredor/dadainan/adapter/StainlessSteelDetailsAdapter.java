/*
 * Binds each RestaurantDetails.ListBean into an activity_stainlesssteel_details_item row and shows
 * only its image. It matches RestaurantDetailsAdapter except for the layout, and uses the same
 * fallback picture while loading and on failure.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.RestaurantDetails;
import com.pelredor.fastlibrary.glide.GlideApp;

public class StainlessSteelDetailsAdapter extends BaseQuickAdapter<RestaurantDetails.ListBean, BaseViewHolder> {

    public StainlessSteelDetailsAdapter() {
        super(R.layout.activity_stainlesssteel_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, RestaurantDetails.ListBean item) {
        AppCompatImageView head=(AppCompatImageView) helper.getView(R.id.head);
        GlideApp.with(mContext).load(item.getImage()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(head);



    }
}

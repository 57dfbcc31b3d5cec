/*
 * Binds each restaurant's name and home image into a row. The row's detail view opens
 * BeautyDetailsActivity, passing the restaurant id, name, discount and VIP discount as extras.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.index.BeautyDetailsActivity;
import com.pelredor.dadainan.enetity.Restaurant;
import com.pelredor.fastlibrary.glide.GlideApp;

public class BeautyFragmentAdapter extends BaseQuickAdapter<Restaurant,BaseViewHolder> {

    public BeautyFragmentAdapter() {
        super(R.layout.beauty_fragment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Restaurant item) {
        helper.setText(R.id.title,item.getName());
        View beautydeaitl = helper.getView(R.id.beauty_deaitl);
        AppCompatImageView imageView = helper.getView(R.id.head);
        // The same fallback image is the placeholder while loading and the result when the load
        // fails.
        GlideApp.with(mContext).load(item.getHomeImage())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(imageView);
        // The listener is set again on every bind because rows are reused, so it always carries
        // the item now shown rather than an earlier one.
        beautydeaitl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeautyDetailsActivity.class);
                intent.putExtra("userId",item.getId());
                intent.putExtra("name",item.getName());
                intent.putExtra("money1",item.getDiscount());
                intent.putExtra("vipmoney1",item.getVipDiscount());
                mContext.startActivity(intent);
            }
        });
    }
}

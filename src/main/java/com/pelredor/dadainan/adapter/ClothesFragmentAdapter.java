/*
 * Fills clothing rows with a restaurant's name and home image. It differs from
 * BeautyFragmentAdapter only in its row layout and in the view that takes the tap, and it opens
 * the same BeautyDetailsActivity with the same four extras.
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

public class ClothesFragmentAdapter extends BaseQuickAdapter<Restaurant,BaseViewHolder> {

    public ClothesFragmentAdapter() {
        super(R.layout.clothes_fragment_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Restaurant item) {
        helper.setText(R.id.title,item.getName());
        AppCompatImageView imageView = helper.getView(R.id.head);
        GlideApp.with(mContext).load(item.getHomeImage())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(imageView);

        // Tapping this view, not the whole row, starts the details screen. The extra keys must
        // match what BeautyDetailsActivity reads, since this adapter and BeautyFragmentAdapter
        // share that target and the listener is rebound on every bind.
        View fuzhuangxiangqing = helper.getView(R.id.fuzhuangxiangqing);
        fuzhuangxiangqing.setOnClickListener(new View.OnClickListener() {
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

/*
 * Binds each Favourite into a my_follow_item row that shows the followed merchant's home image and
 * name, both read through getMerchant(). The follow_no view is registered as a child click target,
 * so the host's child click listener can act on that row.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.Favourite;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MyFollowAdapter extends BaseQuickAdapter<Favourite, BaseViewHolder> {


    public MyFollowAdapter() {
        super(R.layout.my_follow_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Favourite item) {

        AppCompatImageView followImage=(AppCompatImageView) helper.getView(R.id.follow_image);

        GlideApp.with(mContext).load(item.getMerchant().getHomeImage()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(followImage);

        helper.setText(R.id.follow_name,item.getMerchant().getName());

        helper.addOnClickListener(R.id.follow_no);

    }
}

/*
 * Lists plain image URL strings, one per row, and loads each into the head view of the
 * activity_marriagelove_details layout with Glide. The img_adv_no picture shows while loading and
 * when a load fails.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.fastlibrary.glide.GlideApp;

public class MarriageLoveDetailsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MarriageLoveDetailsAdapter() {
        super(R.layout.activity_marriagelove_details);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        AppCompatImageView head = helper.getView(R.id.head);
        GlideApp.with(mContext)
                .load(item)
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(head);

    }
}

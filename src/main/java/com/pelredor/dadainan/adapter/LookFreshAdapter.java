/*
 * Binds each LookFresh entry to one row of the activity_something_news_details_head layout. The
 * title and read count go into text views, the head portrait is loaded with Glide, and the item's
 * id, not a name, is written into text_name.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.fastlibrary.glide.GlideApp;

public class LookFreshAdapter extends BaseQuickAdapter<LookFresh, BaseViewHolder> {

    public LookFreshAdapter() {
        super(R.layout.activity_something_news_details_head);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookFresh item) {
        helper.setText(R.id.text_title, item.getTitle());
        AppCompatImageView imageView = helper.getView(R.id.image_head);
        // The img_adv_no picture is shown while the portrait loads and stays if the load fails.
        GlideApp.with(mContext)
                .load(item.getUserHeadPortrait())
                .error(R.mipmap.img_adv_no)
                .placeholder(R.mipmap.img_adv_no)
                .into(imageView);
        helper.setText(R.id.text_name, item.getId());
        helper.setText(R.id.text_reader, item.getReadCount());
    }
}

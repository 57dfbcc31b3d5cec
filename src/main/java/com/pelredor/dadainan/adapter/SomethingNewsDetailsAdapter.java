/*
 * Binds the same LookFresh comment beans as SomethingHelpDetailsAdapter into news_details_item
 * rows: the name and comment text first, then the avatar in a circular view with the shared
 * fallback image. No child clicks are registered, so the rows only display, unless the host adds
 * item listeners.
 */
package com.pelredor.dadainan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.fastlibrary.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

public class SomethingNewsDetailsAdapter  extends BaseQuickAdapter<LookFresh.FreshNewsCommentariesVosBean, BaseViewHolder> {
    public SomethingNewsDetailsAdapter() {
        super(R.layout.news_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookFresh.FreshNewsCommentariesVosBean item) {
        helper.setText(R.id.text_name,item.getUserName());
        helper.setText(R.id.text_inform,item.getCommentariesContext());
        CircleImageView imageView=(CircleImageView) helper.getView(R.id.image_head);
        GlideApp.with(mContext).load( item.getUserHeadPortrait()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into( imageView);
    }
}

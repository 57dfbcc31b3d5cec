/*
 * Lists a LookFresh item's comments in help_details_item rows. Each row shows the commenter's
 * avatar in a circular view, with the shared fallback image while it loads and when it fails, then
 * the commenter's name and the comment text. It binds the same fields as
 * SomethingNewsDetailsAdapter and differs only in its layout.
 */
package com.pelredor.dadainan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.LookFresh;
import com.pelredor.fastlibrary.glide.GlideApp;

import de.hdodenhof.circleimageview.CircleImageView;

public class SomethingHelpDetailsAdapter extends BaseQuickAdapter<LookFresh.FreshNewsCommentariesVosBean, BaseViewHolder> {

    public SomethingHelpDetailsAdapter() {
        super(R.layout.help_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, LookFresh.FreshNewsCommentariesVosBean item) {
        CircleImageView imageView = (CircleImageView)helper.getView(R.id.image_head);
        GlideApp.with(mContext).load( item.getUserHeadPortrait()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into( imageView);
        helper.setText(R.id.text_name,item.getUserName());
        helper.setText(R.id.text_inform,item.getCommentariesContext());
    }
}

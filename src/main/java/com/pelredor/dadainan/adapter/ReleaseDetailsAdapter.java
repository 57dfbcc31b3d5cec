/*
 * Shows ImageModel entries in the restaurant details item layout. An entry of type
 * ImageType.BUTTON shows the add icon in place of a picture, and every other entry loads its path,
 * so an add tile can sit among the chosen images. Loading and failure both show the same fallback
 * picture.
 */
package com.pelredor.dadainan.adapter;

import android.support.v7.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.enetity.ImageModel;
import com.pelredor.dadainan.enetity.ImageType;
import com.pelredor.fastlibrary.glide.GlideApp;

public class ReleaseDetailsAdapter extends BaseQuickAdapter<ImageModel, BaseViewHolder> {

    public ReleaseDetailsAdapter() {
        super(R.layout.activity_restaurant_details_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ImageModel item) {
        AppCompatImageView head=(AppCompatImageView) helper.getView(R.id.head);
        if(item.getType()== ImageType.BUTTON){
            GlideApp.with(mContext).load(R.mipmap.add).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(head);
        }else{
            GlideApp.with(mContext).load(item.getPath()).error(R.mipmap.img_adv_no).placeholder(R.mipmap.img_adv_no).into(head);
        }
    }
}

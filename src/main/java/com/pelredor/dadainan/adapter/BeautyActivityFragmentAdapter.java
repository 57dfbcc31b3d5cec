/*
 * Binds each entry's first image, title and introduction into a row. When the row is tapped, it
 * opens ClothesDetailsActivity with the entry's id, title and merchant type, which that activity
 * uses to fetch the details and choose its toolbar title.
 */
package com.pelredor.dadainan.adapter;

import android.content.Intent;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelredor.dadainan.R;
import com.pelredor.dadainan.activity.main.ClothesDetailsActivity;
import com.pelredor.dadainan.enetity.MainActivityFragmentModel;
import com.pelredor.fastlibrary.glide.GlideApp;

public class BeautyActivityFragmentAdapter extends BaseQuickAdapter<MainActivityFragmentModel,BaseViewHolder> {
    public BeautyActivityFragmentAdapter() {
        super(R.layout.main_item_textview1);
    }

    @Override
    protected void convert(BaseViewHolder helper, MainActivityFragmentModel item) {
        AppCompatImageView imageView = helper.getView(R.id.head);
        // An empty image string shows a fixed fallback image instead of requesting a URL.
        if (item.getImage().isEmpty()) {
            GlideApp.with(mContext).load(R.mipmap.img_news_no)
                    .error(R.mipmap.img_adv_no)
                    .placeholder(R.mipmap.img_adv_no)
                    .into(imageView);
        } else {
            // The image field holds comma-separated URLs and only the first is shown, so
            // "a.jpg,b.jpg" loads a.jpg. A string of only commas, such as ",", splits into an
            // empty array, so the length check leaves the view untouched.
            String[] images = item.getImage().split(",");
            if (images.length > 0) {
                GlideApp.with(mContext).load(images[0])
                        .error(R.mipmap.img_adv_no)
                        .placeholder(R.mipmap.img_adv_no)
                        .into(imageView);
            }
        }
        helper.setText(R.id.title,item.getTitle());
        helper.setText(R.id.type,item.getIntroduction());
        View relativelayout = helper.getView(R.id.relativeLayout);
        relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ClothesDetailsActivity.class);
                intent.putExtra("title",item.getTitle());
                intent.putExtra("id",item.getId());
                intent.putExtra("type",item.getMerchantType());
                mContext.startActivity(intent);
            }
        });

    }
}
